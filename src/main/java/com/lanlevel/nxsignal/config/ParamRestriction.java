package com.lanlevel.nxsignal.config;

/**
 * A rule a parameter value must pass, built from a column's restrictions.
 */
public interface ParamRestriction {
    boolean validateValue(Object value);
}
