/*
 * Result that carries a country twice: as a string and as a numeric code.
 */
package kr.co.callalin.toy.api.result;

public class NXToyCountryResult extends NXToyResult {

    public ResultSet result = new ResultSet();

    public static class ResultSet {
        public String country;
        public int countryCode;
    }
}
