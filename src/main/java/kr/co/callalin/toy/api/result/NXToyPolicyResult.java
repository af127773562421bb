/*
 * Result that holds a list of NXToyPolicy entries; each one is an int code with its terms kept as
 * raw JSON.
 */
package kr.co.callalin.toy.api.result;

import java.util.List;

import kr.co.callalin.toy.api.result.model.NXToyPolicy;

public class NXToyPolicyResult extends NXToyResult {

    public ResultSet result = new ResultSet();

    public static class ResultSet {
        public List<NXToyPolicy> policy;
    }
}
