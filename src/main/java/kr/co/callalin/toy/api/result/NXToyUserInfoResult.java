/*
 * Result of a user-info call. It holds the npsn, token and npaCode, a push-agreement int and a
 * toast flag. It also holds the user's profile as NXToyUserInfo and an account-service profile.
 * The error constructor leaves every payload field at null, 0 or false.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.toy.api.result.model.NXToyUserInfo;

public class NXToyUserInfoResult extends NXToyResult {

    public ResultSet result = new ResultSet();

    public NXToyUserInfoResult() {
    }

    public NXToyUserInfoResult(int errorCode, String errorText, String errorDetail) {
        super(errorCode, errorText, errorDetail);
    }

    public static class ResultSet {
        public long npsn;
        public String npToken;
        public String npaCode;
        /**
         * An int, unlike doToast, which is a boolean.
         */
        public int pushAgree;
        public boolean doToast;
        public NXToyUserInfo npsnUserInfo;
        public NKUserInfo nkUserInfo;
    }

    /**
     * The account-service profile; its keys are spelled as the server sends them.
     */
    public static class NKUserInfo {
        public long NexonSN;
        public String NickName;
        public String NexonProfileThumbnailImageUrl_130;
    }
}
