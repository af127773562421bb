/*
 * Result that carries one created mgToken string; it has the same shape as
 * NXToyCreateMGTokenResult.
 */
package kr.co.callalin.toy.api.result;

public class NXToyCreateMGTokenForGcidResult extends NXToyResult {

    public ResultSet result = new ResultSet();

    public static class ResultSet {
        public String mgToken;
    }
}
