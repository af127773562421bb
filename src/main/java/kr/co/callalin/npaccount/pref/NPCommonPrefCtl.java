/*
 * Stores SDK settings as typed key/value pairs in one private SharedPreferences file through a
 * single process-wide instance. The first getInstance(Context, String) call fixes the application
 * context and the file suffix, and the no-argument getInstance only returns what that call
 * created. The preferences object and one editor are created lazily and shared by every accessor,
 * and each setter commits synchronously. When a key was never written, the getters return a fixed
 * default: an empty string, false, 0 or -1.
 */
package kr.co.callalin.npaccount.pref;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import kr.co.callalin.mdev.util.NXStringUtil;

public class NPCommonPrefCtl {
	private Context context;
	private String prefSuffix;
	private SharedPreferences prefs;
	private SharedPreferences.Editor editor;
	/**
	 * Set once by the two-argument getInstance; volatile for the double-checked locking there.
	 */
	private static volatile NPCommonPrefCtl instance;
	/**
	 * Base file name, combined with the suffix in getSharedPrefs.
	 */
	private String prefName = "NPACommon";
	/**
	 * Read once at construction from Settings.Secure and then returned unchanged by getAndroidID.
	 */
	private String androidId;

	public NPCommonPrefCtl(Context context, String prefSuffix) {
		this.context = context;
		this.prefSuffix = prefSuffix;
		this.androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
	}

	/**
	 * The context and suffix of later calls are ignored once an instance exists, and the singleton
	 * keeps the application context rather than the caller's Activity.
	 */
	public static NPCommonPrefCtl getInstance(Context context, String prefSuffix) {
		if (instance == null) {
			synchronized (NPCommonPrefCtl.class) {
				if (instance == null) {
					instance = new NPCommonPrefCtl(context.getApplicationContext(), prefSuffix);
				}
			}
		}
		return instance;
	}

	public String getAndroidID() {
		return this.androidId;
	}

	/**
	 * Returns null until the two-argument getInstance has run, so callers such as NXPlateManager
	 * depend on that order.
	 */
	public static NPCommonPrefCtl getInstance() {
		if (instance == null) {
			return null;
		}
		return instance;
	}

	/**
	 * Builds the file name: a suffix "dev" gives "NPACommon.dev", and a null suffix gives plain
	 * "NPACommon", so each suffix gets a separate store.
	 */
	private SharedPreferences getSharedPrefs() {
		if (prefs == null) {
			synchronized (NPCommonPrefCtl.class) {
				prefs = context.getSharedPreferences(prefSuffix != null ? prefName + "." + prefSuffix : prefName, Context.MODE_PRIVATE);
			}
		}
		return prefs;
	}

	/**
	 * One editor is reused for every write, so each setter's commit also writes any change still
	 * pending on it.
	 */
	private SharedPreferences.Editor getEditor() {
		if (editor == null) {
			synchronized (NPCommonPrefCtl.class) {
				editor = getSharedPrefs().edit();
			}
		}
		return editor;
	}

	/**
	 * Clears every key in this file at once, including the cached base plates, the client and
	 * advertising IDs and the terms flags.
	 */
	public void removeAll() {
		getEditor().clear().commit();
	}

	public String getServiceID() {
		return getSharedPrefs().getString("serviceID", "");
	}

	public void setServiceID(String serviceID) {
		getEditor().putString("serviceID", serviceID).commit();
	}

	public String getCustomerService() {
		return getSharedPrefs().getString("customerService", "");
	}

	public void setCustomerService(String serviceUrl) {
		getEditor().putString("customerService", serviceUrl).commit();
	}

	public String getCountry() {
		return getSharedPrefs().getString("country", "");
	}

	public void setCountry(String country) {
		getEditor().putString("country", country).commit();
	}

	@Deprecated
	public String getLanguage() {
		return getSharedPrefs().getString("language", "");
	}

	@Deprecated
	public void setLanguage(String language) {
		getEditor().putString("language", language).commit();
	}

	public String getLocale() {
		return getSharedPrefs().getString("locale", "");
	}

	public void setLocale(String localeCode) {
		getEditor().putString("locale", localeCode).commit();
	}

	public String getClientID() {
		return getSharedPrefs().getString("client_id", "");
	}

	public void setClientID(String clientID) {
		getEditor().putString("client_id", clientID).commit();
	}

	public void setIsTermsOfAgree(boolean isAgree) {
		getEditor().putBoolean("isTermsOfAgree", isAgree).commit();
	}
	
	public boolean getIsTermsOfAgree() {
		return getSharedPrefs().getBoolean("isTermsOfAgree", false);
	}
	
	public String getSaveTerms() {
		return getSharedPrefs().getString("saveTerms", "");
	}

	public void setSaveTerms(String saveTerms) {
		getEditor().putString("saveTerms", saveTerms).commit();
	}

	/**
	 * The key is built from the banner index, so idx 3 reads "banner_3".
	 */
	public String getNotShowDateForBanner(int idx) {
		return getSharedPrefs().getString("banner_" + idx, "");
	}

	public void setNotShowDateForBanner(int idx, String value) {
		getEditor().putString("banner_" + idx, value).commit();
	}

	public void setUUID(String uuid) {
		getEditor().putString("uuid", uuid).commit();
	}

	public String getUUID() {
		return getSharedPrefs().getString("uuid", "");
	}

	public int getPushAgree() {
		return getSharedPrefs().getInt("pushAgree", 0);
	}

	public void setPushAgree(int agree) {
		getEditor().putInt("pushAgree", agree).commit();
	}

	public void setServiceTitle(String inServiceTitle) {
		getEditor().putString("serviceTitle", inServiceTitle).commit();
	}

	public String getServiceTitle() {
		return getSharedPrefs().getString("serviceTitle", "");
	}

	public void setLoginUIType(String loginUIType) {
		getEditor().putString("loginUIType", loginUIType).commit();
	}

	public String getLoginUIType() {
		return getSharedPrefs().getString("loginUIType", "");
	}


	/**
	 * Stores the text as an int: "5" stores 5. A value that NXStringUtil.isNotNull rejects stores
	 * -1, the same as the getter's default. Non-numeric text makes Integer.parseInt throw
	 * NumberFormatException before anything is written.
	 */
	public void setNxkATL(String nxkATL) {
		if(NXStringUtil.isNotNull(nxkATL)) {
			getEditor().putInt("nxkATL", Integer.parseInt(nxkATL)).commit();
		} else {
			getEditor().putInt("nxkATL", -1).commit();
		}
	}

	public int getNxkATL() {
		return getSharedPrefs().getInt("nxkATL", -1);
	}

	/**
	 * A null id is ignored, so the previously stored value remains.
	 */
	public void setServiceClientId(String serviceClientId) {
		if (serviceClientId != null) {
			getEditor().putString("serviceClientId", serviceClientId).commit();
		}
	}
	public String getServiceClientId() {
		// An unset key already yields ""; the check only turns a stored null into "".
		String serviceClientId = getSharedPrefs().getString("serviceClientId", "");
		if (serviceClientId == null) {
			serviceClientId = "";
		}
		return serviceClientId;
	}

	public void setUseMemberships(String useMemberships) {
		getEditor().putString("useMemberships", useMemberships).commit();
	}
	
	public String getUseMemberships() {
		return getSharedPrefs().getString("useMemberships", "");
	}

	public String getEndingBanner() {
		return getSharedPrefs().getString("endingBanner", "");
	}

	public void setEndingBanner(String value) {
		getEditor().putString("endingBanner", value).commit();
	}
	
	public void setAdditionalTermsAgree(String data) {
		getEditor().putString("additionalTermsAgree", data).commit();
	}

	public String getAdditionalTermsAgree() {
		return getSharedPrefs().getString("additionalTermsAgree", "");
	}

	/**
	 * Keyed per locale, so code "en" uses "basePlate_en"; NXPlateManager reads it with the current
	 * locale code and asks the server when NXStringUtil.isNotNull rejects the value.
	 */
	public void setBasePlate(String locale, String value) {
		getEditor().putString("basePlate_"+locale, value).commit();
	}

	public String getBasePlate(String locale) {
		return getSharedPrefs().getString("basePlate_"+locale, "");
	}

	/**
	 * Stored under "userCountry", a key separate from the "country" key that setCountry writes.
	 */
	public void setInitCountryFlag(String value) {
		getEditor().putString("userCountry", value).commit();
	}

	public String getInitCountryFlag() {
		return getSharedPrefs().getString("userCountry", "");
	}

	public void setPhoneNumberSaveTime(long time) {
		getEditor().putLong("phoneNumberSaveTime", time).commit();
	}

	/**
	 * Returns 0 when no time was saved.
	 */
	public long getPhoneNumberSaveTime() {
		return getSharedPrefs().getLong("phoneNumberSaveTime", 0);
	}

	public void setAdvertisingId(String value) {
		getEditor().putString("advertisingId", value).commit();
	}

	public String getAdvertisingId() {
		return getSharedPrefs().getString("advertisingId", "");
	}

	public boolean getIsDebugMode() {
		return getSharedPrefs().getBoolean("isDebugMode", false);
	}

	public void setIsDebugMode(boolean value) {
		getEditor().putBoolean("isDebugMode", value).commit();
	}

	public void setUseGCID(boolean useGCID){
		getEditor().putBoolean("useGcid", useGCID).commit();
	}

	public boolean getUseGCID() {
		return getSharedPrefs().getBoolean("useGcid", false);
	}
}
