package kr.co.callalin.toy.api.result;

import java.util.HashMap;
import java.util.Map;

/**
 * A result whose payload is a plain map (friends, hasNext and the like).
 */
public class NXToyMapResult extends NXToyResult {

    public Map<String, Object> result = new HashMap<>();

    public NXToyMapResult() {
    }

    public NXToyMapResult(int errorCode, String errorText, String errorDetail) {
        super(errorCode, errorText, errorDetail);
    }
}
