/*
 * The result body is a list of NXAuthConnectionStatus entries; a new result's ResultSet and its
 * list start empty, so neither is null.
 */
package kr.co.callalin.npaccount.sns.result;

import java.util.ArrayList;
import java.util.List;

import kr.co.callalin.npaccount.sns.result.model.NXAuthConnectionStatus;
import kr.co.callalin.toy.api.result.NXToyResult;

/**
 * Connection state of each sign-in service.
 */
public class NXAuthConnectionStatusListResult extends NXToyResult {

    public ResultSet result = new ResultSet();

    public static class ResultSet {
        public List<NXAuthConnectionStatus> list = new ArrayList<NXAuthConnectionStatus>();
    }
}
