/*
 * Result that carries a single int code from policy validation.
 */
package kr.co.callalin.toy.api.result;

public class NXToyValidatePolicyResult extends NXToyResult {

    public ResultSet result = new ResultSet();

    public static class ResultSet {
        public int code;
    }
}
