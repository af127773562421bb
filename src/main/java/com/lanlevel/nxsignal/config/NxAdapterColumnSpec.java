/*
 * Describes one parameter an adapter expects for an event, read from JSON. It holds the
 * parameter's name, required flag and data type, plus either a source for its value or a fixed
 * overwrite value. The data type selects a restriction, and validateValue applies it to incoming
 * values. JSON errors are collected in errors instead of being thrown.
 */
package com.lanlevel.nxsignal.config;

import com.lanlevel.nxsignal.logging.NxLogger;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.StringRestriction;

public class NxAdapterColumnSpec {
    private static final String TAG = "NxAdapterColumnSpec";

    private String parameterName;
    private boolean required;
    private String dataType;
    private String parameterValueSource;
    /**
     * Non-null only when the definition has overwrite_parameter_value and lacks
     * parameter_value_source.
     */
    private String overwriteParameterValue;
    private ParamRestriction restriction;
    private List<String> errors = new ArrayList<String>();

    public NxAdapterColumnSpec(JSONObject definition) {
        try {
            parameterName = definition.getString("parameter_name");
            required = definition.getBoolean("required");
            dataType = definition.getString("data_type");
            // parameter_value_source wins when both keys are present, leaving
            // overwriteParameterValue null; when neither key exists, both fields stay null.
            if (definition.has("parameter_value_source")) {
                parameterValueSource = definition.getString("parameter_value_source");
                overwriteParameterValue = null;
            } else if (definition.has("overwrite_parameter_value")) {
                parameterValueSource = null;
                overwriteParameterValue = definition.getString("overwrite_parameter_value");
            }

            // The condition is true in two cases: when both keys are present and when neither is
            // present.
            if((definition.has("parameter_value_source") && definition.has("overwrite_parameter_value")) || (!definition.has("parameter_value_source") && !definition.has("overwrite_parameter_value"))) {
                NxLogger.warn(TAG, "[NxAdapterColumnSpec] Parameter " + parameterName + " has both parameter value source and overwrite parameter value filled out. Using overwrite value.");
            }

            // Each restriction here is built from an empty object, so no limits from the
            // definition are passed to it.
            JSONObject restrictionsObj = new JSONObject();
            if(dataType.equalsIgnoreCase("string")){
                restriction = new StringRestriction(restrictionsObj);
            } else if(dataType.equalsIgnoreCase("boolean") || dataType.equalsIgnoreCase("bool")) {
                restriction = new BooleanRestriction();
            } else {
                restriction = new NumberRestriction(dataType, restrictionsObj);
            }
        } catch (JSONException ex) {
            errors.add(ex.getMessage());
            NxLogger.error(TAG, "[NxAdapterColumnSpec] Exception occurred during constructor of adapter column spec %s", ex.getMessage());
        }
    }

    /**
     * True whenever no fixed value was read, which includes the cases where both keys or neither
     * key were present.
     */
    public boolean doesValueNeedToBeSet() {
        return overwriteParameterValue == null;
    }

    public String getParameterName() {
        return parameterName;
    }

    public boolean isRequired() {
        return required;
    }

    public String getDataType() {
        return dataType;
    }

    public String getParameterValueSource() {
        return parameterValueSource;
    }

    public String getOverwriteParameterValue() {
        return overwriteParameterValue;
    }

    public List<String> getErrors() {
        return errors;
    }

    /**
     * Any exception thrown while validating is added to errors and turns the result into false, so
     * callers only ever get a boolean.
     */
    boolean validateValue(Object value) {
        boolean correct = true;
        try {
            if(restriction == null) {
                correct = false;
                NxLogger.error(TAG, "[validateValue] Restriction for parameter %s is null", parameterName);
            }

            correct = restriction.validateValue(value);

            return correct;
        } catch (Exception e) {
            errors.add(e.getMessage());
            NxLogger.error(TAG, "[validateValue] Exception occurred, %s", e.getMessage());
            return false;
        }
    }
}
