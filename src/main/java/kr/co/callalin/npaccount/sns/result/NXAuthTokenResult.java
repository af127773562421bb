/*
 * The result body is a list of NXAuthToken entries; a new result's ResultSet and its list start
 * empty, so neither is null.
 */
package kr.co.callalin.npaccount.sns.result;

import java.util.ArrayList;
import java.util.List;

import kr.co.callalin.npaccount.sns.result.model.NXAuthToken;
import kr.co.callalin.toy.api.result.NXToyResult;

/**
 * Access tokens of the connected sign-in services.
 */
public class NXAuthTokenResult extends NXToyResult {

    public ResultSet result = new ResultSet();

    public static class ResultSet {
        public List<NXAuthToken> list = new ArrayList<NXAuthToken>();
    }
}
