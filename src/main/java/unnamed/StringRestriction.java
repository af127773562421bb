/*
 * Built once from a JSON restrictions object, the validator then checks every value against all
 * stored limits together. A missing key widens the check rather than rejecting.
 */
package unnamed;

import com.lanlevel.nxsignal.config.ParamRestriction;

import java.util.ArrayList;
import java.util.List;
import java.util.regex.Pattern;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * A String within "length" (max) and "length_min", one of "valid_values" and matching "pattern",
 * each when given. "range" does not apply to strings.
 */
public class StringRestriction implements ParamRestriction {
    private final int maxLength;
    private final int minLength;
    private final List<String> validValues;
    private final Pattern pattern;

    public StringRestriction(JSONObject restrictions) {
        // With no "length" the maximum is Integer.MAX_VALUE, so length is effectively unbounded.
        maxLength = restrictions.optInt("length", Integer.MAX_VALUE);
        minLength = restrictions.optInt("length_min", 0);
        JSONArray values = restrictions.optJSONArray("valid_values");
        if (values != null) {
            validValues = new ArrayList<>();
            for (int i = 0; i < values.length(); i++) {
                // optString turns a non-string entry into its text, so a numeric 5 in the array
                // allows "5".
                validValues.add(values.optString(i));
            }
        } else {
            validValues = null;
        }
        String regex = restrictions.optString("pattern", null);
        // A regex that does not compile makes the constructor throw PatternSyntaxException.
        pattern = regex == null ? null : Pattern.compile(regex);
    }

    @Override
    public boolean validateValue(Object value) {
        // null and any non-String value fail.
        if (!(value instanceof String)) {
            return false;
        }
        String string = (String) value;
        // The pattern must match the whole string, not just a part of it. Example: with only
        // length_min 1, "" fails (0 < 1) and "x" passes.
        return string.length() <= maxLength && string.length() >= minLength
                && (validValues == null || validValues.contains(string))
                && (pattern == null || pattern.matcher(string).matches());
    }
}
