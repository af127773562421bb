/*
 * Holds one analytics event: a type, an integer priority, a parameter map and a side map of
 * extras. It is built either directly or from a JSON object with event_type, priority and
 * parameters keys. toString writes those same three keys back out. toEventJSON renames each
 * parameter to the short column name that the analytics configuration assigns for this event type,
 * and drops any parameter the configuration does not list.
 */
package com.lanlevel.nxsignal.event;

import com.lanlevel.nxsignal.config.ColumnSpec;
import com.lanlevel.nxsignal.config.NxConfigurationManager;
import com.lanlevel.nxsignal.logging.NxLogger;
import com.lanlevel.nxsignal.utils.NxUtils;

import java.util.HashMap;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Class for encapsulating event parameters, eventType, priority and extras.
 */
public class NxEvent {
    private final static String TAG = "NxEvent";
    private static final String EVENT_TYPE_KEY = "event_type";
    private static final String PRIORITY_KEY = "priority";
    private static final String PARAMETERS_KEY = "parameters";
    private final String eventType;
    private final Map<String, Object> parameters;
    private final int priority;
    private final Map<String, Object> extras;

    /**
     * Constructor for the class.
     */
    public NxEvent(String eventType, int priority,
                   Map<String, Object> parameters, Map<String, Object> extras) {
        this.eventType = eventType;
        this.priority = priority;
        this.parameters = parameters;
        // A null extras map is replaced by an empty HashMap, so getExtras never returns null for
        // events built this way; a non-null map is kept by reference.
        if (extras == null) {
            this.extras = new HashMap<>();
        } else {
            this.extras = extras;
        }
    }

    /**
     * Constructor for creating an event from its JSON form.
     *
     * @throws org.json.JSONException
     */
    public NxEvent(JSONObject eventJson) throws JSONException {
        this.eventType = eventJson.getString(EVENT_TYPE_KEY);
        this.priority = eventJson.getInt(PRIORITY_KEY);
        // getString, getInt and getJSONObject each throw JSONException when their key is missing
        // or has the wrong type, so all three keys are required.
        this.parameters = NxUtils.convertJSONObjectToMap(eventJson.getJSONObject(PARAMETERS_KEY));
        // Extras are not part of the JSON form, so an event rebuilt from JSON always starts with
        // an empty extras map.
        this.extras = new HashMap<>();
    }

    /**
     * Accessor method for the event parameters.
     */
    public Map<String, Object> getParameters() {
        return parameters;
    }

    /**
     * Accessor method for the event type.
     */
    public String getEventType() {
        return eventType;
    }

    /**
     * Accessor method for priority.
     */
    public int getPriority() {
        return this.priority;
    }

    public Map<String, Object> getExtras() {
        return extras;
    }

    /**
     * toString method override. Serializes parameters, event type and priority
     * as JSON.
     */
    @Override
    public String toString() {
        // Starts as null and stays null if a JSONException is caught, so callers must handle a
        // null result. Extras are left out of this form.
        String toString = null;
        try {
            JSONObject object = new JSONObject();
            object.put(PARAMETERS_KEY, new JSONObject(parameters));
            object.put(EVENT_TYPE_KEY, this.eventType);
            object.put(PRIORITY_KEY, this.priority);
            toString = object.toString();
        } catch (JSONException e) {
            Logger.getLogger(NxEvent.class.getName()).log(Level.SEVERE, null, e);
        }
        return toString;
    }

    public JSONObject toEventJSON() {
        Map<String, Object> shortJson = new HashMap<>();

        // Looks up the column specs for this event's type: each key is a full parameter name and
        // each value supplies the short name used in the output.
        Map<String, ColumnSpec> map = NxConfigurationManager.getInstance().getAnalyticsConfiguration().getColumnSpecMap(eventType);

        for (String parameterName : parameters.keySet()) {
            ColumnSpec column = map.get(parameterName);
            // A parameter without a column spec is logged and skipped instead of failing the whole
            // event. For example, parameters {a:1, b:2} with only a mapped to short name x yield
            // {"x":1}.
            if (column == null) {
                NxLogger.error(TAG, "[eventInternal] Parameter %s doesn't exist in column spec map of configuration.", parameterName);
                continue;
            }

            shortJson.put(column.getShortname(), parameters.get(parameterName));
        }

        return new JSONObject(shortJson);
    }

}
