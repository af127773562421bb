package com.callalin.platform.store;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.AsyncTask;

import com.callalin.platform.store.billing.Billing;
import com.callalin.platform.store.billing.Logger;
import com.callalin.platform.store.billing.vendor.BillingVendorManager;
import com.callalin.platform.store.internal.Utility;
import com.callalin.platform.store.internal.Validate;

import java.util.Locale;
import java.util.concurrent.Executor;

import unnamed.NexonStoreInitCallback;

/**
 * The main class in the store SDK.
 */
public class NexonStore {

    /** Constant that declares the market type */
    public static final String MARKET_TYPE = "gps";
    /** Constant that declares the user type */
    public static final String USER_TYPE = "toy";

    private static final String TAG = NexonStore.class.getName();
    private static final String CLIENT_ID_META_KEY = "com.callalin.platform.store.NexonStoreClientId";
    private static final String DEFAULT_SCHEME = "https";
    private static final String DEFAULT_DOMAIN = "api.store.example";

    private static final String TICKET_PREFIX = "ttc.ne1.";
    private static Context applicationContext;
    private static Activity activityForDebug;
    private static volatile Executor executor;

    private static volatile String clientId;
    private static volatile String ticket;
    private static volatile String serverDomain = DEFAULT_DOMAIN;
    private static volatile String serverScheme = DEFAULT_SCHEME;
    private static volatile boolean debugEnabled = false;

    private static Boolean initialized = Boolean.valueOf(false);
    private static final Object lock = new Object();

    /**
     * Receives the end of initialize: a null error means success.
     */
    public interface InitializeCallback {
        void onInitialized(Error error);
    }

    /**
     * An initialization error with its code, message and description.
     */
    public static class Error {
        public int code;
        public String message;
        public String description;

        public Error(int code, String message, String description) {
            this.code = code;
            this.message = message;
            this.description = description;
        }

        @Override
        public String toString() {
            return "code:" + code + ", message:" + message + ", description:" + description;
        }
    }

    /**
     * Marks the initialization parameter.
     *
     * @param initialized flag that designate the store initialized.
     */
    static public Boolean setInitialized(Boolean initialized) {
        NexonStore.initialized = initialized;
        return initialized;
    }

    /**
     * Method that initialize the store SDK with a callback instance.
     *
     * @param context                  The default context used to call for the store SDK through this Activity.
     * @param initializeCallback       The callback to notify when initialization completes.
     *
     * @throws NexonStoreException
     */
    public synchronized static void initialize(
            final Context context,
            InitializeCallback initializeCallback) {
        // A repeat call skips all setup and reports to the callback at once with a null result.
        if (initialized == true) {
            if (initializeCallback != null) {
                initializeCallback.onInitialized(null /* result */);
            }
            return;
        }

        Validate.notNull(context, "ApplicationContext");
        // Only the application context is kept, so a passed Activity is never held by this static
        // field.
        applicationContext = context.getApplicationContext();

        Validate.hasInternetPermissions(context);
        Validate.hasBillingPermission(context);

        loadClientIdFromManifest(applicationContext);

        // The flag is set before the billing vendor is initialized, so a second call made while
        // that is still running returns at once.
        initialized = true;

        // Each full initialization creates a new ticket. After dispose, the next initialize
        // replaces the previous one.
        setTicket(TICKET_PREFIX + Utility.getUUID());

        // The original context is passed here, not the stored application context.
        BillingVendorManager.getInstance().initializeIAB(
                context, clientId, new NexonStoreInitCallback(initializeCallback));
    }

    /**
     * Passes activity results to the billing module.
     *
     * @param requestCode Request code for the purchase.
     * @param resultCode The responseCode of the purchase's result.
     * @param data The data of the purchase's result.
     */
    public static void handleActivityResult(
            int requestCode,
            int resultCode,
            Intent data) {
        Billing.handleActivityResult(requestCode, resultCode, data);
    }

    /**
     * Dispose the store SDK.
     */
    public static void dispose() {
        BillingVendorManager.getInstance().dispose();
        // After this, initialize runs in full again: permission checks, a manifest read and a new
        // ticket.
        NexonStore.initialized = false;
    }

    /**
     * Returns whether the store was initialized with Initialize method.
     *
     * @return Whether initialization completed.
     */
    public synchronized static boolean isInitialized() {
        return initialized;
    }

    /**
     * Return whether the debug mode is enabled.
     * @return Flag that showing state of debug mode.
     */
    public static boolean isDebugEnabled() {
        return debugEnabled;
    }

    /**
     * Sets whether the debug mode that is enabled.
     *
     * @param debugEnabled flag that turns on and off the debug mode as needed.
     */
    public static void setIsDebugEnabled(boolean debugEnabled) {
        NexonStore.debugEnabled = debugEnabled;
    }

    /**
     * Gets the domain name of the store server.
     * @return The domain name of the store server.
     */
    public static String getServerDomain() {
        return serverDomain;
    }

    /**
     * Sets up the domain name of the store server.
     *
     * @param serverDomain domain name of the store server.
     */
    public static void setServerDomain(String serverDomain) {
        Logger.w(TAG, "WARNING: Calling setServerDomain from non-DEBUG code.");
        NexonStore.serverDomain = serverDomain;
    }

    /**
     * Gets the server scheme of the store server.
     * @return The server scheme of the store server.
     */
    public static String getServerScheme() {
        return serverScheme;
    }

    /**
     * Sets up the server scheme of the store server.
     *
     * @param serverScheme the server scheme of the store server.
     */
    public static void setServerScheme(String serverScheme) {
        Logger.w(TAG, "WARNING: Calling setServerScheme from non-DEBUG code.");
        NexonStore.serverScheme = serverScheme;
    }

    /**
     * Returns the application context set during initialization.
     * @return The application context.
     * @throws NexonStoreException
     */
    public static Context getApplicationContext() {
        // Requires initialize to have run first.
        Validate.isInitialized();

        return applicationContext;
    }

    public static String getSdkVersion() {
        return "0.0.4";
    }

    //
    // app settings access
    //
    /**
     * Returns the store client Id.
     * @return The Instance used to query for client Ids of the store server
     * @throws NexonStoreException
     */
    public static String getClientId() {
        // Requires initialize to have run first. A null result means no id came from setClientId
        // or the manifest.
        Validate.isInitialized();

        return clientId;
    }

    /**
     * Sets up the store client Id.
     * @param clientId client Id.
     */
    public static void setClientId(String clientId) {
        NexonStore.clientId = clientId;
    }

    /**
     * Returns the store ticket.
     * @return The instance used to query for ticket of the store server
     */
    public static String getTicket() { return ticket; }

    /**
     * Sets up the store ticket.
     * @param ticket Ticket
     */
    public static void setTicket(String ticket) { NexonStore.ticket = ticket; }


    /**
     * Gets the Executor that is used to schedule work on threads
     * for the store.
     * @return Executor that can currently be used to schedule work on threads.
     */
    public static Executor getExecutor() {
        synchronized (lock) {
            // Falls back to the shared AsyncTask pool on first use if setExecutor was never
            // called.
            if (executor == null) {
                executor = AsyncTask.THREAD_POOL_EXECUTOR;
            }
        }
        return executor;
    }

    /**
     * Sets the Executor to be used to schedule work on threads for the store.
     *
     * @param executor Executor that can be used to schedule work on threads.
     */
    public static void setExecutor(Executor executor) {
        // A null executor is rejected rather than taken as a request to go back to the default
        // pool.
        Validate.notNull(executor, "executor");
        synchronized (lock) {
            NexonStore.executor = executor;
        }
    }

    /**
     * Sets the Activity used for debugging.
     *
     * @param activityForDebug The Activity used for debugging.
     */
    public static void setActivityForDebug(Activity activityForDebug) {
        NexonStore.activityForDebug = activityForDebug;
    }

    public static Activity getActivityForDebug() {
        return activityForDebug;
    }

    /**
     * Private method.
     * Hidden API method. Use the Client Id configured to the application manifest.
     *
     * @param context Application context to be used to read the manifest.
     */
    /**
     * 비공개 내부 함수
     * Hidden API method. 응용 프로그램에서 가져온 매니페스트 파일을 통해 Client Id를 설정합니다.
     *
     * @param context 응용프로그램의 Context
     */
    static void loadClientIdFromManifest(Context context) {
        if (context == null) {
            // A null context leaves the client id as it is.
            return;
        }

        ApplicationInfo ai = null;
        try {
            PackageManager pm = context.getPackageManager();
            ai = pm.getApplicationInfo(
                    context.getPackageName(), PackageManager.GET_META_DATA);
        } catch (PackageManager.NameNotFoundException e) {
            // if we can't find it in the manifest, just return
            return;
        }

        // An id already set through setClientId is kept, and the manifest value is ignored.
        if (ai == null || ai.metaData == null || NexonStore.clientId != null) {
            return;
        }

        Object clientId = ai.metaData.get(CLIENT_ID_META_KEY);
        if (clientId instanceof String) {
            String clientIdStr = (String)clientId;

            // The prefix match ignores case, and four characters are cut off, so "NXP_12345" and
            // "nxp_12345" both give "12345".
            if (clientIdStr.toLowerCase(Locale.ROOT).startsWith("nxp_")) {
                NexonStore.clientId = clientIdStr.substring(4);
            } else {
                NexonStore.clientId = clientIdStr;
            }
        } else if (clientId instanceof Integer) {
            throw new NexonStoreException("Client Ids cannot be directly placed in the manifest."
                    + "They must be prefixed by 'NXP_' or be placed in the string resource file.");
        }
    }
}
