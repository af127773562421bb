/*
 * Result that carries one npSN as a long, which stays 0 unless it is filled.
 */
package kr.co.callalin.toy.api.result;

public class NXToyIsNewGCIDResult extends NXToyResult {

    public ResultSet result = new ResultSet();

    public static class ResultSet {
        public long npSN;
    }
}
