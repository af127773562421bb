/*
 * Holds one account's login state behind plain getters and setters. copy builds a new session by
 * writing this one to a JSON string and reading it back.
 */
package kr.co.callalin.toy.session;

import java.util.Map;

import kr.co.callalin.mdev.util.NXJsonUtil;

/**
 * The account state that requests carry; NXToySessionManager keeps it as JSON. type stays -1
 * until a login succeeds (9999 guest, 9998 game platform).
 */
public class NXToySession {
    /**
     * Ids, tokens and the map start as null, npsn as 0 and global as false until their setters
     * run.
     */
    private String serviceId;
    private boolean global;
    private long npsn;
    private String npToken;
    private String umKey;
    private int type = -1;
    private String accountId;
    private String gcId;
    private String gpgId;
    private String agcId;
    private String npaCode;
    private String externalAuthId;
    private String externalAuthToken;
    /**
     * Extra login data as an untyped map from string keys.
     */
    private Map<String, Object> tempUserLoginInfo;

    public NXToySession copy() {
        // Goes through the JSON string form rather than copying field by field, so what the copy
        // holds is what NXJsonUtil writes and reads back.
        return NXJsonUtil.fromObject(NXJsonUtil.toJsonString(this), NXToySession.class);
    }

    public boolean isGlobal() {
        return global;
    }

    public void setGlobal(boolean global) {
        this.global = global;
    }

    public String getServiceId() {
        return serviceId;
    }

    public void setServiceId(String serviceId) {
        this.serviceId = serviceId;
    }

    public long getNpsn() {
        return npsn;
    }

    public void setNpsn(long npsn) {
        this.npsn = npsn;
    }

    /**
     * The getter is spelled getNptoken while the setter is setNPToken; callers have to use these
     * exact names.
     */
    public String getNptoken() {
        return npToken;
    }

    public void setNPToken(String npToken) {
        this.npToken = npToken;
    }

    public void setUMKey(String umKey) {
        this.umKey = umKey;
    }

    public int getType() {
        return type;
    }

    /**
     * Any int is stored without a check; -1, 9999 and 9998 are the values named in the class
     * comment.
     */
    public void setType(int type) {
        this.type = type;
    }

    public String getAccountId() {
        return accountId;
    }

    public void setAccountId(String accountId) {
        this.accountId = accountId;
    }

    public String getGcId() {
        return gcId;
    }

    public void setGcId(String gcId) {
        this.gcId = gcId;
    }

    public String getGpgId() {
        return gpgId;
    }

    public void setGpgId(String gpgId) {
        this.gpgId = gpgId;
    }

    public String getAgcId() {
        return agcId;
    }

    public void setAgcId(String agcId) {
        this.agcId = agcId;
    }

    public void setNpaCode(String npaCode) {
        this.npaCode = npaCode;
    }

    public String getExternalAuthId() {
        return externalAuthId;
    }

    public void setExternalAuthId(String externalAuthId) {
        this.externalAuthId = externalAuthId;
    }

    public String getExternalAuthToken() {
        return externalAuthToken;
    }

    public void setExternalAuthToken(String externalAuthToken) {
        this.externalAuthToken = externalAuthToken;
    }

    /**
     * Returns the stored map itself, so changes made through it alter this session.
     */
    public Map<String, Object> getTempUserLoginInfo() {
        return tempUserLoginInfo;
    }

    public void setTempUserLoginInfo(Map<String, Object> tempUserLoginInfo) {
        // The map is kept by reference, so later changes the caller makes to it show in this
        // session.
        this.tempUserLoginInfo = tempUserLoginInfo;
    }
}
