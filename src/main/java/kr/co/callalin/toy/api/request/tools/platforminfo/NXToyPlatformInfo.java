/*
 * Supplies the OS, locale, country, two device ids and the model that go with requests. There is
 * one process-wide default instance, which starts as the Android implementation and can be
 * replaced.
 */
package kr.co.callalin.toy.api.request.tools.platforminfo;

import kr.co.callalin.mdev.locale.NXLocale;

import unnamed.AndroidPlatformInfo;

/**
 * The device and locale details sent with every request.
 */
public abstract class NXToyPlatformInfo {
    /**
     * Replacing it affects only tools created afterwards. NXToyRequestFactory reads it again on
     * every createRequest.
     */
    private static NXToyPlatformInfo defaultPlatformInfo = new AndroidPlatformInfo();

    public static NXToyPlatformInfo getDefaultPlatformInfo() {
        return defaultPlatformInfo;
    }

    public static void setDefaultPlatformInfo(NXToyPlatformInfo platformInfo) {
        defaultPlatformInfo = platformInfo;
    }

    public abstract String getOS();

    public abstract NXLocale.LOCALE getLocale();

    public abstract NXLocale.COUNTRY getCountry();

    public abstract String getUuid();

    public abstract String getUuid2();

    public abstract String getModel();
}
