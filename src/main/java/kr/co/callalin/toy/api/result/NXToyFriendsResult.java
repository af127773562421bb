/*
 * Result for friends and invites, both lists of NXToyUserInfo. hasNext is an int flag, not a
 * boolean. The error constructor leaves all three fields at null or 0.
 */
package kr.co.callalin.toy.api.result;

import java.util.List;

import kr.co.callalin.toy.api.result.model.NXToyUserInfo;

public class NXToyFriendsResult extends NXToyResult {

    public ResultSet result = new ResultSet();

    public NXToyFriendsResult() {
    }

    public NXToyFriendsResult(int errorCode, String errorText, String errorDetail) {
        super(errorCode, errorText, errorDetail);
    }

    public static class ResultSet {
        public List<NXToyUserInfo> friends;
        public List<NXToyUserInfo> invites;
        public int hasNext;
    }
}
