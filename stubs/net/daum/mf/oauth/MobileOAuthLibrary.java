// Stand-in for the Daum OAuth library's MobileOAuthLibrary: authorization answers at once as the
// user set by signedInUser, or as the user's cancel when none is set (cancel(), the default); the
// token names the user, and the "/user/v1/show.json" resource answers that user's profile.
package net.daum.mf.oauth;

import android.app.Activity;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class MobileOAuthLibrary {

    public static final String ERROR_USER_CANCEL = "user_cancel";
    public static final String ERROR_UNAUTHORIZED = "unauthorized";
    public static final String ERROR_NOT_FOUND = "not_found";

    private static final MobileOAuthLibrary INSTANCE = new MobileOAuthLibrary();
    private static String userId;
    private static String userName;

    private String accessToken;
    private String name;

    public static MobileOAuthLibrary getInstance() {
        return INSTANCE;
    }

    public static void signedInUser(String id, String name) {
        userId = id;
        userName = name;
    }

    public static void cancel() {
        signedInUser(null, null);
    }

    public void initialize(Context context, String clientId) {
    }

    public void authorize(Activity activity, final OAuthListener listener) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (userId == null) {
                    listener.onAuthorizeFail(ERROR_USER_CANCEL, "user cancel");
                } else {
                    accessToken = "daum-" + userId;
                    name = userName;
                    listener.onAuthorizeSuccess();
                }
            }
        });
    }

    public String getAccessToken() {
        return accessToken;
    }

    public void requestResourceWithPath(Context context, final OAuthListener listener, final String path) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (accessToken == null) {
                    listener.onRequestResourceFail(ERROR_UNAUTHORIZED, "not authorized");
                } else if (!path.equals("/user/v1/show.json")) {
                    listener.onRequestResourceFail(ERROR_NOT_FOUND, path);
                } else {
                    String id = accessToken.substring("daum-".length());
                    listener.onRequestResourceSuccess("{\"code\":200,\"result\":{\"userid\":\"" + id + "\",\"nickname\":\"" + name + "\"}}");
                }
            }
        });
    }

    public void expireAuthorization() {
        accessToken = null;
    }
}
