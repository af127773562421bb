package kr.co.callalin.toy.api.result;

public class NXToyCustomerServiceInfoResult extends NXToyResult {

    public ResultSet result = new ResultSet();

    public static class ResultSet {
    }
}
