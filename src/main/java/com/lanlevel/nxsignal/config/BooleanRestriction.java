/*
 * Passes only Boolean objects; null and strings like "true" fail.
 */
package com.lanlevel.nxsignal.config;

public class BooleanRestriction implements ParamRestriction {
    @Override
    public boolean validateValue(Object value) {
        return value instanceof Boolean;
    }
}
