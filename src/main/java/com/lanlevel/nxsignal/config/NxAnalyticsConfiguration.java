/*
 * Turns the whole analytics JSON into three parts. These are a client config, adapter
 * configurations keyed by identifier, and an EventSpec per event type that holds ordered column
 * names and their ColumnSpecs. Parse problems are gathered in errors, and isValid needs both an
 * empty list and a valid client config. validateEventData checks an outgoing event map with these
 * specs: required columns must be present, every present value must pass its spec, and no key may
 * fall outside the event's columns. Columns from parameters_for_all_events are shared by every
 * event and listed before its own.
 */
package com.lanlevel.nxsignal.config;

import com.lanlevel.nxsignal.logging.NxLogger;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.logging.Level;
import java.util.logging.Logger;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NxAnalyticsConfiguration {
    private static final String TAG = "NxAnalyticsConfiguration";
    private static final String sdkSourceLabel = "sdk";
    private static final String developerSourceLabel = "developer";

    private List<String> errors = new ArrayList<String>();
    private NxClientAnalyticsConfig clientConfig;
    /**
     * Event type to spec, filled only by parseEvents.
     */
    private Map<String, EventSpec> eventSpecs = new HashMap<String, EventSpec>();
    /**
     * Stays null if the JSON lacks analytics_configuration or adapters, since
     * parseAdapterConfigurations then never runs; the adapter manager checks for a null map.
     */
    private Map<String, NxAdapterConfiguration> adapterConfigurations;

    /**
     * Construct configuration object
     *
     * @param jsonObj
     *
     */
    NxAnalyticsConfiguration(JSONObject jsonObj) {
        // The steps run in order: client config, adapters, then events. A JSONException from a
        // missing analytics_configuration or adapters key skips the later steps and is logged
        // and added to errors.
        try {

            //parse the analytics configuration
            JSONObject analyticsConfiguration = jsonObj.getJSONObject("analytics_configuration");
            this.clientConfig = new NxClientAnalyticsConfig(analyticsConfiguration);

            parseAdapterConfigurations(jsonObj.getJSONArray("adapters"));

            parseEvents(jsonObj);
        } catch (JSONException ex) {
            Logger.getLogger(NxAnalyticsConfiguration.class.getName()).log(Level.SEVERE, null, ex);
            errors.add(ex.getMessage());
        }
    }

    public NxClientAnalyticsConfig getAnalyticsConfig() {
        return clientConfig;
    }


    /**
     * Both checks look up the spec's column name, one in each map, and each hit adds its own
     * message; an empty list means no clash was found.
     */
    private static List<String> checkCollisions(Map<String, ColumnSpec> columnMap, Map<String, ColumnSpec> parametersMap, ColumnSpec spec, String section) {
        List<String> errors = new ArrayList<String>();
        if (parametersMap.containsKey(spec.getColumnName())) {
            errors.add("Config collision in " + section + " for column name " + spec.getColumnName());
        }

        if (columnMap.containsKey(spec.getColumnName())) {
            errors.add("Config collision in " + section + " for short name " + spec.getShortname());
        }

        return errors;
    }

    /**
     * Builds the shared columns first. Then, for each event, it builds a fresh spec map seeded
     * with the shared columns plus the event's own columns. A JSONException, for example a missing
     * parameters_for_all_events, events, parameters or priority key, ends parsing and keeps only
     * the events stored so far.
     */
    private void parseEvents(JSONObject configObj) {
        List<String> baseEventColumns = new ArrayList<String>();
        Map<String, ColumnSpec> filteredEventColumns = new HashMap<String, ColumnSpec>();
        Map<String, ColumnSpec> parametersMap = new HashMap<String, ColumnSpec>();
        Map<String, ColumnSpec> columnsMap = new HashMap<String, ColumnSpec>();

        try {
            JSONArray paramsJsonArray = configObj.getJSONArray("parameters_for_all_events");
            for (int i = 0; i < paramsJsonArray.length(); i++) {
                JSONObject paramJSONObject = paramsJsonArray.getJSONObject(i);
                ColumnSpec spec = new ColumnSpec(paramJSONObject);
                // A shared column with an unlisted value source is dropped without any error being
                // recorded.
                if (spec.isValid()) {
                    if (spec.hasNoErrors()) {
                        // parametersMap is never filled, so only columnsMap, which holds shared
                        // names already accepted, can clash. Example: two shared entries named
                        // "ts" add one "column name" collision error, and the second is skipped.
                        List<String> newErrors = checkCollisions(parametersMap, columnsMap, spec, "parameters_for_all_events");
                        if (!newErrors.isEmpty()) {
                            errors.addAll(newErrors);
                        } else {
                            filteredEventColumns.put(spec.getColumnName(), spec);
                            baseEventColumns.add(spec.getColumnName());
                            columnsMap.put(spec.getColumnName(), spec);
                        }
                    } else {
                        errors.add("Invalid Column Spec: " + paramJSONObject.toString() + " in parameters_for_all_events");
                        errors.addAll(spec.getErrors());
                    }
                }
            }

            JSONObject eventsJsonObj = configObj.getJSONObject("events");
            Iterator iter = eventsJsonObj.keys();
            while (iter.hasNext()) {
                Map<String, ColumnSpec> specMap = new HashMap<String, ColumnSpec>();
                specMap.putAll(filteredEventColumns);
                // Cleared per event, so clashes are only found within one event's own list. An
                // event column named like a shared one replaces the shared spec in specMap, and
                // its name then appears twice in eventSpecsList.
                columnsMap.clear();

                String eventKey = (String) iter.next();
                JSONObject eventJsonObj = eventsJsonObj.getJSONObject(eventKey);
                JSONArray paramsJsonArray1 = eventJsonObj.getJSONArray("parameters");

                List<String> eventSpecsList = new ArrayList<String>();
                eventSpecsList.addAll(baseEventColumns);

                for (int i = 0; i < paramsJsonArray1.length(); i++) {
                    JSONObject paramJSONObject = paramsJsonArray1.getJSONObject(i);
                    // Unlike shared columns, event columns are kept even with an unlisted value
                    // source, as long as parsing recorded no errors.
                    ColumnSpec spec = new ColumnSpec(paramJSONObject);

                    if (spec.hasNoErrors()) {
                        List<String> newErrors = checkCollisions(parametersMap, columnsMap, spec, "parameters_for_all_events");
                        if (!newErrors.isEmpty()) {
                            errors.addAll(newErrors);
                        } else {
                            specMap.put(spec.getColumnName(), spec);
                            eventSpecsList.add(spec.getColumnName());
                            columnsMap.put(spec.getColumnName(), spec);
                        }
                    } else {
                        errors.add("Invalid Column Spec: " + paramJSONObject.toString() + " in " + "parameters");
                        errors.addAll(spec.getErrors());
                    }
                }

                // The event is stored only after all its columns are read; a missing priority
                // throws and stops parsing of this and later events.
                EventSpec eventSpec = new EventSpec(eventKey, eventJsonObj.getInt("priority"), eventSpecsList, specMap);
                eventSpecs.put(eventKey, eventSpec);
            }
        } catch (JSONException ex) {
            errors.add(ex.getMessage());
        }
    }


    /**
     * Verify whether or not the configuration is valid
     *
     * @return True if the configuration is valid, false otherwise
     */
    public boolean isValid() {
        // Errors from column parsing, collision checks and adapter setup count here, alongside the
        // client config's own errors.
        return errors.isEmpty() && this.clientConfig.isValid();
    }

    /**
     * Expects an event_type key. Because the extra-key check below also covers that key,
     * event_type must itself be a column of the event's spec, or the event is rejected.
     */
    public boolean validateEventData(Map<String, Object> eventObject) {
        String eventType = eventObject.get("event_type").toString();
        EventSpec eventSpec = eventSpecs.get(eventType);

        if (eventSpec != null) {
            List<String> columnList = eventSpec.getEventColumnList();
            for (String columnItem : columnList) {
                ColumnSpec spec = eventSpec.getColumnSpecMap().get(columnItem);
                Object value = eventObject.get(columnItem);
                // An absent value fails only for a column whose spec is valid and required, so
                // columns with an unlisted value source may be left out.
                if (value == null) {
                    if (spec.isValid() && spec.isRequired()) {
                        NxLogger.error(TAG, "[validateEventData] Parameter %s is missing.", columnItem);
                        return false;
                    }
                } else {
                    if (!spec.validateValue(value)) {
                        NxLogger.error(TAG, "[validateEventData] Parameter %s failed validation.", columnItem);
                        return false;
                    }
                }
            }

            // Every key in the event, including event_type, must name a column in the event's spec
            // map.
            for (String key : eventObject.keySet()) {
                ColumnSpec spec = eventSpec.getColumnSpecMap().get(key);
                if (spec == null) {
                    NxLogger.error(TAG, "[validateEventData] Extra parameter %s found.", key);
                    return false;
                }
            }

        } else {
            NxLogger.error(TAG, "[validateEventData] Event %s not supported.", eventType);
            return false;
        }

        return true;
    }

    /**
     * A later entry with the same identifier replaces an earlier one. An entry whose identifier
     * failed to parse is stored under a null key. An empty array leaves an empty map rather than
     * null.
     */
    private void parseAdapterConfigurations(JSONArray adaptersJson) {
        adapterConfigurations = new HashMap<String, NxAdapterConfiguration>();

        if (adaptersJson.length() == 0) {
            return;
        } else {
            for (int i = 0; i < adaptersJson.length(); i++) {
                try {
                    JSONObject adapterJson = adaptersJson.getJSONObject(i);
                    NxAdapterConfiguration adapterConfig = new NxAdapterConfiguration(adapterJson);
                    adapterConfigurations.put(adapterConfig.getAdapterIdentifier(), adapterConfig);
                } catch (JSONException ex) {
                    NxLogger.error(TAG, "[parseAdapterConfigurations] " + ex.getMessage());
                }
            }
        }

    }

    public Map<String, NxAdapterConfiguration> getAllAdapterConfigurations() {
        return adapterConfigurations;
    }

    public NxAdapterConfiguration getAdapterConfig(String adapterName) {
        return adapterConfigurations.get(adapterName);
    }

    /**
     * Expects an event type that parseEvents registered, since the spec is looked up without a
     * check.
     */
    public int getPriorityForEvent(String eventType) {
        int priority = eventSpecs.get(eventType).getPriority();
        return priority;
    }

    public List<String> getErrors() {
        return errors;
    }

    public NxClientAnalyticsConfig getClientConfig() {
        return clientConfig;
    }

    public Map<String, ColumnSpec> getColumnSpecMap(String eventId) {
        return eventSpecs.get(eventId).getColumnSpecMap();
    }
}
