/*
 * Keeps one process-wide login session object and mirrors it into a private preferences file as a
 * JSON string under the key "nxOneId". The constructor loads the stored JSON on the first
 * getInstance call, so the in-memory session starts from what is on disk. setSession and remove
 * replace the object and write it back, while save writes whatever object is held now, including
 * changes callers made to it in place. Load, save and remove all lock on the class object.
 */
package kr.co.callalin.android.sns.Session;

import android.content.Context;
import android.content.SharedPreferences;

import kr.co.callalin.mdev.util.NXJsonUtil;

public class NXOneIdSessionManager {
    private static volatile NXOneIdSessionManager instance = null;
    private SharedPreferences pref;
    private NXOneIdSession session;
    protected Context applicationContext;

    /**
     * Created lazily from the application context that the constructor stores, so
     * applicationContext must already be set.
     */
    protected SharedPreferences getPref() {
        if (pref == null) {
            synchronized (NXOneIdSessionManager.class) {
                pref = applicationContext.getSharedPreferences("NXOneIdPref", Context.MODE_PRIVATE);
            }
        }

        return pref;
    }


    protected SharedPreferences.Editor getEditor() {
        return getPref().edit();
    }


    public static NXOneIdSessionManager getInstance(Context applicationContext) {
        if (instance == null) {
            synchronized (NXOneIdSessionManager.class) {
                if (instance == null) {
                    instance = new NXOneIdSessionManager(applicationContext);
                }
            }
        }
        return instance;
    }


    private NXOneIdSessionManager(Context applicationContext) {
        this.applicationContext = applicationContext;
        load();
    }

    public NXOneIdSession getSession() {
        // Falls back to an empty session when none is held and keeps it, but does not write it
        // until save runs.
        if (session == null) {
            session = new NXOneIdSession();
        }
        return session;
    }

    public void setSession(NXOneIdSession session) {
        this.session = session;
        save();
    }

    public void remove() {
        synchronized (NXOneIdSessionManager.class) {
            session = new NXOneIdSession();
            save();
        }
    }


    public void save() {
        synchronized (NXOneIdSessionManager.class) {
            getEditor().putString("nxOneId", NXJsonUtil.toJsonString(session)).commit();
        }
    }

    public void load() {
        synchronized (NXOneIdSessionManager.class) {
            // With nothing stored yet, "{}" is handed to the parser as an empty JSON object.
            String json = getPref().getString("nxOneId", "{}");
            session = NXJsonUtil.fromObject(json, NXOneIdSession.class);
        }
    }
}
