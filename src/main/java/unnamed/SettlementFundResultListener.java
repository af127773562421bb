/*
 * Handles the policy validation result for the settlement activity. The progress dialog is
 * dismissed first. On success the result code decides the next step: 2503 opens the general
 * confirmation activity and 2504 opens the item confirmation activity, each given the item name,
 * price and policy terms. A failure shows the error text in a toast on the UI thread.
 */
package unnamed;

import android.content.Intent;

import kr.co.callalin.toy.android.ui.etc.NXToySettlementFundActivity;
import kr.co.callalin.toy.android.ui.etc.NXToySettlementFundConfirmActivity;
import kr.co.callalin.toy.android.ui.etc.NXToySettlementFundItemConfirmActivity;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.api.result.NXToyValidatePolicyResult;
import kr.co.callalin.toy.listener.NPListener;

public class SettlementFundResultListener implements NPListener {
  final NXToySettlementFundActivity activity;

  public SettlementFundResultListener(NXToySettlementFundActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResult(NXToyResult result) {
    // The dismiss call has no null or isShowing check, so the progress dialog must exist whenever
    // this listener runs.
    NXToySettlementFundActivity.getProgressDialog(this.activity).dismiss();
    int code;

    if (result.errorCode == 0) {
      // The cast assumes a successful result is an NXToyValidatePolicyResult. Any other type here
      // throws ClassCastException.
      code = ((NXToyValidatePolicyResult) result).result.code;
      if (code == 2503) {
        Intent intent = new Intent();
        intent.setClass(this.activity, NXToySettlementFundConfirmActivity.class);
        intent.putExtra("itemName", NXToySettlementFundActivity.getItemName(activity));
        intent.putExtra("itemPrice", NXToySettlementFundActivity.getItemPrice(activity));
        intent.putExtra("policyTerms", NXToySettlementFundActivity.getPolicyTerms(activity));
        // Both confirmation screens use request code 38950, so the activity's result handling sees
        // the same code for either screen.
        this.activity.startActivityForResult(intent, 38950);
      } else if (code == 2504) {
        Intent intent = new Intent();
        intent.setClass(this.activity, NXToySettlementFundItemConfirmActivity.class);
        intent.putExtra("itemName", NXToySettlementFundActivity.getItemName(activity));
        intent.putExtra("itemPrice", NXToySettlementFundActivity.getItemPrice(activity));
        intent.putExtra("policyTerms", NXToySettlementFundActivity.getPolicyTerms(activity));
        this.activity.startActivityForResult(intent, 38950);
      }

    } else {
      this.activity.runOnUiThread(new SettlementErrorToast(this, result));
    }
  }
}
