package kr.co.callalin.toy.api.result;

import java.util.List;

public class NXToyEnterResult extends NXToyResult {

    public ResultSet result = new ResultSet();

    public static class ResultSet {
        /** 1 when the game signs in with its game-platform account (login type 9998) first. */
        public int useGCID;
        /** The login types the service offers. */
        public List<Integer> loginTypes;
        /** "A" when the login select screen of the A look is shown. */
        public String loginUIType;
    }
}
