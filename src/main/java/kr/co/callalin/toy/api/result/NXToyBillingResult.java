/*
 * Result that holds billing transactions as a raw, untyped list. The four-argument constructor
 * also records, in requestTag, which request type the error answers.
 */
package kr.co.callalin.toy.api.result;

import java.util.List;

public class NXToyBillingResult extends NXToyResult {

    public ResultSet result = new ResultSet();

    public NXToyBillingResult() {
    }

    public NXToyBillingResult(int errorCode, String errorText, String errorDetail, int requestTag) {
        super(errorCode, errorText, errorDetail, requestTag);
    }

    public static class ResultSet {
        public List billingTransactions;
    }
}
