/*
 * Result of turning push off: a status and a creation time, both strings.
 */
package kr.co.callalin.toy.api.result;

public class NXToyOffPushResult extends NXToyResult {

    public ResultSet result = new ResultSet();

    public static class ResultSet {
        public String status;
        public String createdAt;
    }
}
