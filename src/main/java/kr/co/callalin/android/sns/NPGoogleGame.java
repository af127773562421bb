package kr.co.callalin.android.sns;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.google.android.gms.games.Games;

/**
 * The game-platform plugin: signs the player in with the games service, whose player id is the
 * member's gcId, and passes achievements on to it.
 */
public class NPGoogleGame extends NXAuthPlugin {

    public static final int CODE_NOT_CONNECTED = 90610;

    private String gcId;

    public NPGoogleGame(Context applicationContext) {
        super(applicationContext);
    }

    public String getGcId() {
        return gcId;
    }

    @Override
    public void login(Activity activity, NXAuthListener listener) {
        gcId = Games.signIn();
        if (gcId == null) {
            listener.onResult(CODE_USER_CANCEL, "not signed in", null);
            return;
        }
        Bundle bundle = new Bundle();
        bundle.putString(KEY_ID, gcId);
        listener.onResult(0, "", bundle);
    }

    @Override
    public void logout(Context context, NXAuthListener listener) {
        Games.signOut();
        gcId = null;
        if (listener != null) {
            listener.onResult(0, "", null);
        }
    }

    public void unlockAchievement(String achievementId, NXAuthListener listener) {
        if (Games.unlock(achievementId)) {
            listener.onResult(0, "", null);
        } else {
            listener.onResult(CODE_NOT_CONNECTED, "not connected", null);
        }
    }

    @Override
    public void getUserInfo(Context context, NXAuthListener listener) {
        listener.onResult(CODE_NOT_SUPPORT, "", null);
    }

    @Override
    public void getFriends(Context context, boolean isForce, NXAuthFriendsListener listener) {
    }

    @Override
    public void getAccessToken(Context context, NXAuthListener listener) {
        listener.onResult(CODE_NOT_SUPPORT, "", null);
    }

    @Override
    public void isConnect(Context context, NXAuthListener listener) {
        listener.onResult(isConnected() ? 0 : CODE_NOT_CONNECTED, "", null);
    }

    @Override
    public boolean isConnected() {
        return Games.isConnected();
    }

    @Override
    public String getServiceName() {
        return "gamecenter";
    }
}
