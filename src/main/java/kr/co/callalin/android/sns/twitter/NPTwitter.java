/*
 * Keeps one twitter4j client configured with the app's consumer key and secret, built by
 * initInstance. It mirrors the id and tokens into the plugin preferences, so a later instance
 * starts signed in. login wipes the old sign-in and shows NPTwitterAuthDialog, which is given this
 * plugin. User info, friends and posts each run on a new thread through helper objects, which
 * reach private state through the static accessors. The friends cursor carries over between
 * getFriends calls: it starts at -1 and is reset by isForce and by clear, which login and logout
 * both call. Being connected means only that both tokens are held.
 */
package kr.co.callalin.android.sns.twitter;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import kr.co.callalin.android.sns.NXAuthFriendsListener;
import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.NXAuthPlugin;

import twitter4j.Twitter;
import twitter4j.TwitterFactory;
import twitter4j.conf.ConfigurationBuilder;

import unnamed.TweetPostRunnable;
import unnamed.TwitterDismissListener;
import unnamed.TwitterFriendsRunnable;
import unnamed.TwitterLoginListener;
import unnamed.TwitterUserInfoRunnable;

/**
 * Twitter sign-in through twitter4j. The app's consumer key, secret and callback URL come from the
 * meta-data TWITTER_CONSUMER_KEY, TWITTER_CONSUMER_SECRET and TWITTER_CALLBACK_URL; the signed-in
 * id and tokens are kept in the plugin preferences.
 */
public class NPTwitter extends NXAuthPlugin {
    public static final String SERVICE_NAME = "twitter";
    /**
     * Reported by getAccessToken and isConnect when either token is missing.
     */
    public static final int CODE_TWITTER_NOT_CONNECTED = 90806;

    /**
     * Preference keys for the signed-in id and the two access tokens.
     */
    private static final String PREF_ID = "twitter_id";
    private static final String PREF_ACCESS_TOKEN = "twitter_access_token";
    private static final String PREF_SECRET_TOKEN = "twitter_secret_token";

    /** Scheme and host the Twitter API and OAuth pages are reached at; null is twitter4j's own. */
    private static String serverUrl = null;

    private final String consumerKey;
    private final String consumerSecret;
    private final String callbackUrl;
    private Twitter twitter;
    private NPTwitterAuthDialog authDialog;
    private String id;
    /**
     * The request token and its secret for the sign-in in progress, kept in memory only and never
     * in preferences.
     */
    private String requestToken;
    private String requestTokenSecret;
    private String accessToken;
    private String secretToken;
    /**
     * Twitter's paging cursor for the friends list; -1 asks for the first page.
     */
    private long cursor = -1L;

    /**
     * twitter4j builds a request token's authorization URL from its global configuration, which it
     * reads once from the "twitter4j." system properties: set this before twitter4j is first used.
     */
    public static void setServerUrl(String url) {
        serverUrl = url;
        // serverUrl is also read by initInstance, so clients built after this call use the other
        // endpoints too.
        System.setProperty("twitter4j.oauth.authorizationURL", url + "/oauth/authorize");
    }

    /**
     * Restores the id and tokens saved by an earlier instance, then builds the client with them.
     * Throws if the app's own package cannot be looked up.
     */
    public NPTwitter(Context context) throws PackageManager.NameNotFoundException {
        super(context);
        ApplicationInfo ai = context.getPackageManager().getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
        consumerKey = ai.metaData.getString("TWITTER_CONSUMER_KEY");
        consumerSecret = ai.metaData.getString("TWITTER_CONSUMER_SECRET");
        callbackUrl = ai.metaData.getString("TWITTER_CALLBACK_URL");

        id = getPref().getString(PREF_ID, null);
        accessToken = getPref().getString(PREF_ACCESS_TOKEN, null);
        secretToken = getPref().getString(PREF_SECRET_TOKEN, null);
        initInstance();
    }

    public static Twitter getTwitter(NPTwitter t) {
        return t.twitter;
    }

    public static String getAccessToken(NPTwitter t) {
        return t.accessToken;
    }

    public static String getSecretToken(NPTwitter t) {
        return t.secretToken;
    }

    public static NPTwitterAuthDialog getAuthDialog(NPTwitter t) {
        return t.authDialog;
    }

    public static long getCursor(NPTwitter t) {
        return t.cursor;
    }

    public static void setCursor(NPTwitter t, long cursor) {
        t.cursor = cursor;
    }

    public String getID() {
        return id;
    }

    public void setID(String id) {
        this.id = id;
        // Saved right away; a null id removes the key, as SharedPreferences does for a null
        // string.
        getEditor().putString(PREF_ID, id).commit();
    }

    public String getRequestToken() {
        return requestToken;
    }

    public void setRequestToken(String requestToken) {
        this.requestToken = requestToken;
    }

    public String getRequestTokenSecret() {
        return requestTokenSecret;
    }

    public void setRequestTokenSecret(String requestTokenSecret) {
        this.requestTokenSecret = requestTokenSecret;
    }

    /**
     * Only the field changes here; the client and the preferences follow at the next initInstance
     * call.
     */
    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setSecretToken(String secretToken) {
        this.secretToken = secretToken;
    }

    /**
     * Builds the twitter4j instance for the app, signed in with the stored access token if there
     * is one, and stores the tokens.
     */
    public void initInstance() {
        ConfigurationBuilder cb = new ConfigurationBuilder().setOAuthConsumerKey(consumerKey).setOAuthConsumerSecret(consumerSecret);
        // With a server URL, the REST base and all four OAuth endpoints move to it; otherwise
        // twitter4j's defaults stay.
        if (serverUrl != null) {
            cb.setRestBaseURL(serverUrl + "/1.1/")
                    .setOAuthRequestTokenURL(serverUrl + "/oauth/request_token")
                    .setOAuthAuthorizationURL(serverUrl + "/oauth/authorize")
                    .setOAuthAccessTokenURL(serverUrl + "/oauth/access_token")
                    .setOAuthAuthenticationURL(serverUrl + "/oauth/authenticate");
        }
        // Both tokens are needed; with either one missing, the client is built without user
        // tokens.
        if (accessToken != null && secretToken != null) {
            cb.setOAuthAccessToken(accessToken).setOAuthAccessTokenSecret(secretToken);
        }
        twitter = new TwitterFactory(cb.build()).getInstance();
        // Null tokens remove their keys, so a cleared sign-in is also gone from the preferences.
        getEditor().putString(PREF_ACCESS_TOKEN, accessToken).putString(PREF_SECRET_TOKEN, secretToken).commit();
    }

    public Twitter getTwitterInstance() {
        return twitter;
    }

    /**
     * Order matters here: the tokens are nulled before initInstance, so the rebuilt client and the
     * stored values carry none.
     */
    private void clear() {
        accessToken = null;
        secretToken = null;
        cursor = -1L;
        setID(null);
        initInstance();
    }

    @Override
    public void login(Activity activity, NXAuthListener listener) {
        // Clearing first means a cancelled or failed sign-in leaves the plugin signed out.
        clear();
        // One wrapped listener goes to both the dialog and its dismiss listener.
        NXAuthListener loginListener = new TwitterLoginListener(this, listener);
        authDialog = new NPTwitterAuthDialog(activity, this, callbackUrl, loginListener);
        authDialog.setOnDismissListener(new TwitterDismissListener(this, loginListener));
        authDialog.show();
    }

    @Override
    public void logout(Context context, NXAuthListener listener) {
        // Local only: forgets the id and tokens with no request to Twitter, then answers 0.
        clear();
        if (listener != null) {
            listener.onResult(0, "", null);
        }
    }

    @Override
    public void getUserInfo(Context context, NXAuthListener listener) {
        new Thread(new TwitterUserInfoRunnable(this, listener)).start();
    }

    @Override
    public void getFriends(Context context, boolean isForce, NXAuthFriendsListener listener) {
        // A forced call starts the friends list over from the first page; otherwise it continues
        // from the stored cursor.
        if (isForce) {
            cursor = -1L;
        }
        new Thread(new TwitterFriendsRunnable(this, listener)).start();
    }

    public void updateStatus(String text, NXAuthListener listener) {
        // Posts on a new thread, and the method returns at once.
        new Thread(new TweetPostRunnable(this, text, listener)).start();
    }

    @Override
    public void getAccessToken(Context context, NXAuthListener listener) {
        if (!isConnected()) {
            listener.onResult(CODE_TWITTER_NOT_CONNECTED, "not logged in", null);
            return;
        }
        Bundle b = new Bundle();
        // The bundle carries the service name and both tokens; the not-connected reply carries no
        // bundle.
        b.putString(KEY_SNS_NAME, SERVICE_NAME);
        b.putString(KEY_ACCESSTOKEN, accessToken);
        b.putString(KEY_SECRETTOKEN, secretToken);
        listener.onResult(0, "", b);
    }

    @Override
    public void isConnect(Context context, NXAuthListener listener) {
        if (isConnected()) {
            listener.onResult(0, "", null);
        } else {
            listener.onResult(CODE_TWITTER_NOT_CONNECTED, "not logged in", null);
        }
    }

    @Override
    public boolean isConnected() {
        // Both tokens must be held; no request checks that Twitter still accepts them.
        return accessToken != null && secretToken != null;
    }

    @Override
    public String getServiceName() {
        return SERVICE_NAME;
    }
}
