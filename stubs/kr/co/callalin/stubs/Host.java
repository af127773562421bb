// The Android host of a run: Robolectric plays the device. It starts the stand-in account and stamp servers,
// launches the game's activity, launches the activities the SDK starts and hands their results back,
// and reports each result, toast, dialog and screen change to the console (or a test).
package kr.co.callalin.stubs;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.ComponentName;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import com.callalin.platform.store.NexonStore;
import com.callalin.platform.store.stub.StampServer;
import com.epicgames.ue4.GameActivity;
import com.google.gson.Gson;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.List;

import kr.co.callalin.android.sns.api.request.NXOneIdRequestType;
import kr.co.callalin.mdev.android.view.NXEditText;
import kr.co.callalin.android.sns.legoid.NPLegoIdAccessToken;
import kr.co.callalin.android.sns.twitter.NPTwitter;
import com.callalin.android.NXNexonCom;
import kr.co.callalin.android.sns.nxnet.api.request.NXNetRequestType;
import kr.co.callalin.android.sns.nxnet.session.NXNetSessionManager;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.gcm.NXBaseGcmIntentService;
import kr.co.callalin.npaccount.pref.NPCommonPrefCtl;
import kr.co.callalin.npaccount.session.NXToySessionManager;
import kr.co.callalin.npaccount.stats.NPMapWrapper;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

import com.lanlevel.nxsignal.NxActivityManager;
import com.lanlevel.nxsignal.adapters.NxAdapterManager;
import com.lanlevel.nxsignal.config.NxConfigurationManager;
import com.lanlevel.nxsignal.event.NxSDKGeneratedValues;
import com.lanlevel.nxsignal.networking.NxHttpService;
import com.lanlevel.nxsignal.queue.DispatchQueue;
import com.lanlevel.nxsignal.storage.NxStorage;
import com.lanlevel.nxsignal.utils.NxAndroidHelper;

import standin.AnalyticsCollector;
import unnamed.DispatchQueueManager;

import static org.robolectric.Shadows.shadowOf;

public class Host {
    public final ToyAccountServer server;
    public final AnalyticsCollector analytics = new AnalyticsCollector();
    public final StampServer stamps = new StampServer();
    public final GameActivity game;
    /** Every result that reached a printing listener, in order. */
    public final List<NXToyResult> results = new ArrayList<NXToyResult>();

    private final PrintStream out;
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<ActivityController<? extends Activity>>();
    private final List<Integer> requestCodes = new ArrayList<Integer>();
    private int toasts;
    private int dialogs;

    public Host(PrintStream out) throws Exception {
        this.out = out;
        // A new process: the SDK's singletons from an earlier run in this sandbox are dropped.
        for (Class<?> type : new Class<?>[]{NPAccount.class, NXToySessionManager.class, NPCommonPrefCtl.class, NXToyLocaleManager.class, NXNetSessionManager.class, kr.co.callalin.npaccount.plate.NXPlateManager.class}) {
            java.lang.reflect.Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        dropAnalytics();
        server = new ToyAccountServer().start(0);
        NXToyRequestType.setServerURL(server.getURL());
        analytics.start(0);
        NPMapWrapper.setServerUrl("http://127.0.0.1:" + analytics.getPort() + "/");
        NexonStore.dispose();
        stamps.start(0);
        NexonStore.setServerScheme("http");
        NexonStore.setServerDomain("127.0.0.1:" + stamps.getPort());
        NexonStore.setClientId("npaccount-store");
        oneId.start(0);
        NXOneIdRequestType.setTestHost("127.0.0.1:" + oneId.getPort());
        NXOneIdRequestType.setUseDebugServer(true);
        NXNexonCom.setMemberServerURL(server.getURL() + "/member");
        startSignInServers();
        nxNet.start(0);
        NXNetRequestType.setTestHost("127.0.0.1:" + nxNet.getPort());
        NXNetRequestType.setUseDebugServer(true);
        ActivityController<GameActivity> controller = Robolectric.buildActivity(GameActivity.class).setup();
        stack.add(controller);
        requestCodes.add(-1);
        game = controller.get();
        out.println("activity " + GameActivity.class.getName());
    }

    /** The game's manifest states a global service; NPAccount reads it when the game creates it. */
    public static void setGlobalService() {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName()).applicationInfo.metaData
                .putBoolean(NPAccount.SERVICE_GLOBAL_META_KEY, true);
    }

    public NPAccount account() {
        return game.npAccount;
    }

    public Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    public NPListener printer() {
        return new NPListener() {
            @Override
            public void onResult(NXToyResult result) {
                results.add(result);
                Object set = null;
                try {
                    set = result.getClass().getField("result").get(result);
                } catch (Exception e) {
                    // a plain NXToyResult carries no result set
                }
                out.println("result " + result.requestTag + " " + result.errorCode + " " + result.errorText + " "
                        + (set == null ? "{}" : new Gson().toJson(set)));
            }
        };
    }

    /**
     * Runs the main looper and waits for the SDK's request threads until nothing moves any more.
     */
    public void settle() throws InterruptedException {
        int quiet = 0;
        while (quiet < 3) {
            boolean moved = shadowOf(android.os.Looper.getMainLooper()).isIdle() == false;
            shadowOf(android.os.Looper.getMainLooper()).idle();
            moved |= report();
            moved |= launchStarted();
            moved |= finishDone();
            moved |= browse();
            moved |= browsePage();
            if (sdkThreadsBusy()) {
                moved = true;
            }
            quiet = moved ? 0 : quiet + 1;
            Thread.sleep(moved ? 5 : 20);
        }
    }

    private boolean sdkThreadsBusy() {
        for (java.util.Map.Entry<Thread, StackTraceElement[]> e : Thread.getAllStackTraces().entrySet()) {
            if (e.getKey() == Thread.currentThread() || !e.getKey().isAlive()) {
                continue;
            }
            for (StackTraceElement frame : e.getValue()) {
                String c = frame.getClassName();
                if ((c.startsWith("kr.co.callalin.") && !c.startsWith("kr.co.callalin.stubs.")) || c.startsWith("unnamed.")
                        || c.startsWith("com.nostra13.") || c.startsWith("com.callalin.platform.store.")) {
                    return true;
                }
            }
            // The store's request queues: a dispatcher is busy unless it waits for the next request.
            StackTraceElement[] stack = e.getValue();
            if (stack.length > 0 && stack[stack.length - 1].getClassName().startsWith("com.android.volley.")
                    && !java.util.Arrays.toString(stack).contains("PriorityBlockingQueue.take")) {
                return true;
            }
        }
        return false;
    }

    private boolean report() {
        boolean moved = false;
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            out.println("toast " + ShadowToast.getTextOfLatestToast());
            moved = true;
        }
        List<Dialog> shown = ShadowDialog.getShownDialogs();
        while (dialogs < shown.size()) {
            Dialog dialog = shown.get(dialogs++);
            StringBuilder line = new StringBuilder("dialog");
            if (dialog instanceof AlertDialog) {
                ShadowAlertDialog shadow = shadowOf((AlertDialog) dialog);
                if (shadow.getTitle() != null && shadow.getTitle().length() > 0) {
                    line.append(" [").append(shadow.getTitle()).append("]");
                }
                View custom = dialog.findViewById(android.R.id.custom);
                line.append(" ").append(android.text.TextUtils.isEmpty(shadow.getMessage()) && custom instanceof ViewGroup && ((ViewGroup) custom).getChildAt(0) instanceof TextView
                        ? ((TextView) ((ViewGroup) custom).getChildAt(0)).getText().toString().replace('\n', ' ') : shadow.getMessage());
                for (int which : new int[]{AlertDialog.BUTTON_POSITIVE, AlertDialog.BUTTON_NEGATIVE, AlertDialog.BUTTON_NEUTRAL}) {
                    Button button = ((AlertDialog) dialog).getButton(which);
                    if (button != null && button.getVisibility() == View.VISIBLE) {
                        line.append(" (").append(button.getText()).append(")");
                    }
                }
            } else {
                line.append(" ").append(dialog.getClass().getSimpleName());
            }
            out.println(line);
            moved = true;
        }
        return moved;
    }

    private boolean launchStarted() throws InterruptedException {
        ShadowActivity.IntentForResult started = shadowOf(top()).getNextStartedActivityForResult();
        if (started == null) {
            return false;
        }
        if (started.intent.getComponent() == null && PackageManager.ACTION_REQUEST_PERMISSIONS.equals(started.intent.getAction())) {
            // The system's permission prompt is not launched; its answer is given by hand.
            permissionPrompt = started.intent;
            permissionAsker = top();
            out.println("system " + started.intent.getAction());
            return true;
        }
        Activity caller = top();
        if (android.content.Intent.ACTION_CHOOSER.equals(started.intent.getAction())) {
            return pickImage(caller, started.intent);
        }
        if (started.intent.getComponent() == null) {
            // An outside app's screen (the Google sign-in): it answers from what its intent carries.
            out.println("activity " + started.intent.getAction());
            shadowOf(caller).receiveResult(started.intent, Activity.RESULT_OK, started.intent);
            return true;
        }
        if (clearTop(started.intent)) {
            return true;
        }
        out.println("activity " + started.intent.getComponent().getClassName());
        try {
            Class<? extends Activity> type = Class.forName(started.intent.getComponent().getClassName()).asSubclass(Activity.class);
            ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, started.intent);
            if (started.requestCode >= 0) {
                shadowOf(controller.get()).setCallingActivity(new ComponentName(caller, caller.getClass()));
            }
            stack.get(stack.size() - 1).pause();
            stack.add(controller);
            requestCodes.add(started.requestCode);
            controller.setup();
        } catch (ClassNotFoundException e) {
            out.println("error no activity " + e.getMessage());
        }
        return true;
    }

    private boolean finishDone() {
        for (int i = stack.size() - 1; i > 0; i--) {
            Activity activity = stack.get(i).get();
            if (!activity.isFinishing()) {
                continue;
            }
            ActivityController<? extends Activity> controller = stack.remove(i);
            int requestCode = requestCodes.remove(i);
            int resultCode = shadowOf(activity).getResultCode();
            out.println("finished " + activity.getClass().getName() + " result " + resultCode);
            controller.pause().stop().destroy();
            if (requestCode >= 0) {
                shadowOf(stack.get(i - 1).get()).receiveResult(activity.getIntent(), resultCode, shadowOf(activity).getResultIntent());
            }
            if (i == stack.size()) {
                stack.get(i - 1).resume();
            }
            return true;
        }
        return false;
    }

    private Dialog topDialog() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return dialog != null && dialog.isShowing() ? dialog : null;
    }

    private View root() {
        Dialog dialog = topDialog();
        return dialog != null ? dialog.getWindow().getDecorView() : top().findViewById(android.R.id.content);
    }

    private void collect(View view, List<View> into) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        into.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), into);
            }
        }
    }

    /** The visible web views under a window's root view. */
    private List<android.webkit.WebView> webViews(View root) {
        List<View> views = new ArrayList<View>();
        collect(root, views);
        List<android.webkit.WebView> webs = new ArrayList<android.webkit.WebView>();
        for (View view : views) {
            if (view instanceof android.webkit.WebView) {
                webs.add((android.webkit.WebView) view);
            }
        }
        return webs;
    }

    private String idName(View view) {
        try {
            return view.getId() == View.NO_ID ? "-" : view.getResources().getResourceEntryName(view.getId());
        } catch (RuntimeException e) {
            return "-";
        }
    }

    /**
     * The visible views of the top dialog, or else of the top activity, that have an id or text.
     */
    public List<View> views() {
        List<View> all = new ArrayList<View>();
        collect(root(), all);
        List<View> named = new ArrayList<View>();
        for (View view : all) {
            if (!idName(view).equals("-") || (view instanceof TextView && ((TextView) view).getText().length() > 0)) {
                named.add(view);
            }
        }
        return named;
    }

    public void screen() {
        Dialog dialog = topDialog();
        out.println("screen " + (dialog != null ? dialog.getClass().getName() : top().getClass().getName()));
        for (View view : views()) {
            out.println("  " + idName(view) + " " + view.getClass().getSimpleName()
                    + (view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : ""));
        }
    }

    public View find(String idOrText) {
        for (View view : views()) {
            if (idName(view).equals(idOrText) || (view instanceof TextView && ((TextView) view).getText().toString().equals(idOrText))) {
                return view;
            }
        }
        return null;
    }

    /**
     * Taps the n-th (from 0) visible view with this id name or text.
     */
    public boolean tap(String idOrText, int n) {
        for (View view : views()) {
            if ((idName(view).equals(idOrText) || (view instanceof TextView && ((TextView) view).getText().toString().equals(idOrText))) && n-- == 0) {
                if (!view.hasOnClickListeners() && view.getParent() instanceof android.widget.AdapterView) {
                    // an item of a list that answers as a whole, such as a dialog's choices
                    android.widget.AdapterView<?> list = (android.widget.AdapterView<?>) view.getParent();
                    int position = list.getPositionForView(view);
                    return list.performItemClick(view, position, list.getItemIdAtPosition(position));
                }
                return view.performClick();
            }
        }
        out.println("error no view " + idOrText);
        return false;
    }

    public void type(String id, String text) {
        View view = find(id);
        if (view instanceof TextView) {
            // a field typed into has the focus
            shadowOf(top()).setCurrentFocus(view);
            ((TextView) view).setText(text);
        } else if (view instanceof android.widget.NumberPicker) {
            ((android.widget.NumberPicker) view).setValue(Integer.parseInt(text));
        } else if (view instanceof NXEditText) {
            ((NXEditText) view).setText(text);
        } else {
            out.println("error no field " + id);
        }
    }

    public void back() {
        Dialog dialog = topDialog();
        if (dialog != null) {
            dialog.onBackPressed();
        } else {
            top().onBackPressed();
        }
    }

    public void stop() {
        server.stop();
    }

    public void quit() {
        server.stop();
        stamps.stop();
        analytics.stop();
        oneId.stop();
        nxNet.stop();
    }

    /**
     * The analytics client's singletons of an earlier run are dropped too, and that run's uploader
     * is paused, so the new run starts it afresh against its own collector.
     */
    private static void dropAnalytics() throws Exception {
        DispatchQueue.getQueueWithKey("io.Nx.EventHandler", DispatchQueue.DrainStrategy.SERIAL).setPauseState(true);
        for (Class<?> type : new Class<?>[]{NxAndroidHelper.class, NxActivityManager.class, NxConfigurationManager.class,
                NxStorage.class, NxSDKGeneratedValues.class, NxAdapterManager.class, NxHttpService.class, DispatchQueueManager.class}) {
            java.lang.reflect.Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
    }

    /** Prints each event the analytics collector has received, one a line. */
    public void collector() {
        for (org.json.JSONObject event : analytics.events()) {
            out.println("collector " + event);
        }
    }
    /** The web-account (OneId) stand-in; it knows player@example.com with the password secret1. */
    public final OneIdServer oneId = new OneIdServer();
    /** The Twitter and LEGO ID stand-ins live as long as the process: twitter4j reads its URLs once. */
    public static TwitterServer twitter;
    public static LegoIdServer legoId;

    private static void startSignInServers() throws Exception {
        if (twitter == null) {
            twitter = new TwitterServer("npaccount://twitter-callback").start(0);
            legoId = new LegoIdServer().start(0);
        }
        NPTwitter.setServerUrl(twitter.getUrl());
        NPLegoIdAccessToken.setPartnerTokenUrl(legoId.getPartnerTokenUrl());
    }

    /**
     * Plays the browser for a sign-in page a dialog's web view loads from a stand-in: its redirect
     * goes to the page's client as the web view would start it.
     */
    private boolean browse() {
        List<android.webkit.WebView> webs = new ArrayList<android.webkit.WebView>();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                webs.addAll(webViews(dialog.getWindow().getDecorView()));
            }
        }
        for (android.webkit.WebView web : webs) {
            String url = shadowOf(web).getLastLoadedUrl();
            if (url == null || url.equals(pages.get(web)) || !url.startsWith("http://127.0.0.1")) {
                return false;
            }
            pages.put(web, url);
            try {
                java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
                page.setInstanceFollowRedirects(false);
                if (page.getResponseCode() / 100 == 3) {
                    out.println("browser " + page.getHeaderField("Location"));
                    shadowOf(web).getWebViewClient().onPageStarted(web, page.getHeaderField("Location"), null);
                }
            } catch (java.io.IOException e) {
                out.println("browser error " + e.getMessage());
            }
            return true;
        }
        return false;
    }

    /**
     * Names the user the social sign-in stand-in of that type answers as; a null name cancels its
     * next sign-in.
     */
    public void snsUser(int type, String id, String name) {
        boolean cancel = name == null;
        switch (type) {
            case 101:
                if (cancel) com.facebook.login.LoginManager.cancel(); else com.facebook.login.LoginManager.signedInUser(id, name);
                break;
            case 102:
                twitter.signedInUser(cancel ? 0 : Long.parseLong(id), name);
                break;
            case 103:
                if (cancel) com.google.android.gms.auth.api.signin.GoogleSignInApi.cancel(); else com.google.android.gms.auth.api.signin.GoogleSignInApi.signedInUser(id, name);
                break;
            case 104:
                if (cancel) com.nhn.android.naverlogin.OAuthLogin.cancel(); else com.nhn.android.naverlogin.OAuthLogin.signedInUser(id, name);
                break;
            case 105:
                if (cancel) net.daum.mf.oauth.MobileOAuthLibrary.cancel(); else net.daum.mf.oauth.MobileOAuthLibrary.signedInUser(id, name);
                break;
            case 106:
                if (cancel) com.lego.android.sdk.legoid.Login.cancel(); else com.lego.android.sdk.legoid.Login.signedInUser(id, name);
                break;
            case 8:
                nxNet.signedInUser(id, name);
                break;
            default:
                out.println("error no sign-in stand-in for type " + type);
                return;
        }
        out.println(cancel ? "sns " + type + " cancels" : "sns " + type + " signs in as " + id + " " + name);
    }

    private final java.util.Set<android.app.Notification> notifications = java.util.Collections.newSetFromMap(new java.util.IdentityHashMap<>());

    /**
     * Sends a push as GCM delivers it: the message broadcast reaches the app's receiver, which starts
     * the push service; the host runs the service and prints each notification it posts.
     */
    public void push(String message, String meta) {
        android.app.Application app = game.getApplication();
        // the game's activity is the launcher a tapped notification opens
        ComponentName launcher = new ComponentName(app, GameActivity.class);
        android.content.IntentFilter filter = new android.content.IntentFilter(android.content.Intent.ACTION_MAIN);
        filter.addCategory(android.content.Intent.CATEGORY_LAUNCHER);
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(launcher);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(launcher, filter);
        app.sendBroadcast(new android.content.Intent("com.google.android.c2dm.intent.RECEIVE").addCategory(app.getPackageName())
                .putExtra(NXBaseGcmIntentService.KEY_MESSAGE, message).putExtra(NXBaseGcmIntentService.KEY_META, meta));
        shadowOf(android.os.Looper.getMainLooper()).idle();
        android.content.Intent started;
        while ((started = shadowOf(app).getNextStartedService()) != null) {
            Robolectric.buildIntentService(NXBaseGcmIntentService.class, started).create().startCommand(0, 1);
        }
        for (android.os.Looper looper : org.robolectric.shadows.ShadowLooper.getAllLoopers()) {
            shadowOf(looper).idle();
        }
        for (android.app.Notification posted : shadowOf((android.app.NotificationManager) app.getSystemService(android.content.Context.NOTIFICATION_SERVICE)).getAllNotifications()) {
            if (!notifications.add(posted) || (posted.flags & android.app.Notification.FLAG_GROUP_SUMMARY) != 0) {
                continue;
            }
            android.os.Bundle extras = posted.extras;
            out.println("notification " + extras.getCharSequence(android.app.Notification.EXTRA_TITLE) + " " + extras.getCharSequence(android.app.Notification.EXTRA_TEXT));
        }
    }

    /**
     * FLAG_ACTIVITY_CLEAR_TOP to an activity already on the stack: those above it finish, and it
     * comes back to the top.
     */
    private boolean clearTop(android.content.Intent intent) {
        if ((intent.getFlags() & android.content.Intent.FLAG_ACTIVITY_CLEAR_TOP) == 0) {
            return false;
        }
        for (int i = stack.size() - 1; i >= 0; i--) {
            if (stack.get(i).get().getClass().getName().equals(intent.getComponent().getClassName())) {
                for (int j = i + 1; j < stack.size(); j++) {
                    stack.get(j).get().finish();
                }
                return true;
            }
        }
        return false;
    }
    /** The NXNet sign-in stand-in: its page signs in the member named by snsUser 8. */
    public final NXNetServer nxNet = new NXNetServer();

    /** The device's SIM: its mobile country code and line number (null: none). */
    public void sim(int mcc, String number) {
        org.robolectric.RuntimeEnvironment.setQualifiers("+mcc" + mcc);
        shadowOf((android.telephony.TelephonyManager) game.getSystemService(android.content.Context.TELEPHONY_SERVICE)).setLine1Number(number);
        out.println("sim mcc " + mcc + " line " + number);
    }

    /** The page the host last played in each web view. */
    private final java.util.Map<android.webkit.WebView, String> pages = new java.util.WeakHashMap<>();

    /**
     * Plays the browser for a page of the account stand-in that the top screen's web view loads:
     * prints "page <status> <url>" and tells the view's client the page started and finished (or failed).
     */
    private boolean browsePage() {
        for (android.webkit.WebView web : webViews(top().getWindow().getDecorView())) {
            String url = shadowOf(web).getLastLoadedUrl();
            if (url == null || url.equals(pages.get(web))) {
                continue;
            }
            if (url.startsWith("javascript:")) {
                pages.put(web, url);
                out.println("script " + (url.length() > 120 ? url.substring(0, 120) + "..." : url));
                return true;
            }
            if (!url.startsWith(NXToyRequestType.getPageServerURL()) && !url.startsWith(NXNexonCom.getMemberServerURL())) {
                continue;
            }
            pages.put(web, url);
            int status;
            String location = null;
            try {
                java.net.HttpURLConnection page = (java.net.HttpURLConnection) new java.net.URL(url).openConnection();
                page.setInstanceFollowRedirects(false);
                status = page.getResponseCode();
                location = page.getHeaderField("Location");
            } catch (java.io.IOException e) {
                status = -1;
            }
            out.println("page " + status + " " + url);
            android.webkit.WebViewClient client = shadowOf(web).getWebViewClient();
            if (client != null && location != null) {
                // a redirect: the web view starts the next address
                out.println("browser " + location);
                client.onPageStarted(web, location, null);
            } else if (client != null) {
                client.onPageStarted(web, url, null);
                if (status == 200) {
                    client.onPageFinished(web, url);
                } else {
                    client.onReceivedError(web, status, "HTTP " + status, url);
                }
            }
            return true;
        }
        return false;
    }

    /** The system's permission prompt last shown, and the activity that asked. */
    private android.content.Intent permissionPrompt;
    private Activity permissionAsker;

    /**
     * The user answers the system's permission prompt: the system keeps what was granted and hands
     * the answer to the activity that asked, as the result of its request.
     */
    public void answerPermissions(String[] permissions, int[] grants) {
        for (int i = 0; i < permissions.length && i < grants.length; i++) {
            if (grants[i] == PackageManager.PERMISSION_GRANTED) {
                shadowOf(game.getApplication()).grantPermissions(permissions[i]);
            }
        }
        android.content.Intent answer = new android.content.Intent().putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_NAMES, permissions)
                .putExtra(PackageManager.EXTRA_REQUEST_PERMISSIONS_RESULTS, grants);
        shadowOf(permissionAsker).receiveResult(permissionPrompt, Activity.RESULT_OK, answer);
    }

    /** What the top screen's page script reaches as window.Android. */
    public Object pageScript() {
        for (android.webkit.WebView web : webViews(top().getWindow().getDecorView())) {
            if (shadowOf(web).getJavascriptInterface("Android") != null) {
                return shadowOf(web).getJavascriptInterface("Android");
            }
        }
        throw new IllegalStateException("no page script interface on " + top().getClass().getName());
    }

    /** Whether the user cancels the next chooser instead of picking. */
    private boolean cancelChooser;

    /**
     * The page on the top screen's web view uses its file input: the web view asks its chrome
     * client for files, and what comes back to the page is printed.
     */
    public void fileInput(boolean cancel) {
        cancelChooser = cancel;
        for (android.webkit.WebView web : webViews(top().getWindow().getDecorView())) {
            if (shadowOf(web).getWebChromeClient() != null) {
                shadowOf(web).getWebChromeClient().onShowFileChooser(web, uris -> out.println("file input " + java.util.Arrays.toString(uris)), null);
                return;
            }
        }
        out.println("error no page with a file input on " + top().getClass().getName());
    }

    /** The user picks an image in the chooser (a small PNG from the account stand-in), or cancels. */
    private boolean pickImage(Activity caller, android.content.Intent chooser) {
        if (cancelChooser) {
            cancelChooser = false;
            out.println("chooser cancelled");
            shadowOf(caller).receiveResult(chooser, Activity.RESULT_CANCELED, null);
            return true;
        }
        android.net.Uri picked = android.net.Uri.parse("content://standin.images/picked.png");
        try (java.io.InputStream in = new java.net.URL(server.getURL() + "/img/picked.png").openStream()) {
            shadowOf(caller.getContentResolver()).registerInputStream(picked, new java.io.ByteArrayInputStream(in.readAllBytes()));
        } catch (java.io.IOException e) {
            out.println("error " + e);
        }
        out.println("chooser picks " + picked);
        shadowOf(caller).receiveResult(chooser, Activity.RESULT_OK, new android.content.Intent().setData(picked));
        return true;
    }
}
