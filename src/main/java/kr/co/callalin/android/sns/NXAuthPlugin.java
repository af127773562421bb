/*
 * Base class for the sign-in plugins. Each subclass implements login, logout, user info, friends,
 * access token and connection checks, and answers through listener callbacks with a result code, a
 * message and a Bundle keyed by the KEY_ constants below. The base holds a caller-supplied extra
 * string for subclasses. It also opens, on first use, one private SharedPreferences file shared by
 * all plugins, where subclasses keep their login state. getFriendsAll is built on the subclass's
 * getFriends.
 */
package kr.co.callalin.android.sns;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;

import java.util.ArrayList;

import unnamed.FriendsAllCollector;

public abstract class NXAuthPlugin
{
	/**
	 * Bundle keys shared by all plugins. Each value is the key's own name, except KEY_NAME.
	 */
	public static final String KEY_ID = "KEY_ID";
	public static final String KEY_NAME = "KEY_PERSON_NAME";
	public static final String KEY_ACCESSTOKEN = "KEY_ACCESSTOKEN";
	public static final String KEY_ACCOUNTNAME = "KEY_ACCOUNTNAME";
	public static final String KEY_SECRETTOKEN = "KEY_SECRETTOKEN";
	public static final String KEY_HAS_NEXT = "KEY_HAS_NEXT";
	public static final String KEY_EMAIL = "KEY_EMAIL";
	public static final String KEY_BIRTHDAY = "KEY_BIRTHDAY";
	public static final String KEY_GENDER = "KEY_GENDER";
	public static final String KEY_LASTNAME = "KEY_LASTNAME";
	public static final String KEY_FIRSTNAME = "KEY_FIRSTNAME";
	public static final String KEY_PICTURE_URL = "KEY_PICTURE_URL";
	public static final String KEY_URL = "KEY_URL";
	public static final String KEY_SNS_NAME = "KEY_SNS_NAME";
	public static final String KEY_MIDDLENAME = "KEY_MIDDLENAME";
	public static final String KEY_PLAYER_SCORE = "KEY_PLAYER_SCORE";
	public static final String KEY_ACH_LIST = "KEY_ACH_LIST";
	public static final String KEY_ACH_ID = "KEY_ACH_ID";
	public static final String KEY_ACH_NAME = "KEY_ACH_NAME";
	public static final String KEY_ACH_TOTAL_STEP = "KEY_ACH_TOTAL_STEP";
	public static final String KEY_ACH_CUR_STEP = "KEY_ACH_CUR_STEP";
	public static final String KEY_ACH_STATE = "KEY_ACH_STATE";
	public static final String KEY_ACH_TYPE = "KEY_ACH_TYPE";
	public static final String KEY_PLAYER_STATS = "KEY_PLAYER_STATS";
	public static final String KEY_FRIENDS_IDS_JSON = "KEY_FRIENDS_IDS_JSON";
	public static final String KEY_FRIENDS_JSON = "KEY_FRIENDS_JSON";
	public static final String KEY_POST_ID = "KEY_POST_ID";
	public static final String KEY_AGERANGE_MIN = "KEY_AGERANGE_MIN";
	public static final String KEY_AGERANGE_MAX = "KEY_AGERANGE_MAX";

	public static final int GENDER_MALE = 0;
	public static final int GENDER_FEMALE = 1;
	public static final int GENDER_OTHER = 2;
	public static final int GENDER_NONE = 3;

	/**
	 * Common result codes in the 904xx range. Subclasses add their own codes and use 0 for
	 * success.
	 */
	public static final int CODE_UNKNOWN_ERROR = 90402;
	public static final int CODE_NOT_SUPPORT = 90400;
	public static final int CODE_USER_CANCEL = 90401;
	public static final int CODE_INVITE_FAIL = 90403;
	
	/**
	 * Raw string set by setExtraData. The email and NXOneId plugins pass it to their login
	 * activity as the toySession extra, and NXEmail parses it as a JSON session.
	 */
	protected String extraData;
	/**
	 * Kept for the plugin's lifetime and used to open the preferences.
	 */
	protected Context applicationContext;
	private SharedPreferences pref;

	public NXAuthPlugin(Context applicationContext)
	{
		super();
		this.applicationContext = applicationContext;
	}

	public void setExtraData(String data) {
		extraData = data;
	}
	
	
	public abstract void login(Activity activity, NXAuthListener listener);

	public abstract void logout(Context context, final NXAuthListener listener);

	public abstract void getUserInfo(Context context, final NXAuthListener listener);

	public abstract void getFriends(Context context, boolean isForce, final NXAuthFriendsListener listener);

	public void getFriendsAll(Context context, final NXAuthFriendsListener listener)
	{
		// Starts with an empty list and one getFriends call with isForce false. The collector gets
		// the result along with this plugin, the caller's listener, the list and the context.
		final ArrayList<Bundle> friendsAll = new ArrayList<Bundle>();
		getFriends(context, false, new FriendsAllCollector(this, listener, friendsAll, context));
	}

	public abstract void getAccessToken(Context context, NXAuthListener listener);

	public abstract void isConnect(Context context, final NXAuthListener listener);

	public abstract boolean isConnected();

	public abstract String getServiceName();
	
	/**
	 * Opens the NPSNSPref file once and caches it. Every plugin shares this file, so each subclass
	 * stores under its own key.
	 */
	protected SharedPreferences getPref()
	{
		if (pref == null)
		{
			synchronized (kr.co.callalin.android.sns.NXAuthPlugin.class)
			{
				pref = applicationContext.getSharedPreferences("NPSNSPref", Context.MODE_PRIVATE);
			}

		}
		return pref;
	}

	protected SharedPreferences.Editor getEditor()
	{
		// Returns a new editor on each call. Changes take effect only once the caller commits
		// them, as the subclasses do.
		return getPref().edit();
	}
	

	
}
