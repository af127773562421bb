package kr.co.callalin.toy.api.request.tools;

import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.toy.api.result.NXToyResult;

/**
 * Builds results of a request's result class, empty or from the reply JSON.
 */
public class NXToyResultMaker {

    public NXToyResult makeBaseResult(Class resultClass) {
        try {
            return (NXToyResult) resultClass.getDeclaredConstructor().newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException(resultClass.getName(), e);
        }
    }

    /**
     * Keys missing from the JSON keep the class's defaults, so a reply without "result" still
     * carries an empty result set.
     */
    public NXToyResult makeResult(Class resultClass, String json) {
        return (NXToyResult) NXJsonUtil.fromObject(json, resultClass);
    }
}
