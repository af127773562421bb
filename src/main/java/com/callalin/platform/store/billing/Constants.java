/*
 * The store's error codes, each with a number and a message, and the mapping from in-app billing
 * response codes to them. The numbers are grouped by thousands: 1xxx for general errors, 2xxx for
 * store setup, 3xxx for billing state, 4xxx for vendor errors and 5xxx for receipt and purchase
 * errors.
 */
package com.callalin.platform.store.billing;

public class Constants {

    /**
     * The store's error codes. No code has the value 0, which stands for success.
     */
    public enum ErrorCode {
        ParameterInvalidError(1001, "Parameter is invalid."),
        NetworkError(1002, "Network error."),
        InternalParseError(1003, "Failed to parse the response."),
        StoreInitializeFailError(2001, "Store initialization failed."),
        StoreUserSettingError(2002, "Store user is not set."),
        BillingIabNotInitializedError(3001, "Billing is not initialized."),
        BillingInvalidTransactionStateError(3002, "Invalid transaction state."),
        BillingVendorPurchaseUserCancel(4001, "Purchase canceled by user."),
        BillingVendorItemUnavailableError(4002, "Item is unavailable."),
        BillingVendorItemNotOwned(4003, "Item is not owned."),
        BillingVendorAccountInvalidError(4004, "Billing account is invalid."),
        BillingVendorError(4099, "Billing vendor error."),
        AlreadyConsumedReceipt(5001, "Receipt is already consumed."),
        PurchaseCanceled(5002, "Purchase was canceled.");

        /**
         * This number becomes Error.code through Error.fromErrorCode.
         */
        private final int value;
        private final String message;

        ErrorCode(int value, String message) {
            this.value = value;
            this.message = message;
        }

        public int getValue() {
            return value;
        }

        public String getMessage() {
            return message;
        }

        /**
         * Maps an in-app billing response code (service codes 1..8, helper codes -1000..-1011).
         */
        public static ErrorCode convertIABCodeToErrorCode(int iabCode) {
            // For example, 1 and -1005 give BillingVendorPurchaseUserCancel (4001); 2 and 3 give
            // 4004; 4 gives 4002; 8 gives 4003. Every other value, including 0, 5, 6, 7 and the
            // other helper codes, falls to BillingVendorError (4099), so only failure codes should
            // be passed in.
            switch (iabCode) {
                case 1:
                case -1005:
                    return BillingVendorPurchaseUserCancel;
                case 2:
                case 3:
                    return BillingVendorAccountInvalidError;
                case 4:
                    return BillingVendorItemUnavailableError;
                case 8:
                    return BillingVendorItemNotOwned;
                default:
                    return BillingVendorError;
            }
        }
    }
}
