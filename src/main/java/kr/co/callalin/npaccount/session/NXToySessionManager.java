/*
 * Keeps one process-wide session state and persists it as JSON in the private SharedPreferences
 * file "NPSNSPref": the current NXToySession under "toy", the SNS enable flags under "snsStatus"
 * and the SNS user info under "snsUserinfo". The constructor loads all three, and every mutator
 * except the last-session methods writes all three back through save(). lastSession is only an
 * in-memory backup, and the backup, restore and remove methods for it never persist anything.
 * remove() resets everything except the service id and the global flag.
 */
package kr.co.callalin.npaccount.session;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.HashMap;

import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.npaccount.stats.NPMapWrapper;
import kr.co.callalin.toy.api.result.model.NXToyUserInfo;
import kr.co.callalin.toy.session.NXToySession;

/**
 * 세션 정보를 관리하는 싱글톤 클래스
 */
@SuppressWarnings("all")
public class NXToySessionManager {


    protected Context applicationContext;


    private static volatile NXToySessionManager instance = null;
    private SharedPreferences pref = null;

    /**
     * 현재 세션과 백업해 둔 이전 세션
     */
    private NXToySession session;
    private NXToySession lastSession;


    private String serviceId;

    /** Whether the service is global: kept, like the service id, when the session is reset. */
    private boolean global;

    HashMap<String, Boolean> snsEnableMap;

    private NXToyUserInfo snsUserInfo;

    /**
     * Opened lazily, so applicationContext must already be set; the constructor sets it before
     * load() first calls this.
     */
    protected SharedPreferences getPref() {
        if (pref == null) {
            synchronized (NXToySessionManager.class) {
                pref = applicationContext.getSharedPreferences("NPSNSPref",  Context.MODE_PRIVATE);
            }
        }
        return pref;
    }

    protected SharedPreferences.Editor getEditor()
    {
        return getPref().edit();
    }

    /**
     * Double-checked locking on the volatile instance. Only the first call uses the context, and
     * later calls return the existing manager whatever context they pass.
     */
    public static NXToySessionManager getInstance(Context applicationContext) {
        if (instance == null) {
            synchronized (NXToySessionManager.class) {
                if (instance == null) {
                    instance = new NXToySessionManager(applicationContext);
                }
            }
        }

        return instance;
    }

    private NXToySessionManager(Context applicationContext) {
        this.applicationContext = applicationContext;

        load();

        // Runs only when the stored session carries no service id, and then writes the serviceId
        // field into it and persists.
        if (NXStringUtil.isNull(session.getServiceId())) {

            setServiceId(serviceId);
            session.setServiceId(serviceId);
            save();

        }
    }

    public void setServiceId(String serviceId) {

        this.serviceId = serviceId;

        session.setServiceId(serviceId);

        save();
    }

    public void setGlobal(boolean global) {
        this.global = global;
        session.setGlobal(global);
        save();
    }

    public NXToySession getSession() {

        return session;
    }

    /**
     * The incoming session takes the temp login info of the current one before replacing it, so
     * the argument object itself is modified. The current session must be non-null here, which
     * load() provides.
     */
    public void setSession(NXToySession session) {

        session.setTempUserLoginInfo(this.session.getTempUserLoginInfo());

        this.session = session;

        save();
    }

    public void remove() {

        // The login type is read before the reset below, so the removeConnectedSns action reports
        // the session that is being removed.
        HashMap<String, String> param = new HashMap<String, String>();
        param.put("loginType", "" + session.getType());
        NPMapWrapper.action("removeConnectedSns", param);

        synchronized (NXToySessionManager.class)
        {
            session = new NXToySession();
            session.setServiceId(serviceId);
            session.setGlobal(global);
            snsEnableMap.clear();
            snsUserInfo = new NXToyUserInfo();

            removeLastSession();

            save();
        }
    }

    public void save() {
        synchronized (NXToySessionManager.class)
        {
            // Each key goes through its own editor and a synchronous commit, so one save performs
            // three disk writes.
            getEditor().putString("toy", NXJsonUtil.toJsonString(this.session)).commit();
            getEditor().putString("snsStatus", NXJsonUtil.toJsonString(this.snsEnableMap)).commit();
            getEditor().putString("snsUserinfo", NXJsonUtil.toJsonString(this.snsUserInfo)).commit();
        }
    }

    public void load() {
        synchronized (NXToySessionManager.class)
        {
            // A missing key falls back to the JSON text "{}".
            session = NXJsonUtil.fromObject(getPref().getString("toy", "{}"), NXToySession.class);
            snsEnableMap = NXJsonUtil.fromObject(getPref().getString("snsStatus", "{}"), HashMap.class);
            snsUserInfo = NXJsonUtil.fromObject(getPref().getString("snsUserinfo", "{}"), NXToyUserInfo.class);
        }
    }

    public void setSnsEnable(int type, boolean enable) {

        NPMapWrapper.action("setTempSnsConnectionInfo", "");

        this.snsEnableMap.put(String.valueOf(type), enable);
        save();
    }

    public boolean getSnsEnable(int type) {

        // Keys are the type in decimal, so type 3 is stored as "3"; a type that was never set
        // reads as false.
        Boolean enable = this.snsEnableMap.get(String.valueOf(type));
        if (enable == null) {

            return false;
        }

        return enable;
    }

    public void setSnsUserinfo(NXToyUserInfo snsUserInfo) {
        this.snsUserInfo = snsUserInfo;
        save();
    }

    public NXToyUserInfo getSnsUserinfo() {
        return snsUserInfo;
    }

    public void snsAllDisable() {
        snsEnableMap.clear();
        save();
    }

    public void backupToLastSession() {
        this.lastSession = session.copy();
    }

    public void restoreLastSession() {
        // lastSession starts as null, so this needs an earlier backupToLastSession or
        // removeLastSession. The restored session is not saved, and afterwards the backup is reset
        // to an empty session.
        this.session = lastSession.copy();

        removeLastSession();
    }
    public void removeLastSession() {
        this.lastSession = new NXToySession();
    }
}
