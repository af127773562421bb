// Stand-in for the game engine's host activity: it creates NPAccount as a game does and carries the
// fields, accessors and AndroidThunkJava_* glue that the game's listeners (unnamed.NexonToy*,
// EnterToy*) call; the engine's native methods print what the engine would receive.
package com.epicgames.ue4;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.Html;
import android.widget.Toast;

import java.util.concurrent.atomic.AtomicBoolean;

import kr.co.callalin.mdev.android.permission.NXRuntimePermissionManager;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.listener.NPGCMListener;
import kr.co.callalin.toy.listener.NPListener;

import com.callalin.hit.HttpRequestForSeverSelect;
import com.callalin.hit.ServerInfo;

import unnamed.EnterToyPermissionTask;
import unnamed.ServerZoneCallback;
import unnamed.NexonToyEnterListener;
import unnamed.NexonToyLoginListener;
import unnamed.NexonToyLogoutListener;
import unnamed.NexonToyPromotionListener;
import unnamed.NexonToyPushResultListener;
import unnamed.NexonToyPushToggleListener;
import unnamed.NexonToyUnregisterListener;
import unnamed.NexonToyUserInfoListener;
import android.Manifest;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.support.v4.app.ActivityCompat;
import android.widget.EditText;

import com.tapjoy.TJPlacement;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

import unnamed.TapjoyCategoryEventNamedValueTask;
import unnamed.TapjoyCategoryEventThreeParamsTask;
import unnamed.TapjoyCategoryEventThreeValuesTask;
import unnamed.TapjoyCategoryEventTwoParamsTask;
import unnamed.TapjoyCategoryEventTwoValuesTask;
import unnamed.TapjoyCategoryEventValueTask;
import unnamed.TapjoyEventNameTask;
import unnamed.TapjoyEventValueTask;
import unnamed.TapjoyPlacementListener;
import unnamed.VirtualKeyboardDismissListener;
import unnamed.WriteStoragePermissionDeniedTask;

public class GameActivity extends Activity {

    public static class Log {
        public static void debug(String message) {
            // Prints to standard output, whereas the engine's logger writes to the Android log.
            System.out.println("log " + message);
        }
    }

    public static final int ANDROID_BUILD_VERSION = Build.VERSION.SDK_INT;

    /** The running activity. */
    public static GameActivity a;

    public NPAccount npAccount;
    /** Whether the anti-cheat client gets the npsn. */
    public boolean B;

    private int lastErrorCode;
    private boolean authCrashError;
    private long npsn;
    private String npToken = "";
    private String npaCode = "";
    private int memType = -1;
    private boolean pushEnabled;
    private boolean showPermissionGuide;
    private final AtomicBoolean toyCallDone = new AtomicBoolean(true);
    private NPListener enterListener;
    private final NPGCMListener gcmListener = new NPGCMListener() {
        @Override
        public void onResult(int state) {
            Log.debug("[Toy] gcmInit " + state);
        }
    };

    public static GameActivity Get() {
        return a;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        a = this;
        npAccount = NPAccount.getInstance(this);
        enterListener = new NexonToyEnterListener(this);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        npAccount.onActivityResult(requestCode, resultCode, data);
    }

    public static void a(GameActivity activity, int errorCode) {
        activity.lastErrorCode = errorCode;
    }

    public static void c(GameActivity activity, boolean authCrashError) {
        activity.authCrashError = authCrashError;
    }

    public static void a(GameActivity activity, long npsn) {
        activity.npsn = npsn;
    }

    public static void b(GameActivity activity, String npToken) {
        activity.npToken = npToken;
    }

    public static void c(GameActivity activity, String npaCode) {
        activity.npaCode = npaCode;
    }

    public static void b(GameActivity activity, int memType) {
        activity.memType = memType;
    }

    public static long q(GameActivity activity) {
        return activity.npsn;
    }

    public static int r(GameActivity activity) {
        return activity.memType;
    }

    public static String t(GameActivity activity) {
        return activity.npaCode;
    }

    public static void e(GameActivity activity, boolean pushEnabled) {
        activity.pushEnabled = pushEnabled;
        Log.debug("[Toy] push " + (pushEnabled ? "on" : "off"));
    }

    public static AtomicBoolean m(GameActivity activity) {
        return activity.toyCallDone;
    }

    public static boolean o(GameActivity activity) {
        return activity.showPermissionGuide;
    }

    public static void d(GameActivity activity, boolean showPermissionGuide) {
        activity.showPermissionGuide = showPermissionGuide;
    }

    public static NPListener p(GameActivity activity) {
        return activity.enterListener;
    }

    public static NPGCMListener n(GameActivity activity) {
        return activity.gcmListener;
    }

    public static void u(GameActivity activity) {
        activity.npsn = 0;
        activity.npToken = "";
        activity.npaCode = "";
        activity.memType = -1;
        activity.pushEnabled = false;
    }

    public void AndroidThunkJava_Toy_EnterToy() {
        toyCallDone.set(false);
        runOnUiThread(new EnterToyPermissionTask(this));
    }

    public void AndroidThunkJava_Toy_Login(int loginType) {
        toyCallDone.set(false);
        npAccount.login(a, loginType, new NexonToyLoginListener(this));
    }

    public void AndroidThunkJava_Toy_GetUserInfo() {
        toyCallDone.set(false);
        npAccount.getUserInfo(new NexonToyUserInfoListener(this));
    }

    public void AndroidThunkJava_Toy_Logout() {
        toyCallDone.set(false);
        npAccount.logout(new NexonToyLogoutListener(this));
    }

    public void AndroidThunkJava_Toy_UnregisterService() {
        toyCallDone.set(false);
        npAccount.unregisterService(new NexonToyUnregisterListener(this));
    }

    public void AndroidThunkJava_Toy_SetPush(boolean enable) {
        npAccount.setPushAgreement(enable ? 1 : 0, new NexonToyPushToggleListener(this, enable));
    }

    public void AndroidThunkJava_Toy_OnPush() {
        npAccount.onPush(new NexonToyPushResultListener(this));
    }

    public void AndroidThunkJava_Toy_OffPush() {
        npAccount.offPush(new NexonToyPushResultListener(this));
    }

    public void AndroidThunkJava_Toy_GetPromotion(String name) {
        npAccount.getPromotion(name, new NexonToyPromotionListener(this, name));
    }

    public void AndroidThunkJava_Tapjoy_CallPlacement(String name) {
        Log.debug("[Tapjoy] CallPlacement " + name);
        pendingPlacements.incrementAndGet();
        new TJPlacement(this, name, new TapjoyPlacementListener(this)).requestContent();
    }

    public void AndroidThunkJava_ShowToastMessage(final String message) {
        // the engine's glue shows its toast on the UI thread, whichever thread calls it
        runOnUiThread(() -> Toast.makeText(this, message, Toast.LENGTH_SHORT).show());
    }

    public void ShowModalPopup(String message) {
        new AlertDialog.Builder(this).setMessage(Html.fromHtml(message, Html.FROM_HTML_MODE_LEGACY)).setPositiveButton(android.R.string.ok, null).show();
    }

    public void ShowModalPopupWithDetailSettings(String message) {
        ShowModalPopup(message);
    }

    public void nativePurchaseAtPlacement(String productId) {
        System.out.println("engine nativePurchaseAtPlacement(" + productId + ")");
    }

    public void nativeVirtualKeyboardResult(boolean update, String contents) {
        System.out.println("engine nativeVirtualKeyboardResult(" + update + ", " + contents + ")");
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if (requestCode == REQUEST_WRITE_STORAGE) {
            // Asked again while the system still lets the game explain why.
            if (grantResults.length > 0 && grantResults[0] != PackageManager.PERMISSION_GRANTED
                    && ActivityCompat.shouldShowRequestPermissionRationale(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)) {
                runOnUiThread(new WriteStoragePermissionDeniedTask(this));
            }
            return;
        }
        NXRuntimePermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    private static final int REQUEST_WRITE_STORAGE = 100;

    /** Tapjoy placements by name; whether each has content ready. */
    public static class PlacementCache {
        final Map<String, Boolean> ready = new LinkedHashMap<String, Boolean>();

        public void a(TJPlacement placement, boolean contentReady) {
            ready.put(placement.getName(), contentReady);
            Log.debug("[Tapjoy] placement " + placement.getName() + (contentReady ? " ready" : " without content"));
        }

        public void a(TJPlacement placement) {
            ready.remove(placement.getName());
        }
    }

    public final PlacementCache y = new PlacementCache();
    /** The virtual keyboard's text field. */
    public EditText i;
    private final AtomicInteger pendingPlacements = new AtomicInteger();
    private final AtomicBoolean toyCallSafe = new AtomicBoolean(true);

    public static AtomicInteger k(GameActivity activity) {
        return activity.pendingPlacements;
    }

    public static AtomicBoolean l(GameActivity activity) {
        return activity.toyCallSafe;
    }

    /** A link the SDK's web screen can't take opens in the browser. */
    public static void a(GameActivity activity, String url) {
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public void AndroidThunkJava_Toy_ShowWeb(String tag, String url) {
        Log.debug("[Toy] ShowWeb " + tag + " " + url);
        a(this, url);
    }

    public boolean AndroidThunkJava_IapIsAllowedToMakePurchases() {
        // Always true in this stub; the engine's activity asks its store helper whether purchases
        // can be made.
        return true;
    }

    public void AndroidThunkJava_Tapjoy_TrackEvent(String name) {
        runOnUiThread(new TapjoyEventNameTask(this, name));
    }

    public void AndroidThunkJava_Tapjoy_TrackEvent(String name, long value) {
        runOnUiThread(new TapjoyEventValueTask(this, name, value));
    }

    public void AndroidThunkJava_Tapjoy_TrackEvent(String category, String name, long value) {
        runOnUiThread(new TapjoyCategoryEventValueTask(this, category, name, value));
    }

    public void AndroidThunkJava_Tapjoy_TrackEvent(String category, String name, String param1, String param2) {
        runOnUiThread(new TapjoyCategoryEventTwoParamsTask(this, category, name, param1, param2));
    }

    public void AndroidThunkJava_Tapjoy_TrackEvent(String category, String name, String param1, String param2, long value) {
        runOnUiThread(new TapjoyCategoryEventThreeParamsTask(this, category, name, param1, param2, value));
    }

    public void AndroidThunkJava_Tapjoy_TrackEvent(String category, String name, String param1, String param2, String valueName, long value) {
        runOnUiThread(new TapjoyCategoryEventNamedValueTask(this, category, name, param1, param2, valueName, value));
    }

    public void AndroidThunkJava_Tapjoy_TrackEvent(String category, String name, String param1, String param2,
            String value1Name, long value1, String value2Name, long value2) {
        runOnUiThread(new TapjoyCategoryEventTwoValuesTask(this, category, name, param1, param2, value1Name, value1, value2Name, value2));
    }

    public void AndroidThunkJava_Tapjoy_TrackEvent(String category, String name, String param1, String param2,
            String value1Name, long value1, String value2Name, long value2, String value3Name, long value3) {
        runOnUiThread(new TapjoyCategoryEventThreeValuesTask(this, category, name, param1, param2, value1Name, value1, value2Name, value2, value3Name, value3));
    }

    /** The engine's text input: OK hands the text back, Cancel a single space. */
    public void AndroidThunkJava_ShowVirtualKeyboardInput(String title, String contents) {
        i = new EditText(this);
        i.setText(contents);
        new AlertDialog.Builder(this).setTitle(title).setView(i)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> nativeVirtualKeyboardResult(true, i.getText().toString()))
                .setNegativeButton(android.R.string.cancel, new VirtualKeyboardDismissListener(this)).show();
    }

    public void AndroidThunkJava_RequestWriteStoragePermission() {
        ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, REQUEST_WRITE_STORAGE);
    }

    public final ServerInfo serverInfo = new ServerInfo();

    public void AndroidThunkJava_ServerSelect(String url) {
        new HttpRequestForSeverSelect(new ServerZoneCallback(serverInfo)).execute(url);
    }
}
