/*
 * Builds inclusive bounds once from the restrictions object and tests each value against them.
 */
package com.lanlevel.nxsignal.config;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * Any Number passes, within the optional "range": [min] or [min, max].
 */
public class NumberRestriction implements ParamRestriction {
    /**
     * Null means no bound on that side; a range of [5] sets only min.
     */
    private Double min = null;
    private Double max = null;

    public NumberRestriction(String transportType, JSONObject restrictions) {
        JSONArray range = restrictions.optJSONArray("range");
        if (range != null && range.length() > 0) {
            min = range.optDouble(0);
            if (range.length() > 1) {
                max = range.optDouble(1);
            }
        }
    }

    @Override
    public boolean validateValue(Object value) {
        if (!(value instanceof Number)) {
            return false;
        }
        double number = ((Number) value).doubleValue();
        // With range [0, 10], Integer 10 passes, 10.5 fails, and a non-Number like "7" fails.
        return (min == null || number >= min) && (max == null || number <= max);
    }
}
