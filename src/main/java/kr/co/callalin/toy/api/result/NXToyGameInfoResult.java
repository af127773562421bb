/*
 * Result that carries a game's title, version, developer and homepage, all as plain strings.
 */
package kr.co.callalin.toy.api.result;

public class NXToyGameInfoResult extends NXToyResult {

    public ResultSet result = new ResultSet();

    public static class ResultSet {
        public String title;
        public String version;
        public String developer;
        public String homepage;
    }
}
