package kr.co.callalin.toy.api.result;

import java.util.List;

public class NXToyLoginWithGCIDResult extends NXToyResult {

    public ResultSet result = new ResultSet();

    public static class ResultSet {
        public long npSN;
        public String npToken;
        public List<Integer> termsAgree;
    }
}
