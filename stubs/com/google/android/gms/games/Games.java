// Stands in for the Google Play games service: the player the console or a test names is the one
// signed in; achievements, leaderboard scores and sign-ins are kept in memory per player; its
// screens are other apps' activities, started by action.
package com.google.android.gms.games;

import android.content.Intent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Games {
    public static String signedInPlayer;
    private static final Map<String, Map<String, Achievement>> achievements = new HashMap<String, Map<String, Achievement>>();
    /** Each leaderboard's best score per player. */
    private static final Map<String, Map<String, Long>> leaderboards = new HashMap<String, Map<String, Long>>();
    private static final Map<String, Integer> sessions = new HashMap<String, Integer>();
    private static boolean connected;

    public static class Achievement {
        public String id;
        public boolean unlocked;
        public int currentSteps;
    }

    public static class Score {
        public String leaderboardId;
        public long score;
        public int rank;
    }

    /** The player id, or null when no player is signed in on the device. */
    public static String signIn() {
        connected = signedInPlayer != null;
        if (!connected) {
            return null;
        }
        sessions.put(signedInPlayer, numberOfSessions() + 1);
        return "g" + Integer.toHexString(signedInPlayer.hashCode());
    }

    /** The player is signed out of the device: the next sign-in needs a player named again. */
    public static void signOut() {
        connected = false;
        signedInPlayer = null;
    }

    /** The connection ends; the player stays signed in on the device. */
    public static void disconnect() {
        connected = false;
    }

    public static boolean isConnected() {
        return connected;
    }

    private static Achievement achievement(String id) {
        Map<String, Achievement> list = achievements.get(signedInPlayer);
        if (list == null) {
            achievements.put(signedInPlayer, list = new LinkedHashMap<String, Achievement>());
        }
        Achievement a = list.get(id);
        if (a == null) {
            list.put(id, a = new Achievement());
            a.id = id;
        }
        return a;
    }

    public static void unlock(String achievementId) {
        achievement(achievementId).unlocked = true;
    }

    public static void increment(String achievementId, int steps) {
        achievement(achievementId).currentSteps += steps;
    }

    /** Steps only grow: fewer steps than the achievement has leave it as it is. */
    public static void setSteps(String achievementId, int steps) {
        Achievement a = achievement(achievementId);
        a.currentSteps = Math.max(a.currentSteps, steps);
    }

    public static List<Achievement> achievements() {
        Map<String, Achievement> list = achievements.get(signedInPlayer);
        return list == null ? new ArrayList<Achievement>() : new ArrayList<Achievement>(list.values());
    }

    /** The leaderboard keeps the player's best (highest) score. */
    public static void submitScore(String leaderboardId, long score) {
        Map<String, Long> board = leaderboards.get(leaderboardId);
        if (board == null) {
            leaderboards.put(leaderboardId, board = new HashMap<String, Long>());
        }
        Long best = board.get(signedInPlayer);
        board.put(signedInPlayer, best == null ? score : Math.max(best, score));
    }

    /** The player's best score and rank on the leaderboard, or null before a score is submitted. */
    public static Score score(String leaderboardId) {
        Map<String, Long> board = leaderboards.get(leaderboardId);
        if (board == null || !board.containsKey(signedInPlayer)) {
            return null;
        }
        Score s = new Score();
        s.leaderboardId = leaderboardId;
        s.score = board.get(signedInPlayer);
        s.rank = 1;
        for (long other : board.values()) {
            s.rank += other > s.score ? 1 : 0;
        }
        return s;
    }

    public static int numberOfSessions() {
        Integer n = sessions.get(signedInPlayer);
        return n == null ? 0 : n;
    }

    /** The screen of achievements, of one leaderboard (a leaderboard id) or of all leaderboards (null). */
    public static Intent achievementsIntent() {
        return new Intent("com.google.android.gms.games.VIEW_ACHIEVEMENTS");
    }

    public static Intent leaderboardIntent(String leaderboardId) {
        return leaderboardId == null ? new Intent("com.google.android.gms.games.VIEW_LEADERBOARDS")
                : new Intent("com.google.android.gms.games.VIEW_LEADERBOARD_SCORES").putExtra("leaderboardId", leaderboardId);
    }
}
