/*
 * Builds one event column definition from JSON: its name, short name, required flag, transport
 * type and value source. The spec is marked valid only when the value source is one of
 * validSourceTypes. For a valid spec, a restriction is chosen by transport type, and validateValue
 * later applies it. Parse failures are caught and stored in errors rather than thrown, so callers
 * check both isValid and hasNoErrors.
 */
package com.lanlevel.nxsignal.config;

import com.lanlevel.nxsignal.logging.NxLogger;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONObject;

import unnamed.StringRestriction;

public class ColumnSpec {
    /**
     * Matched exactly and case-sensitively against value_source, so for example a lower-case "sdk"
     * is not accepted.
     */
    private static final String[] sourceTypes = new String[]{"DEVELOPER", "SDK", "DEVELOPER|SDK", "SDK|DEVELOPER"};
    public static final List<String> validSourceTypes = Arrays.asList(sourceTypes);

    private static final String TAG = "ColumnSpec";

    private String columnName;
    private String shortname;
    private boolean required;
    private String transportType;
    private String valueSource;

    private ParamRestriction restriction;

    /**
     * Stays false both for an unlisted value source and when an exception occurs before the check.
     */
    private boolean valid;

    private List<String> errors = new ArrayList<String>();

    /**
     * A missing key or wrong type throws from the getters into the catch, leaving later fields
     * unset and the spec invalid.
     */
    ColumnSpec(JSONObject columnDefinition) {
        try {
            columnName = columnDefinition.getString("column_name");
            shortname = columnDefinition.getString("shortname");
            required = columnDefinition.getBoolean("required");
            transportType = columnDefinition.getString("transport_type");
            valueSource = columnDefinition.getString("value_source");

            if(validSourceTypes.contains(valueSource)) {
                valid = true;

                // Case-insensitive choice: "string" gives a StringRestriction, "boolean" or "bool"
                // a BooleanRestriction, and any other type is passed by name to NumberRestriction.
                // The string and number cases need a "restrictions" object, or the catch records
                // an error.
                if(transportType.equalsIgnoreCase("string")){
                    restriction = new StringRestriction(columnDefinition.getJSONObject("restrictions"));
                } else if(transportType.equalsIgnoreCase("boolean") || transportType.equalsIgnoreCase("bool")){
                    restriction = new BooleanRestriction();
                } else {
                    restriction = new NumberRestriction(transportType, columnDefinition.getJSONObject("restrictions"));
                }

                if (columnName == null) {
                    errors.add("Missing Column Name: " + columnDefinition.toString());
                }
                if (shortname == null) {
                    errors.add("Missing Shortname: " + columnDefinition.toString());
                }
                if (transportType == null) {
                    errors.add("Missing transportType: " + columnDefinition.toString());
                }
            } else {
                valid = false;
            }
        } catch (Exception e) {
            NxLogger.error(TAG, "[ColumnSpec] Error occurred for while creating column spec for %s", columnDefinition.toString());
            errors.add(e.getMessage());
        }
    }

    boolean hasNoErrors() {
        return errors.isEmpty();
    }

    boolean isValid() {
        return valid;
    }

    protected String getColumnName() {
        return columnName;
    }

    public String getShortname() {
        return shortname;
    }

    protected boolean isRequired() {
        return required;
    }

    protected String getTransportType() {
        return transportType;
    }

    protected String getValueSource() {
        return valueSource;
    }

    protected List<String> getErrors() {
        return errors;
    }

    /**
     * Relies on the restriction chosen in the constructor, which is set only when the value source
     * was accepted.
     */
    protected boolean validateValue(Object value) {
        return restriction.validateValue(value);
    }
}
