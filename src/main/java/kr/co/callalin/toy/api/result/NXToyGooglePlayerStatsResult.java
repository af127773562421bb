/*
 * Result that wraps one NXToyGooglePlayerStats. The error constructor leaves googlePlayerStats
 * null, so callers check errorCode before they read numberOfSessions.
 */
package kr.co.callalin.toy.api.result;

import kr.co.callalin.toy.api.result.model.NXToyGooglePlayerStats;

public class NXToyGooglePlayerStatsResult extends NXToyResult {

    public ResultSet result = new ResultSet();

    public NXToyGooglePlayerStatsResult() {
    }

    public NXToyGooglePlayerStatsResult(int errorCode, String errorText, String errorDetail) {
        super(errorCode, errorText, errorDetail);
    }

    public static class ResultSet {
        public NXToyGooglePlayerStats googlePlayerStats;
    }
}
