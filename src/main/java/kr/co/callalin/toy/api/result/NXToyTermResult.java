/*
 * Result that holds a list of terms, each with an id, title, contents, type and an agreement flag.
 */
package kr.co.callalin.toy.api.result;

import java.util.List;

import kr.co.callalin.toy.api.result.model.NXToyTerm;

public class NXToyTermResult extends NXToyResult {

    public ResultSet result = new ResultSet();

    public static class ResultSet {
        public List<NXToyTerm> terms;
    }
}
