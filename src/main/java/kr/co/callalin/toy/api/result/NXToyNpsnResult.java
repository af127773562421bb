/*
 * Result that carries one npSN. The four-argument error constructor also tags the result with its
 * request type code through requestTag.
 */
package kr.co.callalin.toy.api.result;

public class NXToyNpsnResult extends NXToyResult {

    public ResultSet result = new ResultSet();

    public NXToyNpsnResult() {
    }

    public NXToyNpsnResult(int errorCode, String errorText, String errorDetail, int requestTag) {
        super(errorCode, errorText, errorDetail, requestTag);
    }

    public static class ResultSet {
        public long npSN;
    }
}
