/*
 * Carries one purchase's mutable record through the store's purchase flow: its current State, the
 * product, stamp and user ids, the stamp token, the payload and purchase data strings, a meta
 * string and the Error that ended it. Callers move it on with setState and the other setters.
 * userId and metaString are fixed once constructed, and error starts null.
 */
package com.callalin.platform.store.billing;

import com.callalin.platform.store.billing.api.StampApiError;

/**
 * One purchase as it moves through the flow: its state, ids, tokens and the error that ended it.
 */
public class Transaction {

    /**
     * These are labels only: this class checks no order between them, so any caller may set any
     * state at any time.
     */
    public enum State {
        Initialized, Issued, VendorPurchased, Purchased, Consumed, PaymentCompleted, Verified, Finished, Canceled, Failed
    }

    private State state;
    private String productId;
    private String stampId;
    private String userId;
    private String stampToken;
    private String payload;
    private String purchaseData;
    private String metaString;
    /**
     * Not a constructor argument, so it stays null until setError or setStampApiError is called.
     */
    private Error error;

    public Transaction(State state, String productId, String stampId, String userId, String stampToken,
                       String payload, String purchaseData, String metaString) {
        this.state = state;
        this.productId = productId;
        this.stampId = stampId;
        this.userId = userId;
        this.stampToken = stampToken;
        this.payload = payload;
        this.purchaseData = purchaseData;
        this.metaString = metaString;
    }

    public State getState() {
        return state;
    }

    public void setState(State state) {
        this.state = state;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getStampId() {
        return stampId;
    }

    public void setStampId(String stampId) {
        this.stampId = stampId;
    }

    public String getUserId() {
        return userId;
    }

    public String getStampToken() {
        return stampToken;
    }

    public void setStampToken(String stampToken) {
        this.stampToken = stampToken;
    }

    public String getPayload() {
        return payload;
    }

    public void setPayload(String payload) {
        this.payload = payload;
    }

    public String getPurchaseData() {
        return purchaseData;
    }

    public void setPurchaseData(String purchaseData) {
        this.purchaseData = purchaseData;
    }

    public String getMetaString() {
        return metaString;
    }

    public Error getError() {
        return error;
    }

    public void setError(Error error) {
        this.error = error;
    }

    /**
     * Writes the same field as setError; getError later returns the StampApiError typed as its
     * Error supertype.
     */
    public void setStampApiError(StampApiError error) {
        this.error = error;
    }

    @Override
    public String toString() {
        // Prints every field, the token and the error included, the error through its own
        // toString.
        return "Transaction{state:" + state + ", productId:" + productId + ", stampId:" + stampId
                + ", userId:" + userId + ", stampToken:" + stampToken + ", payload:" + payload
                + ", purchaseData:" + purchaseData + ", metaString:" + metaString + ", error:" + error + "}";
    }
}
