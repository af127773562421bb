/*
 * Reads the client section of the analytics configuration into configValues. This covers
 * per-environment API and config server URL maps, the maximum log size, the remote logging flag,
 * partner and app ids, and the config version. When the SDK options carry a server URL, that URL
 * is put into both URL maps under the options' environment. A missing or mistyped key is recorded
 * in errors, which makes isValid return false.
 */
package com.lanlevel.nxsignal.config;

import com.lanlevel.nxsignal.NxSignalOptions;
import com.lanlevel.nxsignal.utils.NxAndroidHelper;
import com.lanlevel.nxsignal.utils.NxUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

public class NxClientAnalyticsConfig {
    private Map<String, Object> apiServerUrl;
    private Map<String, Object> configServerUrl;
    private Map<String, Object> configValues = new HashMap<String, Object>();
    private List<String> errors = new ArrayList<String>();
    private Set<String> allowedKeys;

    public NxClientAnalyticsConfig(JSONObject jsonObject) {
        try {
            apiServerUrl = NxUtils.convertJSONObjectToMap(jsonObject.getJSONObject("api_server_url"));
            configServerUrl = NxUtils.convertJSONObjectToMap(jsonObject.getJSONObject("config_server_url"));
            NxSignalOptions options = NxAndroidHelper.getInstance().getOptions();
            // Example: an environment "staging" with a server URL set puts that URL under
            // "staging" in both maps, adding the entry if it was absent.
            if (options.getServerUrl() != null) {
                apiServerUrl.put(options.getEnvironment(), options.getServerUrl());
                configServerUrl.put(options.getEnvironment(), options.getServerUrl());
            }
            // The same map objects are stored, so configValues and the getters below see identical
            // URL entries.
            configValues.put("config_server_url", configServerUrl);
            configValues.put("api_server_url", apiServerUrl);
            configValues.put("max_log_size", jsonObject.getInt("max_log_size"));
            configValues.put("remote_logging", jsonObject.getBoolean("remote_logging"));
            configValues.put("partner_id", jsonObject.getString("partner_id"));
            configValues.put("app_id", jsonObject.getString("app_id"));
            // Read from config_version but stored under sdk_version_config, which is the key
            // getConfigValue callers must use.
            configValues.put("sdk_version_config", jsonObject.getString("config_version"));
        } catch (JSONException ex) {
            // Parsing stops at the failing key, so values read before it remain in configValues.
            errors.add(ex.getMessage());
        }
    }

    public boolean isValid() {
        return errors.isEmpty();
    }

    public Object getConfigValue(String key) {
        return configValues.get(key);
    }

    /**
     * mode selects an environment key, which must exist in the map for a URL to be returned.
     */
    public String getApiUrl(String mode) {
        return apiServerUrl.get(mode).toString();
    }

    public String getConfigServerURLs(String mode) {
        return configServerUrl.get(mode).toString();
    }
}
