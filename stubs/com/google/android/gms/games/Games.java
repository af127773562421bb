// Stands in for the Google Play games service: the player the console or a test names is the one
// signed in; achievements unlocked are kept in memory per player.
package com.google.android.gms.games;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class Games {
    public static String signedInPlayer;
    private static final Map<String, List<String>> unlocked = new HashMap<String, List<String>>();
    private static boolean connected;

    /** The player id, or null when no player is signed in on the device. */
    public static String signIn() {
        connected = signedInPlayer != null;
        return connected ? "g" + Integer.toHexString(signedInPlayer.hashCode()) : null;
    }

    public static void signOut() {
        connected = false;
    }

    public static boolean isConnected() {
        return connected;
    }

    public static boolean unlock(String achievementId) {
        if (!connected) {
            return false;
        }
        List<String> list = unlocked.get(signedInPlayer);
        if (list == null) {
            unlocked.put(signedInPlayer, list = new ArrayList<String>());
        }
        if (!list.contains(achievementId)) {
            list.add(achievementId);
        }
        return true;
    }
}
