package kr.co.callalin.toy.api.result.model;

public class NXToyPolicy {
    public int code;
    /**
     * Passed on as JSON, so any shape the server sends is kept.
     */
    public Object terms;
}
