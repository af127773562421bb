/*
 * Collects device and app identity values on each resume and exposes them to the rest of the SDK
 * through a lazily created singleton. Construction starts a chain of storage loads: last-event
 * timestamp, then session ID, then the generated-values JSON. Each success or failure callback
 * triggers the next load, and the last one calls onResume. Once the configuration manager is
 * ready, onResume queues a ResumeTask on a serial dispatch queue; the task gathers a device UUID
 * and advertising ID, then requests a server signature when the UUID differs from the last
 * accepted one. Every path ends in asynchronousFinishOnResume, which persists the values, swaps
 * latestValues into generatedValues, sets ready and clears the in-progress flag.
 */
package com.lanlevel.nxsignal.event;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.lanlevel.nxsignal.NxActivityManager;
import com.lanlevel.nxsignal.config.NxClientAnalyticsConfig;
import com.lanlevel.nxsignal.config.NxConfigurationManager;
import com.lanlevel.nxsignal.logging.NxLogger;
import com.lanlevel.nxsignal.networking.NxHttpService;
import com.lanlevel.nxsignal.networking.NxHttpTask;
import com.lanlevel.nxsignal.networking.NxHttpTaskHandler;
import com.lanlevel.nxsignal.queue.DispatchQueue;
import com.lanlevel.nxsignal.storage.NxStorage;
import com.lanlevel.nxsignal.storage.NxStorageLoadTask;
import com.lanlevel.nxsignal.storage.NxStorageLoadTaskHandler;
import com.lanlevel.nxsignal.storage.NxStorageSaveTask;
import com.lanlevel.nxsignal.storage.NxStorageSaveTaskHandler;
import com.lanlevel.nxsignal.utils.NxAndroidHelper;
import com.lanlevel.nxsignal.utils.NxUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Timer;

import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ResumeTask;
import unnamed.SignatureRetryTask;

/**
 * This class is responsible for providing SDK values that are generated only
 * once. Call resume on this item to generate the SDK values.
 *
 */
public class NxSDKGeneratedValues implements NxHttpTaskHandler, NxStorageLoadTaskHandler, NxStorageSaveTaskHandler {
    private final static String TAG = "NxSDKGeneratedValues";
    /**
     * Key under which the resume work's dispatch queue is obtained; the queue is requested with
     * the SERIAL drain strategy.
     */
    private static final String QUEUE_KEY = "io.Nx.SDKGeneratedValues";
    private static final String SIGNATURE_PATH = "api/create_sig";
    /**
     * Used twice: as the minimum gap in seconds between signature requests, and, multiplied by
     * 1000, as the 15000 ms delay before a signature retry.
     */
    private static final int SIGNATURE_COOLDOWN_SECONDS = 15;
    private static NxSDKGeneratedValues instance = null;
    /**
     * Guards the check-then-set of the in-progress flag in onResume, so two callers cannot both
     * queue a ResumeTask.
     */
    private static final Object RESUME_LOCK = new Object();
    private static final String GENERATED_VALUES_FILE = "NxSDKGeneratedValuesStorageFile";
    private static final String LAST_EVENT_SENT_FILE = "NxLastEventSentTimestampStorageFile";
    private static final String SESSION_ID_FILE = "NxSessionIdStorageFile";
    private static final String LAST_EVENT_SENT_TIMESTAMP_KEY = "last_event_sent_timestamp";
    private DispatchQueue dispatchQueue;
    /**
     * Set to true only in asynchronousFinishOnResume, once a platform device ID and a signature
     * both exist; this class never sets it back to false.
     */
    private boolean ready = false;
    private Object lastEventSentLock = new Object();
    /**
     * Restored from LAST_EVENT_SENT_FILE at startup; it is 0 when that file is missing or cannot
     * be parsed.
     */
    private long lastEventSentTimestamp = 0;
    private Object sessionIdLock = new Object();
    /**
     * Restored from SESSION_ID_FILE at startup, with the same fallback to 0.
     */
    private long sessionId = 0;
    private Object updateLock = new Object();
    private boolean updateInProgress = false;
    /**
     * Values from the last successful resume, which getGeneratedValues hands out. The map is empty
     * until a resume obtains a signature.
     */
    private Map<String, Object> generatedValues = new HashMap<>();
    /**
     * Working map that a resume fills; it becomes generatedValues, by reference, only when that
     * resume succeeds.
     */
    private Map<String, Object> latestValues = new HashMap<>();
    /**
     * Epoch seconds of the last signature request, or 0 before any request; isNewSignatureRequired
     * compares it against SIGNATURE_COOLDOWN_SECONDS.
     */
    private long lastSignatureRequestTime = 0;
    /**
     * In-memory copy of the generated-values file. It holds the device UUID, platform device ID,
     * signature and developer player ID, and each save writes the whole object.
     */
    private JSONObject storageJson;

    /**
     * Method for allowing ResumeTask to perform on resume.
     */
    public static void performAsynchronousOnResume(NxSDKGeneratedValues gen) {
        // Static entry point that receives this instance and runs the private resume body;
        // ResumeTask is constructed with the instance so it can call here from the dispatch queue.
        gen.asynchronousOnResume();
    }

    /**
     * Method to allow SignatureRetryTask to request signature.
     */
    public static void requestSignature(NxSDKGeneratedValues gen) {
        // Static entry point used by the retry timer's SignatureRetryTask to re-run the private
        // signature request.
        gen.sendSignatureRequest();
    }

    /**
     * Private constructor setup.
     */
    private NxSDKGeneratedValues() {
        this.dispatchQueue = DispatchQueue.getQueueWithKey(QUEUE_KEY, DispatchQueue.DrainStrategy.SERIAL);

        this.dispatchQueue.setPauseState(false);
        
        // Starts empty, so getUUID and saves still work before the generated-values file has
        // loaded.
        this.storageJson = new JSONObject();
    
        
        // Starts the startup load chain. The results come back through this object's handler
        // methods, so onResume is first attempted only after all three files have been handled.
        NxStorage.getInstance().loadFromFile(LAST_EVENT_SENT_FILE, this, "UTF8");
        NxLogger.verbose(TAG, "[NxSDKGeneratedValues] Loading storage file.");
    }

    /**
     * Single accessor point for this class.
     */
    public synchronized static NxSDKGeneratedValues getInstance() {
        // getInstance is synchronized on the class, so concurrent first calls create only one
        // instance.
        if (instance == null) {
            instance = new NxSDKGeneratedValues();
        }

        return instance;
    }

    /**
     * NxStorageLoadTaskHandler delegate method.
     */
    @Override
    public void handleSuccessfulLoadTaskCallback(NxStorageLoadTask task) {
        // Files are told apart by local path, ignoring case. Each branch restores one value and
        // then loads the next file, so the order is always last-event timestamp, session ID,
        // generated values.
        if (task.getLocalPath().equalsIgnoreCase(LAST_EVENT_SENT_FILE)) {
            //handle load last event sent timestamp
            try {

                long lastSentTimestamp = Long.parseLong(task.getStringValue(task.getCompanionData().toString()));
                setLastEventSentTimestamp(lastSentTimestamp);
                

            } catch (Exception e) {
                // Any parse failure, such as a blank or non-numeric file, resets the timestamp to
                // 0 but still continues the chain.
                NxLogger.error(TAG, e.getMessage());
                setLastEventSentTimestamp(0);
            }

            NxStorage.getInstance().loadFromFile(SESSION_ID_FILE, this, "UTF8");

        } else if (task.getLocalPath().equalsIgnoreCase(SESSION_ID_FILE)) {
            //handle load session id
            try {
                String storedValue = task.getStringValue(task.getCompanionData().toString());
                long lastSessionId = Long.parseLong(storedValue);
                setSessionId(lastSessionId);
                

            } catch (Exception e) {
                // As with the timestamp, a bad session file gives 0 and the chain moves on.
                NxLogger.error(TAG, e.getMessage());
                setSessionId(0);
            }
            NxStorage.getInstance().loadFromFile(GENERATED_VALUES_FILE, this, "UTF8");

        } else if (task.getLocalPath().equalsIgnoreCase(GENERATED_VALUES_FILE)) {
            //handle load generated values
            try {
                // A corrupt file falls back to an empty JSON object, which makes getUUID generate
                // a new device UUID on the next resume.
                storageJson = new JSONObject(task.getStringValue(task.getCompanionData().toString()));

            } catch (Exception e) {
                NxLogger.error(TAG, "[handleLoadTaskCallback] Error converting storage file to JSONObject %s.", e.getMessage());
                storageJson = new JSONObject();
            }
    
            // End of the success chain: resume is attempted only now that storageJson reflects
            // what is on disk.
            onResume();
        }
    }

    /**
     * Delegate method for handling NxStorageLoadTaskHandler failed load task.
     */
    @Override
    public void handleFailedLoadTaskCallback(NxStorageLoadTask task) {
        NxLogger.warn(TAG, "[handleFailedLoadTaskCallback] Storage file %s does not exist", task.getLocalPath());


        // A missing file still advances the chain, so the later files are loaded and onResume is
        // reached even when none of the files exist yet.
        if (task.getLocalPath().equalsIgnoreCase(LAST_EVENT_SENT_FILE)) {
            //load session id file
            NxStorage.getInstance().loadFromFile(SESSION_ID_FILE, this, "UTF8");

        } else if (task.getLocalPath().equalsIgnoreCase(SESSION_ID_FILE)) {
            //load generated values file
            NxStorage.getInstance().loadFromFile(GENERATED_VALUES_FILE, this, "UTF8");

        } else if (task.getLocalPath().equalsIgnoreCase(GENERATED_VALUES_FILE)) {
            //now perform on resume
            storageJson = new JSONObject();
            onResume();
        }
    }

    /**
     * Resume support for NxSDKGeneratedValues. Only initiate resume when
     * NxConfigurationManager is ensured to be running.
     */
    public void onResume() {


        // If the configuration is not ready, the request is dropped, not deferred; a later
        // onResume call is needed to start the update.
        if (NxConfigurationManager.getInstance().isReady()) {
            // Double-checked: the outer test skips the lock when a resume is already pending, and
            // the inner test under RESUME_LOCK makes check-and-set atomic between callers. The
            // flag stays true until asynchronousFinishOnResume clears it, so a second resume
            // cannot be queued while one is pending.
            if (!isResumeInProgress()) {
                synchronized (RESUME_LOCK) {
                    if (!isResumeInProgress()) {
                        setResumeInProgress(true);

                        dispatchQueue.add(new ResumeTask(this));
                    } else {
                        NxLogger.verbose(TAG, "[onResume] Resume update already in progress.");
                    }
                }
            } else {
                NxLogger.verbose(TAG, "[onResume] Resume update already in progress.");
            }

        } else {
            NxLogger.verbose(TAG, "[onResume] NxConfigurationManager not ready yet. Cannot perform resume for NxSDKGeneratedValues.");
        }
    }

    /**
     * Asynchronous on resume method.
     */
    private void asynchronousOnResume() {
        NxLogger.info(TAG, "[asynchronousOnResume] NxSDKGeneratedValues update started.");

        //create a new map to use as the latest values
        latestValues = new HashMap<>();

        latestValues.put("nexon_device_id", getUUID());

        // retrieveAaid returns null on any failure. The type is set to aaid here and may be
        // replaced below.
        latestValues.put("platform_device_id", retrieveAaid());
        latestValues.put("platform_device_id_type", "aaid");

        String platformDeviceId = (String) latestValues.get("platform_device_id");

        // If AAID is not available, use the one from the previous generatedValues
        if (platformDeviceId == null || platformDeviceId.isEmpty()) {
            // Falls back to the platform ID from the last successful resume. generatedValues is
            // empty before then, so on the first run this also gives null.
            platformDeviceId = (String) generatedValues.get("platform_device_id");
            latestValues.put("platform_device_id", platformDeviceId);
        }

        // If it's still null or empty, use Nexon device ID as a platform device ID
        if (platformDeviceId == null || platformDeviceId.isEmpty()) {
            NxLogger.warn(TAG, "[asynchronousOnResume] Unable to retrieve aaid, using Nexon device ID as platform device ID.");

            // In this fallback the platform ID equals the device UUID, so platformDeviceId ends
            // non-null whenever getUUID succeeded, and the type becomes custom.
            String nexonDeviceId = (String) latestValues.get("nexon_device_id");
            latestValues.put("platform_device_id", nexonDeviceId);
            latestValues.put("platform_device_id_type", "custom");
        }

        //request a new signature if that is needed
        sendSignatureRequest();
    }


    /**
     * Retrieve the Advertising ID
     *
     * @return Advertising ID
     */
    private String retrieveAaid() {
        // Returns null instead of throwing on every failure path: missing Play Services classes, a
        // non-SUCCESS availability code, or an exception from AdvertisingIdClient.
        // getAdvertisingIdInfo blocks while it fetches, which this method tolerates because resume
        // work runs on the dispatch queue.
        String aaid = null;
        GoogleApiAvailability googleAPI = null;

        try {
            googleAPI = GoogleApiAvailability.getInstance();
        } catch (java.lang.NoClassDefFoundError e) {
            NxLogger.error(TAG,
                    "[getAAID] Android project is missing the Google Play Services folder. " +
                            "Unable to check for Google Play Services availability. %s", e.toString());
            return aaid;
        }
        // Any availability result other than SUCCESS skips the ID lookup and leaves aaid null;
        // SERVICE_MISSING only adds a more specific warning.
        int resultCode = googleAPI.isGooglePlayServicesAvailable(NxAndroidHelper.getInstance().getMainActivity());
        if (resultCode != ConnectionResult.SUCCESS) {
            NxLogger.warn(TAG, "[getAAID] Obtained status code %d for Google Play Services Available", resultCode);

            if (resultCode == ConnectionResult.SERVICE_MISSING) {
                NxLogger.warn(TAG, "[getAAID] Google Play Services appears to be missing. " +
                        "Ensure in your project that you copied the google-play-services-lib folder into " +
                        "the correct place.");
            }
        } else {
            try {
                AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(NxAndroidHelper.getInstance().getMainActivity().getApplicationContext());
                aaid = adInfo.getId();
            } catch (IOException e) {
                NxLogger.error(TAG, "[getAAID] Error obtaining AAID: %s.", e.getMessage());
            } catch (GooglePlayServicesNotAvailableException e) {
                NxLogger.error(TAG, "[getAAID] Error, Google Play Services not available: %s.", e.getMessage());
            } catch (GooglePlayServicesRepairableException e) {
                NxLogger.error(TAG, "[getAAID] Error, Google Play Services Repairable exception: %s.", e.getMessage());
            }
        }
        return aaid;
    }


    /**
     * Retrieve the nexon device id or generate a new one.
     */
    public String getUUID() {
        String uuid = null;

        // Reuses the stored UUID when present and non-empty. Otherwise it generates one and puts
        // it into storageJson in memory only, so it reaches disk only when a later save writes the
        // file. isNull is true both for a missing key and for a JSON null.
        try {
            if (storageJson.isNull("nexon_device_id") || storageJson.getString("nexon_device_id").isEmpty()) {
                uuid = NxUtils.generateUUID();
                storageJson.put("nexon_device_id", uuid);
            } else {
                uuid = storageJson.getString("nexon_device_id");
            }
        } catch (JSONException e) {
            // On JSONException this returns null, which makes sendSignatureRequest finish the
            // resume without a request.
            NxLogger.error(TAG, "[getUUID] Error extracting the UUID from JSON object %s.", e.getMessage());
        }

        return uuid;
    }

    /**
     * Get the unique session ID
     */
    public long getSessionId() {
        // Reads and writes of this long are guarded by sessionIdLock because Java does not
        // guarantee atomic access to a plain 64-bit long across threads.
        synchronized (sessionIdLock) {
            return sessionId;
        }
    }

    /**
     * Set the session ID
     */
    private void setSessionId(long sessionId) {
        synchronized (sessionIdLock) {
            this.sessionId = sessionId;
        }
    }

    /**
     * Updates memory first, then asks storage to save. The file content is supplied later by
     * handleSuccessfulSaveTaskCallback, which reads the session ID at that moment.
     */
    public void storeSessionId(long sessionId) {
        setSessionId(sessionId);
        NxStorage.getInstance().saveToFile(SESSION_ID_FILE, this);
    }

    /**
     * Get the time when last event was sent
     */
    public long getLastEventSentTimestamp() {
        synchronized (lastEventSentLock) {
            return lastEventSentTimestamp;
        }
    }

    /**
     * Set the last event sent timestamp
     */
    private void setLastEventSentTimestamp(long timestamp) {
        synchronized (lastEventSentLock) {
            this.lastEventSentTimestamp = timestamp;
        }
    }

    /**
     * Same pattern as storeSessionId: memory first, then a save whose content is read back through
     * getLastEventSentTimestamp.
     */
    public void storeLastEventSentTimestamp(long timestamp) {
        setLastEventSentTimestamp(timestamp);
        NxStorage.getInstance().saveToFile(LAST_EVENT_SENT_FILE, this);
    }

    /**
     * Null IDs are ignored. The ID goes into storageJson before the save is requested, so the
     * written file includes it, and into generatedValues so callers see it without waiting for
     * another resume.
     */
    public void storeDeveloperPlayerId(String developerPlayerId) {
        if (developerPlayerId != null) {
            try {
                storageJson.put("developer_player_id", developerPlayerId);
                
                saveGeneratedValues();
                
                generatedValues.put("developer_player_id", developerPlayerId);
            } catch (JSONException e) {
                NxLogger.error(TAG, "[storeDeveloperPlayerId] Failed to store developer player ID");
            }
        }
    }

    /**
     * Makes a new signature request. Called internally when needed.
     */
    private void sendSignatureRequest() {

        // Clears any earlier signature. A resume that decides no new signature is needed therefore
        // reaches asynchronousFinishOnResume with a null signature and leaves generatedValues
        // unchanged.
        latestValues.put("signature", null);

        //we need the nexon device id to perform a request
        if (latestValues.get("nexon_device_id") == null) {
            NxLogger.error(TAG, "[sendSignatureRequest] nexon device ID does not exist, cannot request signature.");
            // Each branch that sends no request calls asynchronousFinishOnResume itself, so the
            // in-progress flag is still cleared.
            asynchronousFinishOnResume();
        } else if (!isNewSignatureRequired()) {
            NxLogger.verbose(TAG, "[sendSignatureRequest] New signature not needed for now.");
            asynchronousFinishOnResume();
        } else {
            //if we can request an url then process further

            String serverUrl = getServerUrl();
            String fullUrl = serverUrl + SIGNATURE_PATH;
            NxLogger.verbose(TAG, "[sendSignatureRequest] Signature URL %s", fullUrl);

            // A missing URL for the current environment ends the resume without a request.
            if (serverUrl != null && !serverUrl.isEmpty()) {

                NxHttpService httpService = NxHttpService.getInstance();

                Map<String, Object> jsonMap = new HashMap<>();
                // The request body is a JSON object holding the API key and the device UUID.
                jsonMap.put("api_key", NxAndroidHelper.getInstance().getApiKey());
                jsonMap.put("nexon_device_id", latestValues.get("nexon_device_id"));

                JSONObject json = new JSONObject(jsonMap);

                NxLogger.verbose(TAG, "[sendSignatureRequest] Sending signature request.");
                NxLogger.verbose(TAG, "[sendSignatureRequest] nexon_device_id: " + latestValues.get("nexon_device_id"));

                // The response arrives later in one of the HTTP handler methods, and the resume
                // stays in progress until then.
                httpService.sendPostJson(fullUrl, json.toString(), this, null);

                //update the last request time
                lastSignatureRequestTime = System.currentTimeMillis() / 1000;
            } else {
                NxLogger.error(TAG, "[sendSignatureRequest] Unable to make signature request," +
                        " no server URL found for environment %s.", NxActivityManager.getInstance().getNxSignalOptions().getEnvironment());
                asynchronousFinishOnResume();
            }
        }
    }

    /**
     * Checks if a new signature request is required. Only request a new
     * signature if the the signature request cooldown has expired and the
     * device ID changed.
     */
    private boolean isNewSignatureRequired() {
        // Example: if the last request was at second 1000 and it is now 1010, sinceLastSignature
        // is 10, which is under 15, so no request is sent and the log reports 5 seconds left; at
        // 1015 or later a request is allowed. While lastSignatureRequestTime is 0, the cooldown
        // has always expired.
        boolean newSignatureRequired = false;

        //check previous values to see if the nexon device id changed
        //if it did not, then no need to continue making a request
        if (!didNexonDeviceIdChange()) {
            NxLogger.verbose(TAG, "[isNewSignatureRequired] Nexon Device ID did not change.");
        } else {
            //get the time since last signature request
            long sinceLastSignature = (System.currentTimeMillis() / 1000) - lastSignatureRequestTime;

            //if that is less than the cooldown then an update is not needed
            if (sinceLastSignature < SIGNATURE_COOLDOWN_SECONDS) {
                NxLogger.verbose(TAG, "[isNewSignatureRequired] Signature request cooldown still ongoing"
                        + ", %d seconds left remaining", (SIGNATURE_COOLDOWN_SECONDS - sinceLastSignature));
            } else {
                //cooldown has been determined, a new signature is required.
                newSignatureRequired = true;
            }
        }

        return newSignatureRequired;
    }

    /**
     * Checks if the new and old device id are different. If so, return true.
     */
    private boolean didNexonDeviceIdChange() {
        // Compares, ignoring case, against the UUID from the last successful resume. An empty
        // generatedValues counts as changed, so until a resume succeeds every resume asks for a
        // signature, subject to the cooldown.
        boolean nexonDeviceIdChanged = false;
        String oldNexonDeviceId = (String) generatedValues.get("nexon_device_id");
        String newNexonDeviceId = (String) latestValues.get("nexon_device_id");

        NxLogger.verbose(TAG, "[didNexonDeviceIdChange] Current nexon device id: %s", oldNexonDeviceId);
        NxLogger.verbose(TAG, "[didNexonDeviceIdChange] Latest nexon device id: %s", newNexonDeviceId);

        //no stored device id, nothing to compare it to
        if (oldNexonDeviceId == null) {
            nexonDeviceIdChanged = true;
        } else if (!oldNexonDeviceId.equalsIgnoreCase(newNexonDeviceId)) {
            //else if they are not the same new signature is required
            nexonDeviceIdChanged = true;
        }

        return nexonDeviceIdChanged;
    }

    /**
     * Grab latest obtained config values.
     */
    private String getServerUrl() {
        // The api_server_url config value is cast, unchecked, to a map from environment name to
        // base URL. The base URL is joined directly to SIGNATURE_PATH, so it must end with a path
        // separator.
        Map<String, String> serverUrlMap = (Map<String, String>) NxConfigurationManager.getInstance()
                .getAnalyticsConfiguration()
                .getClientConfig()
                .getConfigValue("api_server_url");

        return serverUrlMap.get(NxActivityManager.getInstance().getNxSignalOptions().getEnvironment());
    }

    /**
     * NxHttpTaskHandler delegate method.
     */
    @Override
    public void handleSuccessfulHttpTaskCallback(NxHttpTask task) {
        //NOTE: the url is compared here to ensure that it matches otherwise
        //the assumptions made further on in this method may be incorrect.
        if (task.getTaskUrl().equalsIgnoreCase(getServerUrl() + SIGNATURE_PATH)) {
            // Outcomes: a 200 with a non-empty sig stores the signature; a 200 with bad JSON or an
            // empty sig, or any non-503 status, finishes the resume unsigned; a 503 or an invalid
            // task schedules a retry and leaves the resume in progress.
            boolean retrySignature = false;

            if (task.isValid()) {
                if (task.getStatusCode() == 200) {
                    String httpResponse = task.getStringBody();

                    try {
                        JSONObject responseJson = new JSONObject(httpResponse);
                        // getString throws when sig is missing, which lands in the catch and
                        // leaves the signature null.
                        String computedHash = responseJson.getString("sig");

                        if (computedHash != null && !computedHash.isEmpty()) {
                            latestValues.put("signature", computedHash);
                            NxLogger.verbose(TAG, "[handleHttpTaskCallback] Signature obtained.");
                        } else {
                            NxLogger.error(TAG, "[handleHttpTaskCallback] Signature was null or empty.");
                        }

                    } catch (JSONException e) {
                        NxLogger.error(TAG, "[handleHttpTaskCallback] Error extracting signature from JSON object %s.", e.getMessage());
                    }

                } else {
                    NxLogger.error(TAG, "[handleHttpTaskCallback] Got Non 200 status code %d for signature request.", task.getStatusCode());

                    NxLogger.error(TAG, "[handleHttpTaskCallback] Body response:\n" + task.getStringBody());

                    //retry if it is a 503
                    if (task.getStatusCode() == 503) {
                        retrySignature = true;
                    }
                }
            } else {
                retrySignature = true;
            }

            if (retrySignature) {
                // A new java.util.Timer runs one retry after 1000 * 15 = 15000 ms. The retry
                // re-enters sendSignatureRequest, where the device ID still counts as changed and
                // at least 15 seconds have passed since the request, so it sends again.
                Timer timer = new Timer();
                timer.schedule(new SignatureRetryTask(this), 1000 * SIGNATURE_COOLDOWN_SECONDS);
            } else {
                asynchronousFinishOnResume();
            }

        }

    }

    /**
     * NxHttpTaskHandler delegate method.
     */
    @Override
    public void handleFailedHttpTaskCallback(NxHttpTask task) {
        // A failure at the transport level is not retried; the resume finishes without a
        // signature.
        NxLogger.error(TAG, "HTTP signature request failed. Status code: %d", task.getStatusCode());

        asynchronousFinishOnResume();
    }

    /**
     * Asynchronous on resume completion. Stores the obtained values and marks
     * this instance ready once a platform device ID and a signature exist.
     */
    private void asynchronousFinishOnResume() {
        // Reached from every ending of a resume except a pending retry; it must end by clearing
        // the in-progress flag, or no later onResume could start.
        String nexonDeviceId = (String) latestValues.get("nexon_device_id");
        String platformDeviceId = (String) latestValues.get("platform_device_id");
        String signature = (String) latestValues.get("signature");
        
        // Carries the stored developer player ID into the new values, so the map swap below does
        // not lose it.
        if (storageJson.has("developer_player_id")) {
            try {
                latestValues.put("developer_player_id", storageJson.getString("developer_player_id"));
            } catch (JSONException e) {
                NxLogger.warn(TAG, "[asynchronousFinishOnResume] No developer player id");
            }
        }

        // Needs both a platform ID and a fresh signature; otherwise storage, generatedValues and
        // ready are left as they were.
        if (platformDeviceId != null && signature != null) {
            //store properties that were obtained
            try {
                // These three keys are written to storageJson before the save, so the next startup
                // restores the same device UUID and skips a new signature.
                storageJson.put("nexon_device_id", nexonDeviceId);
                storageJson.put("platform_device_id", platformDeviceId);
                storageJson.put("signature", signature);
                saveGeneratedValues();
            } catch (JSONException e) {
                NxLogger.error(TAG, "[asynchronousFinishOnResume] Error putting new values into the storageJson object.");
            }

            //generate the static values
            generateStaticValues();

            //update the generated values that will be accessed with accessor method
            generatedValues = latestValues;

            //Ready now true
            ready = true;

            //notify the activity manager now that it is ready
            NxActivityManager.getInstance().notifySignatureReady();
        }

        // These warnings are logged only while ready is false, so after one successful resume a
        // later unsigned resume logs nothing here.
        if (!ready) {

            if (platformDeviceId == null) {
                NxLogger.warn(TAG, "[asynchronousFinishOnResume] NxSDKGeneratedValues not ready because AAID not obtained.");
            }

            if (signature == null) {
                NxLogger.warn(TAG, "[asynchronousFinishOnResume] NxSDKGeneratedValues not ready because signature not obtained.");
            }
        }

        if (nexonDeviceId != null) {
            NxLogger.info(TAG, "[asynchronousFinishOnResume] Nexon Device ID: %s", nexonDeviceId);
        }

        // Clears the flag set in onResume, so the next onResume call can queue another ResumeTask.
        setResumeInProgress(false);
        NxLogger.info(TAG, "[asynchronousFinishOnResume] NxSDKGeneratedValues update finished.");
    }

    /**
     * NxStorageSaveTaskHandler delegate method for
     * concluding succesful save operation.
     */
    @Override
    public void handleSuccessfulSaveTaskCallback(NxStorageSaveTask task) {
        // Storage asks this handler for the content at save time, so each file gets its current
        // value: the whole storageJson, or the timestamp or session ID as a decimal string, for
        // example 42 becomes "42".
        if (task.getLocalPath().equalsIgnoreCase(GENERATED_VALUES_FILE)) {
            task.saveString(storageJson.toString());
        } else if (task.getLocalPath().equalsIgnoreCase(LAST_EVENT_SENT_FILE)) {
            task.saveString(getLastEventSentTimestamp() + "");
        } else if (task.getLocalPath().equalsIgnoreCase(SESSION_ID_FILE)) {
            task.saveString(getSessionId() + "");
        }
    }

    /**
     * NxStorageSaveTaskHandler delegate method for
     * concluding failed save operation.
     */
    @Override
    public void handleFailedSaveTaskCallback(NxStorageSaveTask task) {
        // Save failures are only logged; in-memory values stay as they are and nothing is re-saved
        // here.
        NxLogger.error(TAG, "[handleFailedSaveTaskCallback] Failure in getting a handle to write to storage file %s",
                GENERATED_VALUES_FILE);

        NxLogger.error(TAG, "[handleFailedSaveTaskCallback] Failed to save to file %s", task.getLocalPath());
    }


    /**
     * Generates all the values that are not dependent on asynchronous tasks.
     */
    private void generateStaticValues() {
        // Runs only after a signature is obtained. It adds app, device and config values to
        // latestValues just before that map becomes generatedValues.
        NxAndroidHelper androidHelper = NxAndroidHelper.getInstance();
        NxClientAnalyticsConfig clientConfig = NxConfigurationManager.getInstance().getAnalyticsConfiguration().getAnalyticsConfig();
        //Determine device type
        String deviceType = "tablet";
        if (NxUtils.isPhone()) {
            deviceType = "phone";
        }

        //Determine the app's version
        PackageManager pManager = androidHelper.getMainActivity().getPackageManager();
        String pName = androidHelper.getMainActivity().getPackageName();

        latestValues.put("partner_id", clientConfig.getConfigValue("partner_id"));

        if (NxUtils.isUnity()) {
            latestValues.put("app_type", "unity");
        } else {
            latestValues.put("app_type", "android_native");
        }

        latestValues.put("app_locale", Locale.getDefault().toString());

        latestValues.put("env", androidHelper.getOptions().getEnvironment());

        try {
            // Flag 0 asks for basic package info only; if the package name is not found, the
            // version falls back to 0.0.0.
            PackageInfo pInfo = pManager.getPackageInfo(pName, 0);
            String versionName = pInfo.versionName;
            NxLogger.verbose(TAG, "[generateStaticValues] version:" + versionName);
            latestValues.put("app_version", versionName);

        } catch (PackageManager.NameNotFoundException e) {
            NxLogger.error(TAG, "[generateStaticValues] Unable to obtain app version. Using 0.0.0. %s", e.getMessage());
            latestValues.put("app_version", "0.0.0");
        }

        latestValues.put("device_type", deviceType);
        latestValues.put("device_make", androidHelper.getDeviceMake());
        latestValues.put("device_model", androidHelper.getDeviceModel());
        latestValues.put("device_name", androidHelper.getDeviceName());
        latestValues.put("os_platform", androidHelper.getOSPlatform());
        latestValues.put("os_name", androidHelper.getOSName());
        latestValues.put("sdk_version", NxActivityManager.getInstance().getSDKVersion());
        latestValues.put("sdk_version_config", clientConfig.getConfigValue("sdk_version_config"));

        NxLogger.info(TAG, "[generateStaticValues] SDK Version:%s", NxActivityManager.getInstance().getSDKVersion());
    }

    /**
     * isResumeInProgress accessor method.
     */
    private boolean isResumeInProgress() {
        // updateLock is separate from RESUME_LOCK. It guards every read and write of the flag,
        // including the one in asynchronousFinishOnResume, which never takes RESUME_LOCK.
        synchronized (updateLock) {
            return updateInProgress;
        }
    }

    /**
     * resume update in progress mutator.
     */
    private void setResumeInProgress(boolean resumeInProgress) {
        synchronized (updateLock) {
            this.updateInProgress = resumeInProgress;
        }
    }

    /**
     * ready accessor method.
     */
    public boolean isReady() {
        // Becomes true after the first successful resume and stays true after that.
        return ready;
    }

    /**
     * generatedValues accessor method.
     */
    public Map<String, Object> getGeneratedValues() {
        // Returns the live map, not a copy; after a successful resume it is the same object that
        // was latestValues.
        return generatedValues;
    }

    /**
     * Stores SDK generated values.
     */
    private void saveGeneratedValues() {
        //get handle to the storage
        NxStorage.getInstance().saveToFile(GENERATED_VALUES_FILE, this);
    }
}
