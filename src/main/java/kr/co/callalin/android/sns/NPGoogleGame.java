/*
 * Signs the player in to the games service and forwards achievement, leaderboard and stats calls
 * to it. Each game call first passes through connected. When the service is not connected,
 * connected reports CODE_NOT_CONNECTED to the listener and the call stops; otherwise the call
 * answers 0 right after handing the work on. gcId holds the player id from the last login and is
 * cleared on logout.
 */
package kr.co.callalin.android.sns;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.games.Games;

import java.util.Collections;

import kr.co.callalin.mdev.util.NXJsonUtil;

/**
 * The game-platform plugin: signs the player in with the games service, whose player id is the
 * member's gcId, and passes achievements, scores, stats and its screens on to it.
 */
public class NPGoogleGame extends NXAuthPlugin {

    public static final int CODE_NOT_CONNECTED = 90610;
    /**
     * Request code passed to startActivityForResult for the achievement and leaderboard screens.
     */
    private static final int REQUEST_CODE_SCREEN = 38970;

    private String gcId;

    public NPGoogleGame(Context applicationContext) {
        super(applicationContext);
    }

    public String getGcId() {
        return gcId;
    }

    @Override
    public void login(Activity activity, NXAuthListener listener) {
        // A null id from signIn is reported as a user cancel, with gcId left null.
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
        // Cleared so getGcId returns null after signing out; the listener may be null here, unlike
        // in the game calls.
        gcId = null;
        if (listener != null) {
            listener.onResult(0, "", null);
        }
    }

    public void unlockAchievement(String achievementId, NXAuthListener listener) {
        if (connected(listener)) {
            Games.unlock(achievementId);
            listener.onResult(0, "", null);
        }
    }

    public void disconnect(NXAuthListener listener) {
        // Unlike logout, this neither checks the connection nor clears gcId.
        Games.disconnect();
        listener.onResult(0, "", null);
    }

    public void incrementAchievement(String achievementId, int steps, NXAuthListener listener) {
        if (connected(listener)) {
            Games.increment(achievementId, steps);
            listener.onResult(0, "", null);
        }
    }

    public void setStepsAchievement(String achievementId, int steps, NXAuthListener listener) {
        if (connected(listener)) {
            Games.setSteps(achievementId, steps);
            listener.onResult(0, "", null);
        }
    }

    /**
     * The score is a long and goes to the leaderboard with no local check of its value.
     */
    public void submitScore(String leaderboardId, long score, NXAuthListener listener) {
        if (connected(listener)) {
            Games.submitScore(leaderboardId, score);
            listener.onResult(0, "", null);
        }
    }

    public void loadAchievements(NXAuthListener listener) {
        if (connected(listener)) {
            Bundle bundle = new Bundle();
            // Wraps the list under one key, so the JSON has the form {"achievements": [...]}.
            bundle.putString(KEY_ACH_LIST, NXJsonUtil.toJsonString(Collections.singletonMap("achievements", Games.achievements())));
            listener.onResult(0, "", bundle);
        }
    }

    /** Before the player has a score on the leaderboard the answer carries none. */
    public void loadCurrentPlayerScore(String leaderboardId, NXAuthListener listener) {
        if (connected(listener)) {
            Games.Score score = Games.score(leaderboardId);
            Bundle bundle = new Bundle();
            // A null score leaves the bundle empty but still reports success.
            if (score != null) {
                bundle.putString(KEY_PLAYER_SCORE, NXJsonUtil.toJsonString(score));
            }
            listener.onResult(0, "", bundle);
        }
    }

    public void getPlayerStats(NXAuthListener listener) {
        if (connected(listener)) {
            Bundle bundle = new Bundle();
            // Only the session count is sent, in the form {"numberOfSessions": n}.
            bundle.putString(KEY_PLAYER_STATS, NXJsonUtil.toJsonString(Collections.singletonMap("numberOfSessions", Games.numberOfSessions())));
            listener.onResult(0, "", bundle);
        }
    }

    public void showAchievements(Activity activity, NXAuthListener listener) {
        showScreen(activity, Games.achievementsIntent(), listener);
    }

    /** One leaderboard's screen, or all leaderboards' with a null id. */
    public void showLeaderboard(Activity activity, String leaderboardId, NXAuthListener listener) {
        showScreen(activity, Games.leaderboardIntent(leaderboardId), listener);
    }

    private void showScreen(Activity activity, Intent intent, NXAuthListener listener) {
        if (connected(listener)) {
            // Success is reported once the screen is launched, not when the player closes it.
            activity.startActivityForResult(intent, REQUEST_CODE_SCREEN);
            listener.onResult(0, "", null);
        }
    }

    /**
     * Returns false after sending the not-connected result, so callers must skip their own
     * onResult; the state is read again for the return value.
     */
    private boolean connected(NXAuthListener listener) {
        if (!isConnected()) {
            listener.onResult(CODE_NOT_CONNECTED, "not connected", null);
        }
        return isConnected();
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
        // Answers 0 or CODE_NOT_CONNECTED, always with an empty message.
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
