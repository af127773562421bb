/*
 * Result of a gcid migration carrying npsn and npToken. Because JSON keys equal field names, the
 * key is lower-case npsn, not npSN.
 */
package kr.co.callalin.toy.api.result;

public class NXToyMigrationForGcidResult extends NXToyResult {

    public ResultSet result = new ResultSet();

    public static class ResultSet {
        public long npsn;
        public String npToken;
    }
}
