/*
 * Result that carries one phone number string. The three-argument error constructor sets the
 * inherited error fields and leaves phoneNumber null.
 */
package kr.co.callalin.toy.api.result;

public class NXToyPhoneNumberResult extends NXToyResult {

    public ResultSet result = new ResultSet();

    public NXToyPhoneNumberResult() {
    }

    public NXToyPhoneNumberResult(int errorCode, String errorText, String errorDetail) {
        super(errorCode, errorText, errorDetail);
    }

    public static class ResultSet {
        public String phoneNumber;
    }
}
