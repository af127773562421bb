/*
 * Result that carries a list of npSNs and a map from string keys to lists of npSNs.
 */
package kr.co.callalin.toy.api.result;

import java.util.List;
import java.util.Map;

public class NXToyNPSNsResult extends NXToyResult {

    public ResultSet result = new ResultSet();

    public static class ResultSet {
        public List<Long> npSNs;
        public Map<String, List<Long>> linkWithSNS;
    }
}
