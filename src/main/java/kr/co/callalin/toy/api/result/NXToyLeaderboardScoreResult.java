/*
 * Result that carries one leaderboard id, with a long score and an int rank.
 */
package kr.co.callalin.toy.api.result;

public class NXToyLeaderboardScoreResult extends NXToyResult {

    public ResultSet result = new ResultSet();

    public static class ResultSet {
        public String leaderboardId;
        public long score;
        public int rank;
    }
}
