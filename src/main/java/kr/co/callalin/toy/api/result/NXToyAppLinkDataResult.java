/*
 * Result that carries one app-link URL. The three-argument constructor builds an error result
 * whose result.url stays null.
 */
package kr.co.callalin.toy.api.result;

public class NXToyAppLinkDataResult extends NXToyResult {

    public ResultSet result = new ResultSet();

    public NXToyAppLinkDataResult() {
    }

    public NXToyAppLinkDataResult(int errorCode, String errorText, String errorDetail) {
        super(errorCode, errorText, errorDetail);
    }

    public static class ResultSet {
        public String url;
    }
}
