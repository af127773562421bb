/*
 * Fetches the signed-in user's profile through the channel's OAuthLogin object on whatever thread
 * runs it. The access token read first is passed back into the same OAuthLogin for the request.
 * The JSON answer then decides between a Bundle of profile fields and a failure code for the
 * listener.
 */
package unnamed;

import android.content.Context;
import android.os.Bundle;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.NXAuthPlugin;
import kr.co.callalin.android.sns.naver.NPNaverChannel;

import org.json.JSONObject;

/**
 * Reads the Naver profile ("me") with the stored token, off the main thread: 0 with the id, name
 * and email, else CODE_NAVER_GET_USERINFO_FAILED with Naver's message.
 */
public class NaverUserInfoRunnable implements Runnable {
    private static final String PROFILE_URL = "https://openapi.naver.com/v1/nid/me";

    final NPNaverChannel channel;
    final Context context;
    final NXAuthListener listener;

    public NaverUserInfoRunnable(NPNaverChannel channel, Context context, NXAuthListener listener) {
        this.channel = channel;
        this.context = context;
        this.listener = listener;
    }

    @Override
    public void run() {
        // The token is read before the try, so an exception from getAccessToken is not turned into
        // CODE_NAVER_GET_USERINFO_FAILED.
        String token = NPNaverChannel.getOAuthLogin(channel).getAccessToken(context);
        try {
            JSONObject json = new JSONObject(NPNaverChannel.getOAuthLogin(channel).requestApi(context, token, PROFILE_URL));
            // A missing resultcode reads as "" through optString, so it fails like any other code
            // that isn't "00".
            if (!"00".equals(json.optString("resultcode"))) {
                listener.onResult(NPNaverChannel.CODE_NAVER_GET_USERINFO_FAILED, json.optString("message"), null);
                return;
            }
            // getJSONObject throws when "response" is absent, which lands in the catch. Missing
            // profile fields become empty strings.
            JSONObject profile = json.getJSONObject("response");
            Bundle b = new Bundle();
            b.putString(NXAuthPlugin.KEY_ID, profile.optString("id"));
            b.putString(NXAuthPlugin.KEY_NAME, profile.optString("name"));
            b.putString(NXAuthPlugin.KEY_EMAIL, profile.optString("email"));
            listener.onResult(0, "", b);
        } catch (Exception e) {
            // Request and parse exceptions report the exception's text as the detail, with no
            // Bundle.
            listener.onResult(NPNaverChannel.CODE_NAVER_GET_USERINFO_FAILED, e.toString(), null);
        }
    }
}
