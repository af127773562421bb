/*
 * Result that carries one nexonSN as a long. The error constructor leaves it at 0, so a value of 0
 * alone does not show success.
 */
package kr.co.callalin.toy.api.result;

public class NXToyNexonSNResult extends NXToyResult {

    public ResultSet result = new ResultSet();

    public NXToyNexonSNResult() {
    }

    public NXToyNexonSNResult(int errorCode, String errorText, String errorDetail) {
        super(errorCode, errorText, errorDetail);
    }

    public static class ResultSet {
        public long nexonSN;
    }
}
