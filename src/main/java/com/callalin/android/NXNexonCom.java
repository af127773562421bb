/*
 * Starts the member-site screens and turns what they return into listener callbacks. login and
 * queryNpsn both open NPLoginActivity and pass the inherited extraData under "toySession"; they
 * differ only by the mode extra and the request code. getNexonSN opens NPGetNexonSNActivity. The
 * host must route its onActivityResult into this class's onActivityResult, which picks the reply
 * by resultCode and then requestCode. Signed-in state is the id under PREF_KEY: saveLogin writes
 * it to the "NPSNSPref" preferences, logout blanks it through getEditor, and isConnect and
 * isConnected read it through getPref.
 */
package com.callalin.android;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.callalin.android.ui.NPGetNexonSNActivity;
import com.callalin.android.ui.NPLoginActivity;

import kr.co.callalin.android.sns.NXAuthFriendsListener;
import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.NXAuthPlugin;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.toy.api.result.NXToyResult;

import unnamed.ForwardingAuthListener2;

/**
 * Login type 1: the member site's id and password, entered on NPLoginActivity. Results come back
 * through the host's onActivityResult, as with NXEmail.
 */
public class NXNexonCom extends NXAuthPlugin {

	public static String SERVICE_NAME = "nexoncom";

	/**
	 * The host tells replies apart by these request codes. NPLoginActivity checks REQ_USER_AUTH in
	 * its own onActivityResult. This class's onActivityResult singles out only REQ_GET_NEXONSN and
	 * handles REQ_LOGIN and REQ_GET_NPSN the same way.
	 */
	public static final int REQ_LOGIN = 38931;
	public static final int REQ_USER_AUTH = 38934;
	public static final int REQ_GET_NEXONSN = 38935;
	public static final int REQ_GET_NPSN = 38944;

	/**
	 * Keys of the Bundle that onActivityResult passes to the listener. KEY_TOY_SESSION is also the
	 * extra name it reads the session from.
	 */
	public static final String KEY_TOY_RESULT = "toyresult";
	public static final String KEY_TOY_SESSION = "toysession";

	private static final String PREF_KEY = "nexoncom";

	private static String memberServerURL = "https://member.example";

	public NXNexonCom(Context applicationContext) {
		super(applicationContext);
	}

	/**
	 * Points the member site's pages (join, search, extra authentication) at another server, such
	 * as "http://127.0.0.1:8080/member".
	 */
	public static void setMemberServerURL(String url) {
		memberServerURL = url;
	}

	public static String getMemberServerURL() {
		return memberServerURL;
	}

	@Override
	public void login(Activity activity, NXAuthListener listener) {
		Intent intent = new Intent(activity, NPLoginActivity.class);
		// NPLoginActivity reads this key; when the extra is null it starts from a new, empty
		// NXToySession.
		intent.putExtra("toySession", extraData);
		activity.startActivityForResult(intent, REQ_LOGIN);
	}

	/**
	 * The reply arrives with REQ_GET_NPSN and is parsed the same way as a login reply.
	 */
	public void queryNpsn(Activity activity) {
		Intent intent = new Intent(activity, NPLoginActivity.class);
		intent.putExtra("toySession", extraData);
		intent.putExtra("mode", NPLoginActivity.MODE_GET_NPSN);
		activity.startActivityForResult(intent, REQ_GET_NPSN);
	}

	public void getNexonSN(Activity activity) {
		// No session extra is passed; the screen takes its session from NXToySessionManager.
		activity.startActivityForResult(new Intent(activity, NPGetNexonSNActivity.class), REQ_GET_NEXONSN);
	}

	/** Called by the login screen once the member is signed in. */
	public static void saveLogin(Context context, String id) {
		// commit writes synchronously, so isConnected can see the id as soon as this returns.
		context.getSharedPreferences("NPSNSPref", Context.MODE_PRIVATE).edit().putString(PREF_KEY, id).commit();
	}

	@Override
	public void logout(Context context, NXAuthListener listener) {
		// The context argument is not used. A blank id makes isConnected false.
		getEditor().putString(PREF_KEY, "").commit();
		// A null listener is allowed here, unlike in the other callback methods.
		if (listener != null) {
			new ForwardingAuthListener2(this, listener).onResult(0, null, null);
		}
	}

	@Override
	public void getUserInfo(Context context, NXAuthListener listener) {
		// getUserInfo and getFriends answer synchronously with CODE_NOT_SUPPORT. The listener must
		// not be null.
		listener.onResult(CODE_NOT_SUPPORT, null, null);
	}

	@Override
	public void getFriends(Context context, boolean isForce, NXAuthFriendsListener listener) {
		listener.onResult(CODE_NOT_SUPPORT, null, false, null);
	}

	@Override
	public void getAccessToken(Context context, NXAuthListener listener) {
		// Reports success (0) with both tokens as empty strings.
		Bundle result = new Bundle();
		result.putString(KEY_ACCESSTOKEN, "");
		result.putString(KEY_SECRETTOKEN, "");
		listener.onResult(0, null, result);
	}

	@Override
	public void isConnect(Context context, NXAuthListener listener) {
		if (NXStringUtil.isNull(getPref().getString(PREF_KEY, ""))) {
			// With no stored id, CODE_NOT_SUPPORT is the answer rather than a separate error code.
			listener.onResult(CODE_NOT_SUPPORT, null, null);
		} else {
			listener.onResult(0, null, null);
		}
	}

	@Override
	public boolean isConnected() {
		return NXStringUtil.isNotNull(getPref().getString(PREF_KEY, ""));
	}

	@Override
	public String getServiceName() {
		return SERVICE_NAME;
	}

	/**
	 * A cancelled screen is CODE_USER_CANCEL; the login and npsn screens hand back the account
	 * server's result and session as JSON, the serial-number screen its code alone.
	 */
	public void onActivityResult(Activity activity, int requestCode, int resultCode, Intent data, NXAuthListener listener) {
		// This check comes before any read of data, which may be null on a cancel. The bundle
		// still carries a serialized NXToyResult, so listeners can read KEY_TOY_RESULT in every
		// case.
		if (resultCode == Activity.RESULT_CANCELED) {
			NXToyResult result = new NXToyResult(CODE_USER_CANCEL, "", "user canceled");
			Bundle bundle = new Bundle();
			bundle.putString(KEY_TOY_RESULT, NXJsonUtil.toJsonString(result));
			listener.onResult(CODE_USER_CANCEL, "user canceled", bundle);
			return;
		}
		// The listener gets code 0 and no bundle; data is not read.
		if (requestCode == REQ_GET_NEXONSN) {
			listener.onResult(0, "", null);
			return;
		}
		// Reached for the login and npsn codes with any result other than cancel. NPLoginActivity
		// can finish with 1201 as its resultCode; that is not RESULT_CANCELED (0), so it lands
		// here, and the code the listener gets is errorCode from the JSON, not resultCode.
		String result = data.getStringExtra("result");
		NXToyResult toyResult = NXJsonUtil.fromObject(result, NXToyResult.class);
		Bundle bundle = new Bundle();
		bundle.putString(KEY_TOY_RESULT, result);
		bundle.putString(KEY_TOY_SESSION, data.getStringExtra(KEY_TOY_SESSION));
		listener.onResult(toyResult.errorCode, toyResult.errorDetail, bundle);
	}
}
