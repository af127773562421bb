/*
 * Works out the language and country the SDK uses: a value stored in the common preferences comes
 * first, then the device default, then a fixed fallback. One instance is shared and holds the
 * application context. getString loads localized text for the resolved language.
 * getCountry(NPListener) instead asks the server asynchronously.
 */
package kr.co.callalin.npaccount;

import android.content.Context;

import java.util.Locale;

import kr.co.callalin.mdev.android.util.NXLocalizedString;
import kr.co.callalin.mdev.locale.NXLocale;
import kr.co.callalin.npaccount.pref.NPCommonPrefCtl;
import kr.co.callalin.npaccount.request.NXToyRequestUtil;
import kr.co.callalin.npaccount.session.NXToySessionManager;
import kr.co.callalin.toy.api.request.NXToyRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.CountryResultListener;

/**
 * The SDK's language and country: the ones the game stored in the preferences, else the
 * device's; texts come in that language.
 */
public class NXToyLocaleManager {

    /**
     * Null until the first getInstance(Context) call, so getInstance() returns null before then.
     */
    private static NXToyLocaleManager instance;

    private final Context context;

    private NXToyLocaleManager(Context context) {
        this.context = context;
    }

    /**
     * Only the first call creates the instance, so the context passed in any later call is
     * ignored.
     */
    public static NXToyLocaleManager getInstance(Context context) {
        if (instance == null) {
            // The application context is kept instead of the caller's, so an activity passed here
            // is not what the manager holds.
            instance = new NXToyLocaleManager(context.getApplicationContext());
        }
        return instance;
    }

    public static NXToyLocaleManager getInstance() {
        return instance;
    }

    /**
     * The result is never null. When the stored and device values are both unrecognized, for
     * example an unknown stored code and a device locale getLocaleCode does not map, it returns
     * EN_US.
     */
    public NXLocale.LOCALE getLocale() {
        NXLocale.LOCALE locale = NXLocale.getLocaleCode(NPCommonPrefCtl.getInstance().getLocale());
        if (locale == null) {
            // Locale.toString() gives the language_COUNTRY form, such as ko_KR, which is the form
            // handed to getLocaleCode here.
            locale = NXLocale.getLocaleCode(Locale.getDefault().toString());
        }
        return locale != null ? locale : NXLocale.LOCALE.EN_US;
    }

    public NXLocale.COUNTRY getCountry() {
        NXLocale.COUNTRY country = NXLocale.getCountryCode(NPCommonPrefCtl.getInstance().getCountry());
        if (country == null) {
            country = NXLocale.getCountryCode(Locale.getDefault().getCountry());
        }
        // The result is never null and falls back to UnitedStates.
        return country != null ? country : NXLocale.COUNTRY.UnitedStates;
    }

    public String getString(int resId) {
        // The text is looked up in whatever language getLocale resolves at call time, so a
        // preference change takes effect on the next call.
        return NXLocalizedString.getText(context, getLocale().getLocaleCode(), resId);
    }

    /**
     * Asks the account server which country the device connects from.
     */
    public void getCountry(NPListener listener) {
        NXToyRequest request = NXToyRequestUtil.create(NXToyRequestType.GetCountry, NXToySessionManager.getInstance(context));
        // The result listener gets this manager as well as the caller's listener.
        request.setListener(new CountryResultListener(this, listener));
        request.execAsync();
    }
}
