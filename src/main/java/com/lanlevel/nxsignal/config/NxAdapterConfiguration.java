/*
 * Parses one adapter's JSON entry into an identifier, an enabled flag, a logging level, a flat map
 * of constants, and parameter specs for each event type. Constants come from "data". Keys under
 * "android_data" are flattened into the same map, "ios_data" is skipped, and other keys are copied
 * unchanged. validateEventData checks a user data map against the specs of one event type. A
 * JSONException stops parsing where it occurs and is only logged, so the object can be left partly
 * filled.
 */
package com.lanlevel.nxsignal.config;

import com.lanlevel.nxsignal.logging.NxLogger;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NxAdapterConfiguration {
    private static final String TAG = "NxAdapterConfiguration";

    private String adapterIdentifier;
    private boolean enabled;
    private String loggingLevel;

    /**
     * Top-level data keys and android_data keys share this map, so equal names overwrite each
     * other depending on key iteration order.
     */
    private Map<String, Object> configurationData = new HashMap<String, Object>(); //constants specified the parameters section for adapter
    /**
     * Maps an event type to a map from parameter name to spec.
     */
    private Map<String, Map<String, NxAdapterColumnSpec>> supportedEvents = new HashMap<String, Map<String, NxAdapterColumnSpec>>(); //parameter specs per event type

    public NxAdapterConfiguration(JSONObject configObj) {
        try {
            this.adapterIdentifier = configObj.getString("adapter_identifier");
            this.enabled = configObj.getBoolean("enabled");
            this.loggingLevel = configObj.getString("logging_level");

            if (configObj.has("data")) {
                JSONObject constantsJSONObject = configObj.getJSONObject("data");
                Iterator iter = constantsJSONObject.keys();
                while(iter.hasNext()) {
                    String key = (String)iter.next();
                    if(key.equalsIgnoreCase("ios_data")) {
                        //intentional no op
                    } else if(key.equalsIgnoreCase("android_data")) {
                        JSONObject androidDataObj = constantsJSONObject.getJSONObject("android_data");
                        Iterator iter2 = androidDataObj.keys();
                        while(iter2.hasNext()) {
                            String key2 = (String)iter2.next();
                            Object value = androidDataObj.get(key2);
                            this.configurationData.put(key2, value);

                            //log an error if the listed adapter class cannot be found
                            if (key2.equalsIgnoreCase("android_package") && value != null) {
                                String adapterClass = (String) value;
                                try {
                                    Class.forName(adapterClass);
                                } catch (ClassNotFoundException e) {
                                    NxLogger.error(TAG, "[NxAdapterConfiguration] " + e.getMessage());
                                }
                            }
                        }
                    } else {
                        Object value = constantsJSONObject.get(key);
                        this.configurationData.put(key, value);
                    }
                }
            }

            if (configObj.has("events_supported")) {
                JSONObject eventsJson = configObj.getJSONObject("events_supported");
                Iterator iter = eventsJson.keys();
                while(iter.hasNext()) {
                    String eventKey = (String)iter.next();
                    JSONObject eventJsonObj = eventsJson.getJSONObject(eventKey);
                    JSONArray paramsJsonArray = eventJsonObj.getJSONArray("parameters");

                    // Keyed by parameter name, so a repeated name keeps the last spec, and a spec
                    // whose name failed to parse is stored under a null key.
                    Map<String, NxAdapterColumnSpec> parametersMap = new HashMap<String, NxAdapterColumnSpec>();
                    for (int i=0; i<paramsJsonArray.length(); i++) {
                        JSONObject paramJSONObject = paramsJsonArray.getJSONObject(i);
                        NxAdapterColumnSpec paramSpec = new NxAdapterColumnSpec(paramJSONObject);
                        parametersMap.put(paramSpec.getParameterName(), paramSpec);
                    }
                    supportedEvents.put(eventKey, parametersMap);
                }
            }
        } catch (JSONException ex) {
            NxLogger.error(TAG, "[NxAdapterConfiguration] " + ex.getMessage());
        }
    }

    /**
     * Walks every parameter the event declares, whatever its required flag. It returns false at
     * the first one that is absent or null in userData or that fails its spec, and it also returns
     * false for an unlisted event type. Extra keys in userData are not checked. Example: specs
     * {price, currency} with userData {price: 5} fail on currency. An event with no declared
     * parameters always passes.
     */
    public boolean validateEventData(String eventType, Map<String, Object> userData) {
        if (supportedEvents.containsKey(eventType)) {
            Map<String, NxAdapterColumnSpec> columnSpecsMap = supportedEvents.get(eventType);
            Iterator<String> iter = columnSpecsMap.keySet().iterator();
            while (iter.hasNext()) {
                String paramName = iter.next();
                if (userData.get(paramName) == null) {
                    NxLogger.error(TAG, "[validateEventData] Parameter %s was null for adapter %s", paramName, adapterIdentifier);
                    return false;
                } else {
                    NxAdapterColumnSpec columnSpec = columnSpecsMap.get(paramName);
                    boolean valuePassedValidation = columnSpec.validateValue(userData.get(paramName));
                    if (!valuePassedValidation) {
                        NxLogger.error(TAG, "[validateEventData] Parameter %s failed validation for adapter %s", paramName, adapterIdentifier);
                        return false;
                    }
                }
            }
        } else {
            NxLogger.error(TAG, "[validateEventData] Event %s not supported by adapter %s", eventType, adapterIdentifier);
            return false;
        }
        return true;
    }

    public String getAdapterIdentifier() {
        return adapterIdentifier;
    }

    public boolean isEnabled() {
        return enabled;
    }

    public String getLoggingLevel() {
        return loggingLevel;
    }

    public Map<String, Object> getConfigurationData() {
        return configurationData;
    }

    public Map<String, Map<String, NxAdapterColumnSpec>> getSupportedEvents() {
        return supportedEvents;
    }
}
