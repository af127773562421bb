package com.lanlevel.nxsignal.config;

import android.content.res.AssetManager;
import android.content.res.Resources;

import com.lanlevel.nxsignal.NxActivityManager;
import com.lanlevel.nxsignal.event.NxSDKGeneratedValues;
import com.lanlevel.nxsignal.logging.NxLogger;
import com.lanlevel.nxsignal.networking.NxHttpService;
import com.lanlevel.nxsignal.networking.NxHttpTask;
import com.lanlevel.nxsignal.networking.NxHttpTaskHandler;
import com.lanlevel.nxsignal.queue.DispatchQueue;
import com.lanlevel.nxsignal.storage.NxStorage;
import com.lanlevel.nxsignal.storage.NxStorageLoadTask;
import com.lanlevel.nxsignal.storage.NxStorageLoadTaskHandler;
import com.lanlevel.nxsignal.utils.NxAndroidHelper;
import com.lanlevel.nxsignal.utils.NxUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ConfigUpdateTask;

/**
 * Configuration manager that will handle incoming configuration for sending server communication
 */
public class NxConfigurationManager implements
		NxHttpTaskHandler,
		NxStorageLoadTaskHandler {

	// <editor-fold desc="Private Members">
	private static final String TAG = "NxConfigurationManager";
	private static final String CONFIG_RESOURCE_NAME = "nxconfig";
	private static final String EMBEDDED_CONFIG_FILE = "nxconfig.json";
	private static NxConfigurationManager instance = null;
	private static final String QUEUE_KEY = "io.Nx.ConfigurationManager";
	private final String storageFileName = "NxConfigurationManagerStorageFile";
	private static final int COOLDOWN_SECONDS = 15;
	private static final String CONFIG_PATH = "api/config";
	private String advertisingId = null;
	private boolean ready = false;
	/**
	 * Starts true so onResume ignores calls until the first load from storage or defaults reaches
	 * finishConfigLoading, which clears it.
	 */
	private boolean updateInProgress = true;
	private NxAnalyticsConfiguration pendingConfiguration = null;
	private NxAnalyticsConfiguration activeConfiguration = null;
	private DispatchQueue dispatchQueue;
	private long lastRequestTime = 0;
	private JSONObject rawConfig;
	// </editor-fold>

	// <editor-fold desc="Definition">

	/**
	 * Starts a configuration request on the given manager.
	 * @param manager The manager that sends the request.
	 */
	public static void startConfigurationRequest(NxConfigurationManager manager) {
		// Gives callers outside the class a way to reach the private request method.
		manager.sendConfigurationRequest();
	}

	private NxConfigurationManager() {
		// initialize the dispatch queue
		dispatchQueue = DispatchQueue.getQueueWithKey(
				QUEUE_KEY, DispatchQueue.DrainStrategy.SERIAL
		);
		// Unpaused so tasks queued by onResume run; the serial strategy runs them one at a time.
		dispatchQueue.setPauseState(false);

		// Asynchronous; one of the load callbacks follows. The same file name and encoding are
		// passed to streamToFile, so the downloaded config lands in the file this load reads.
		NxStorage.getInstance().loadFromFile(
				storageFileName,
				this,
				"UTF8"
		);

		NxLogger.verbose(TAG, "[NxConfigurationManager] Loading storage file.");
	}

	/**
	 * Get static instance of the NxConfigurationManager class.
	 * @return reference to class.
	 */
	public static synchronized NxConfigurationManager getInstance() {
		if (NxConfigurationManager.instance == null) {
			instance = new NxConfigurationManager();
		}

		return NxConfigurationManager.instance;
	}
	// </editor-fold>

	// <editor-fold desc="Callback Handlers">

	/**
	 * Handler for the load storage completion.
	 * @param task The task being executed.
	 */
	@Override
	public void handleSuccessfulLoadTaskCallback(NxStorageLoadTask task) {
		
		// Callbacks for any other storage path are ignored.
		if (task.getLocalPath().equalsIgnoreCase(storageFileName)) {
			NxLogger.verbose(TAG, "[handleSuccessfulLoadTaskCallback] %s callback occurred.", storageFileName);

			String jsonConfig;
			try {
				Object value = task.getCompanionData();
				// With no companion data the lookup key is null.
				String key = value == null ? null : value.toString();
				jsonConfig = task.getStringValue(key);
				rawConfig = new JSONObject(jsonConfig);
				pendingConfiguration = new NxAnalyticsConfiguration(rawConfig);

				if (!pendingConfiguration.isValid()) {
					NxLogger.error(TAG, "[handleSuccessfulLoadTaskCallback] Stored config file is bad, not using the stored config file.");
					// Config invalid, setting to null
					pendingConfiguration = null;
				} else {
					NxLogger.verbose(TAG, "[handleSuccessfulLoadTaskCallback] Stored file is good, using it as the new config file.");
					activeConfiguration = pendingConfiguration;
				}

			} catch (JSONException e) {
				NxLogger.error(TAG, "[handleSuccessfulLoadTaskCallback] Error converting storage file to JSONObject %s.", e.getMessage());
				// Keeps rawConfig non-null after an unparsable stored file.
				rawConfig = new JSONObject();
			}

			// Defaults are loaded only when nothing is active; an invalid stored file does not
			// replace a config that is already active.
			if (activeConfiguration == null) {
				NxLogger.verbose(TAG, "[handleSuccessfulLoadTaskCallback] Current config file null, using default config file.");
				//Check to see if we can load one in assets or is passed to us.
				loadDefaultConfig();
			} else {
				finishConfigLoading();
			}
		}
	}

	/**
	 * Handler for the load storage failure.
	 * @param task The task being executed.
	 */
	@Override
	public void handleFailedLoadTaskCallback(NxStorageLoadTask task) {
		NxLogger.error(TAG, "[handleFailedLoadTaskCallback] %s failed to load. Loading default config file.", storageFileName);
		// as backup, we'll load the default config file if file does not exist or fails to load

		rawConfig = new JSONObject();
		loadDefaultConfig();
	}

	/**
	 * Returns string of the embedded config file
	 * @return null or string
	 */
	private String loadEmbeddedConfig() {
		BufferedReader bufferReader = null;
		String result = null;
		NxLogger.info(TAG, "[getConfigFromEmbeddedAsset] Loading default embedded config file from the app.");

		AssetManager assetManager = NxAndroidHelper.getInstance().getMainActivity().getAssets();

		try {
			final InputStream file;

			if (NxUtils.isUnity()) {
				NxLogger.info(TAG, "[getConfigFromEmbeddedAsset] Loading raw nxconfig file for Unity.");
				Resources resources = NxAndroidHelper.getInstance().getMainActivity().getApplicationContext().getResources();
				// Looks up the raw resource by name within the app's own package.
				int res_id = resources.getIdentifier(CONFIG_RESOURCE_NAME, "raw", NxAndroidHelper.getInstance().getMainActivity().getApplicationContext().getPackageName());
				file = resources.openRawResource(res_id);
			} else {
				NxLogger.info(TAG, "[getConfigFromEmbeddedAsset] Loading one packaged with Android app.");
				file = assetManager.open(EMBEDDED_CONFIG_FILE);
			}

			bufferReader = new BufferedReader(new InputStreamReader(file, "UTF-8"));
			String line;
			StringBuilder builder = new StringBuilder();
			// readLine drops line terminators, so lines are joined without newlines; whitespace
			// between JSON tokens does not affect parsing.
			while ((line = bufferReader.readLine()) != null) {
				builder.append(line);
			}

			result = builder.toString();

		} catch (IOException | Resources.NotFoundException e) {
			NxLogger.error(TAG, "[getConfigFromEmbeddedAsset] Failed to load default config. %s", e.getMessage());
		} finally {
			if (bufferReader != null) {
				try {
					bufferReader.close();
				} catch (IOException e) {
					NxLogger.error(TAG, "[getConfigFromEmbeddedAsset] Failed to close streams to default config file.");
				}
			}
		}

		// Null when the asset or resource could not be opened or read.
		return result;
	}

	/**
	 * If we have no config file, then grab the default config.
	 */
	private void loadDefaultConfig() {
		final String defaultConfigJSONString;

		String inlinedConfigJSON = NxAndroidHelper.getInstance().getOptions().getConfig();
		
		// A config passed in the options takes precedence over the one embedded in the app.
		if (inlinedConfigJSON == null) {

			NxLogger.info(TAG, "[loadDefaultConfig] use the bootstrap config that is embedded inside the app");

			defaultConfigJSONString = loadEmbeddedConfig();
		}
		else {
			NxLogger.info(TAG, "[loadDefaultConfig] use the passed-in config");
			defaultConfigJSONString = inlinedConfigJSON;
		}

		JSONObject defaultConfigJSONObject;

		try {
			// If neither source produced a string, the resulting NullPointerException is caught
			// below so finishConfigLoading still runs.
			defaultConfigJSONObject = new JSONObject(defaultConfigJSONString);
			pendingConfiguration = new NxAnalyticsConfiguration(defaultConfigJSONObject);
			if (!pendingConfiguration.isValid()) {
				NxLogger.error(TAG, "[loadDefaultConfig] Default config is not valid");
				List<String> errors = pendingConfiguration.getErrors();
				for(int i = 0; i < errors.size(); ++i)
				{
					NxLogger.verbose(TAG, errors.get(i));
				}

				// Config invalid, setting to null
				pendingConfiguration = null;
			} else {
				NxLogger.info(TAG, "[loadDefaultConfig] Default config loaded.");

				activeConfiguration = pendingConfiguration;
			}
		} catch (JSONException e) {
			NxLogger.error(TAG, "[loadDefaultConfig] Failed to convert default config to JSONObject. %s", e.getMessage());
		} catch (NullPointerException e) {
			NxLogger.error(TAG, "[loadDefaultConfig] Config is null. %s", e.getMessage());
		}

		// Runs on every path, including parse failures and a null string, so ready and
		// updateInProgress are always settled after a default load.
		finishConfigLoading();
	}

	// </editor-fold>

	// <editor-fold desc="Updating">

	/**
	 * If not already updating, perform the onResume state change and start loading configuration.
	 */
	public synchronized void onResume() {
		// The check and the set happen under the lock of this synchronized method, so only one
		// ConfigUpdateTask is queued until finishConfigLoading clears the flag.
		if (!getUpdateInProgress()) {
			setUpdateInProgress(true);
			NxLogger.info(TAG, "[onResume] NxConfigurationManager update started.");
			// start config loading
			dispatchQueue.add(new ConfigUpdateTask(this));
		} else {
			NxLogger.info(TAG, "[onResume] configUpdate already in progress.");
		}
	}

	/**
	 * Make the HTTP request to get the latest config.
	 */
	private void sendConfigurationRequest() {

		// only perform request if we are not on a cool down cycle
		if (activeConfiguration == null) {
			NxLogger.error(TAG, "[sendConfigurationRequest] Unable to download latest configuration. No valid configuration file currently exists that gives server address.");
			finishConfigLoading();
			return;
		} else {
			long currentTime = System.currentTimeMillis() / 1000L;
			long diffTime = currentTime - lastRequestTime;

			// Times are in whole seconds. Example: a request at 100 and another at 110 gives a
			// difference of 10, under 15, so the second is skipped with 5 seconds reported left.
			// The initial value of zero lets the first request through.
			if (diffTime < COOLDOWN_SECONDS) {
				NxLogger.verbose(TAG, "[sendConfigurationRequest] Configuration request cooldown still ongoing, %d seconds left remaining", COOLDOWN_SECONDS - diffTime);
				finishConfigLoading();
				return;
			}
		}

		// getConfigServerUrl dereferences activeConfiguration, so this must stay after the null
		// check above.
		String serverURL = getConfigServerUrl();

		if (serverURL != null && !serverURL.isEmpty()) {
			advertisingId = NxUtils.getAdvertisingId();
			NxHttpService httpService = NxHttpService.getInstance();

			Map<String, String> params = new HashMap<>();

			params.put("sdk_version", NxActivityManager.getInstance().getSDKVersion());
			params.put("platform_device_id", advertisingId);
			params.put("os_type", "android");
			params.put("current_version", (String)activeConfiguration.getClientConfig().getConfigValue("sdk_version_config"));

			NxLogger.verbose(TAG, "[sendConfigurationRequest] Sending configuration request.");
			// Start configuration load
			httpService.streamToFile(
					serverURL + CONFIG_PATH,
					params,
					this, // task handler that will be sent callback when HTTP request finishes
					storageFileName,
					"UTF8"
			);

			// Stamped when the download starts, not when it completes, so the cooldown also covers
			// a request still in flight.
			lastRequestTime = System.currentTimeMillis() / 1000L;
		} else {
			NxLogger.error(TAG, "[sendConfigurationRequest] Unable to make configuration request, no server URL found for environment %s.", NxActivityManager.getInstance().getNxSignalOptions().getEnvironment());
			finishConfigLoading();
		}
	}

	/**
	 * When configuration load finished, mark the manager ready and set up the activity manager
	 * if a valid configuration is present.
	 */
	private void finishConfigLoading() {

		if (activeConfiguration != null) {
			NxLogger.info(TAG, "Current Config Version: " + activeConfiguration.getClientConfig().getConfigValue("sdk_version_config"));
			ready = true;

			NxActivityManager sdkManager = NxActivityManager.getInstance();

			// The activity manager is set up only once, on the first load with a valid config;
			// later updates only refresh ready.
			if (!sdkManager.isSetup()) {
				NxAndroidHelper helper = NxAndroidHelper.getInstance();

				sdkManager.setupAPIKey(helper.getApiKey(), helper.getOptions());

				NxSDKGeneratedValues.getInstance();
			}

			NxLogger.info(TAG, "--------------------[configDoneLoading] NxConfigurationManager update finished.-------------------------");

		} else {
			NxLogger.error(TAG, "^^^^^^^^^^^^^^^^^^^^^^^[configDoneLoading] NxConfigurationManager CONFIG IS NULL!!!!!!!!^^^^^^^^^^^^^^^");
			ready = false;
		}

		// Cleared for both outcomes so the next onResume can start a new update.
		setUpdateInProgress(false);
	}

	// </editor-fold>

	// <editor-fold desc="Accessors">

	/**
	 * Get the current server URL
	 * @return String
	 */
	private String getConfigServerUrl() {
		// Picks the server URL for the environment set in the options.
		return activeConfiguration.getClientConfig().getConfigServerURLs(NxAndroidHelper.getInstance().getOptions().getEnvironment());
	}

	/**
	 * Return the active Analytics Configuration.
	 * @return The active configuration, or null if none is loaded.
	 */
	public NxAnalyticsConfiguration getAnalyticsConfiguration() {
		return activeConfiguration;
	}

	private void onIdle() {
	}

	/**
	 * retrieve ready state
	 * @return returns true if config manager is done with initialization.
	 */
	public boolean isReady() {
		return ready;
	}

	// </editor-fold>

	// <editor-fold desc="Getters & Setters">
	private boolean getUpdateInProgress() {
		synchronized (this) {
			return updateInProgress;
		}

	}
	private void setUpdateInProgress(boolean updateInProgress) {
		synchronized (this) {
			this.updateInProgress = updateInProgress;
		}
	}
	// </editor-fold>

	@Override
	public void handleSuccessfulHttpTaskCallback(NxHttpTask task) {
		//File download is complete, process the configs
		finishConfigLoading();
	}

	@Override
	public void handleFailedHttpTaskCallback(NxHttpTask task) {
	}
}
