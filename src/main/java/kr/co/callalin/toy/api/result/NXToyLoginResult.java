/*
 * Result of a login: npSN, npToken, umKey and a list of integers under termsAgree. The
 * two-argument error form copies errorText into errorDetail, while the three-argument form keeps
 * the two apart. termsAgree stays null until it is set.
 */
package kr.co.callalin.toy.api.result;

import java.util.List;

public class NXToyLoginResult extends NXToyResult {

    public ResultSet result = new ResultSet();

    public NXToyLoginResult() {
    }

    public NXToyLoginResult(int errorCode, String errorText) {
        super(errorCode, errorText);
    }

    public NXToyLoginResult(int errorCode, String errorText, String errorDetail) {
        super(errorCode, errorText, errorDetail);
    }

    public static class ResultSet {
        public long npSN;
        public String npToken;
        public String umKey;
        public List<Integer> termsAgree;
    }
}
