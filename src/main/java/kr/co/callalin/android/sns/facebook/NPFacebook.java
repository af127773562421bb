/*
 * Signs users in to Facebook and drives sharing, invites, game requests and friend paging through
 * the Facebook SDK. Every dialog and login request registers its own callback on the one
 * CallbackManager; without the onActivityResult forwarding, none of those callbacks run. Graph
 * calls for the profile and permissions run asynchronously and answer through their callback
 * objects. Connection state is whether the SDK holds a current access token, and a paging position
 * for friends is kept between getFriends calls.
 */
package kr.co.callalin.android.sns.facebook;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;

import com.facebook.AccessToken;
import com.facebook.CallbackManager;
import com.facebook.GraphRequest;
import com.facebook.HttpMethod;
import com.facebook.applinks.AppLinkData;
import com.facebook.login.LoginManager;
import com.facebook.share.model.AppInviteContent;
import com.facebook.share.model.GameRequestContent;
import com.facebook.share.model.ShareLinkContent;
import com.facebook.share.widget.AppInviteDialog;
import com.facebook.share.widget.GameRequestDialog;
import com.facebook.share.widget.ShareDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Arrays;

import kr.co.callalin.android.sns.NXAuthFriendsListener;
import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.NXAuthPlugin;
import kr.co.callalin.toy.android.ui.etc.NXToyShareActivity;

import unnamed.AppInviteCallback;
import unnamed.DeferredAppLinkCallback;
import unnamed.FacebookLoginCallback;
import unnamed.FriendsAuthListener;
import unnamed.GameRequestCallback;
import unnamed.LoginCallback;
import unnamed.LoginResultCallback;
import unnamed.PermissionCheckCallback;
import unnamed.ShareCallback;
import unnamed.UserProfileCallback;

/**
 * Facebook sign-in through the Facebook SDK. The host forwards its activity results to
 * onActivityResult.
 */
public class NPFacebook extends NXAuthPlugin {
    public static final String SERVICE_NAME = "facebook";
    public static final int CODE_FACEBOOK_NOT_LOGGED_IN = 90501;

    /**
     * Asked for at login and checked before each friends fetch.
     */
    private static final String PERMISSION_FRIENDS = "user_friends";

    /**
     * Created once per plugin and shared by every login and dialog callback, so results for all of
     * them come through onActivityResult.
     */
    private final CallbackManager callbackManager;
    /**
     * Friends paging position kept between calls; a forced getFriends and logout reset it to null.
     */
    private String friendsPagingAfter;

    public NPFacebook(Context context) {
        super(context);
        callbackManager = CallbackManager.Factory.create();
    }

    /**
     * Static accessors let code holding the plugin read and move the paging position.
     */
    public static String getFriendsPagingAfter(NPFacebook facebook) {
        return facebook.friendsPagingAfter;
    }

    public static void setFriendsPagingAfter(NPFacebook facebook, String after) {
        facebook.friendsPagingAfter = after;
    }

    @Override
    public void login(Activity activity, NXAuthListener listener) {
        // The callback is registered before logging in so the result delivered through
        // onActivityResult reaches this call's listener.
        LoginManager.getInstance().registerCallback(callbackManager, new LoginResultCallback(this, listener));
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList("public_profile", "email", PERMISSION_FRIENDS));
    }

    /** Asks again for the friends permission, as after the user declined it. */
    public void requestFriendsPermission(Activity activity, NXAuthListener listener) {
        LoginManager.getInstance().registerCallback(callbackManager, new FacebookLoginCallback(this, listener));
        LoginManager.getInstance().logInWithReadPermissions(activity, Arrays.asList(PERMISSION_FRIENDS));
    }

    public void requestPublishPermissions(Activity activity, NXAuthListener listener) {
        // publish_actions is asked for with a publish login, separate from the read permissions
        // used elsewhere.
        LoginManager.getInstance().registerCallback(callbackManager, new LoginCallback(this, listener));
        LoginManager.getInstance().logInWithPublishPermissions(activity, Arrays.asList("publish_actions"));
    }

    public void share(Activity activity, String url, NXAuthListener listener) {
        ShareDialog dialog = new ShareDialog(activity);
        dialog.registerCallback(callbackManager, new ShareCallback(this, listener));
        // Uri.parse does not validate the URL; whatever it yields becomes the shared link.
        dialog.show(new ShareLinkContent.Builder().setContentUrl(Uri.parse(url)).build());
    }

    public void appInvite(Activity activity, String appLinkUrl, NXAuthListener listener) {
        AppInviteDialog dialog = new AppInviteDialog(activity);
        dialog.registerCallback(callbackManager, new AppInviteCallback(this, listener));
        dialog.show(new AppInviteContent.Builder().setApplinkUrl(appLinkUrl).build());
    }

    public void gameRequest(Activity activity, String message, NXAuthListener listener) {
        GameRequestDialog dialog = new GameRequestDialog(activity);
        dialog.registerCallback(callbackManager, new GameRequestCallback(this, listener));
        dialog.show(new GameRequestContent.Builder().setMessage(message).build());
    }

    public void fetchDeferredAppLink(Context context, NXAuthListener listener) {
        // This call answers through its own callback, not through the CallbackManager.
        AppLinkData.fetchDeferredAppLinkData(context, new DeferredAppLinkCallback(this, listener));
    }

    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        callbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void logout(Context context, NXAuthListener listener) {
        LoginManager.getInstance().logOut();
        friendsPagingAfter = null;
        if (listener != null) {
            listener.onResult(0, "", null);
        }
    }

    @Override
    public void getUserInfo(Context context, NXAuthListener listener) {
        Bundle params = new Bundle();
        params.putString("fields", "id,name,email,gender,birthday,first_name,middle_name,last_name,age_range,picture");
        // Uses whatever token the SDK currently holds, which is null before login; the field list
        // fixes which profile fields come back.
        new GraphRequest(AccessToken.getCurrentAccessToken(), "me", params, HttpMethod.GET, new UserProfileCallback(this, listener, context)).executeAsync();
    }

    @Override
    public void getFriends(Context context, boolean isForce, NXAuthFriendsListener listener) {
        // isForce starts the listing from the first page again.
        if (isForce) {
            friendsPagingAfter = null;
        }
        // Friends are not fetched here; the permission check runs first, and FriendsAuthListener,
        // wrapping the caller's listener, receives its result.
        checkPermission(PERMISSION_FRIENDS, new FriendsAuthListener(this, context, listener));
    }

    private void checkPermission(String permission, NXAuthListener listener) {
        // Asks Graph for me/permissions asynchronously; PermissionCheckCallback gets the answer
        // together with the permission name and the listener.
        new GraphRequest(AccessToken.getCurrentAccessToken(), "me/permissions", null, HttpMethod.GET, new PermissionCheckCallback(this, listener, permission)).executeAsync();
    }

    @Override
    public void getAccessToken(Context context, NXAuthListener listener) {
        AccessToken token = AccessToken.getCurrentAccessToken();
        if (token == null) {
            listener.onResult(CODE_FACEBOOK_NOT_LOGGED_IN, "not logged in", null);
            return;
        }
        // The bundle holds the service name, the Facebook user id and the token string.
        Bundle b = new Bundle();
        b.putString(KEY_SNS_NAME, SERVICE_NAME);
        b.putString(KEY_ID, token.getUserId());
        b.putString(KEY_ACCESSTOKEN, token.getToken());
        listener.onResult(0, "", b);
    }

    @Override
    public void isConnect(Context context, NXAuthListener listener) {
        if (isConnected()) {
            listener.onResult(0, "", null);
        } else {
            listener.onResult(CODE_FACEBOOK_NOT_LOGGED_IN, "not logged in", null);
        }
    }

    @Override
    public boolean isConnected() {
        // Any current token counts; this check does not look at its expiry.
        return AccessToken.getCurrentAccessToken() != null;
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }

    /**
     * Code sent when screenCapture cannot make the bitmap or write the file.
     */
    public static final int CODE_FACEBOOK_SCREEN_CAPTURE_FAILED = 90520;

    /** Captures the activity's screen to a picture and opens the share screen with it. */
    public void screenCapture(Activity activity, NXAuthListener listener) {
        try {
            View view = activity.getWindow().getDecorView();
            // A view not yet laid out has width or height 0, which makes createBitmap throw
            // IllegalArgumentException, reported with the failure code.
            Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
            view.draw(new Canvas(bitmap));
            // The fixed name in the cache directory means each capture overwrites the previous
            // file.
            File file = new File(activity.getCacheDir(), "npcapture.png");
            FileOutputStream out = new FileOutputStream(file);
            // PNG is lossless, so the quality value 100 has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            out.close();
            activity.startActivity(new Intent(activity, NXToyShareActivity.class).putExtra(NXToyShareActivity.EXTRA_IMAGE_PATH, file.getPath()));
            // Success means the share screen was started, not that anything was shared.
            listener.onResult(0, "", null);
        } catch (IOException | IllegalArgumentException e) {
            listener.onResult(CODE_FACEBOOK_SCREEN_CAPTURE_FAILED, e.toString(), null);
        }
    }
}
