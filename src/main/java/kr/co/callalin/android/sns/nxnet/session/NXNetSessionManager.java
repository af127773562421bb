package kr.co.callalin.android.sns.nxnet.session;

import android.content.Context;
import android.content.SharedPreferences;

import kr.co.callalin.mdev.util.NXJsonUtil;

/**
 * Process-wide holder of the NXNet session, stored as JSON under "nxNet" in the private "NXNetPref"
 * preferences.
 */
public class NXNetSessionManager {
    private static NXNetSessionManager instance = null;
    private final SharedPreferences pref;
    private NXNetSession session;

    public static NXNetSessionManager getInstance(Context context) {
        synchronized (NXNetSessionManager.class) {
            if (instance == null) {
                instance = new NXNetSessionManager(context.getApplicationContext());
            }
            return instance;
        }
    }

    private NXNetSessionManager(Context applicationContext) {
        pref = applicationContext.getSharedPreferences("NXNetPref", Context.MODE_PRIVATE);
        session = NXJsonUtil.fromObject(pref.getString("nxNet", "{}"), NXNetSession.class);
    }

    public NXNetSession getSession() {
        return session;
    }

    public synchronized void setSession(NXNetSession session) {
        this.session = session;
        pref.edit().putString("nxNet", NXJsonUtil.toJsonString(session)).commit();
    }

    /** An empty session takes its place, so a sign-out outlasts a restart. */
    public void remove() {
        setSession(new NXNetSession());
    }
}
