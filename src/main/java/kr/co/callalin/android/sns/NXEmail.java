/*
 * Email sign-in plugin that runs login and number lookup through NPEmailLoginCheckActivity with
 * login type 4 and asks a server for user info. The host activity must forward results to
 * onActivityResult. It turns the activity's JSON result into a listener callback and, after a
 * successful login, stores that JSON in shared preferences. isConnect reads that stored value and
 * logout clears it. The base class's extra data serves as the session: it goes to the activity as
 * the toySession extra and is parsed as an NXToySession for getUserInfo.
 */
package kr.co.callalin.android.sns;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import kr.co.callalin.android.sns.ui.NPEmailLoginCheckActivity;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.toy.api.request.NXToyGetEmailUserInfoRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyLoginResult;
import kr.co.callalin.toy.api.result.NXToyNpsnResult;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.app.NXToyRequestFactory;
import kr.co.callalin.toy.session.NXToySession;

import unnamed.EmailUserInfoRequestListener;

public class NXEmail extends NXAuthPlugin {

	public static String SERVICE_NAME = "email";

	public static final int RESULT_CLOSE = 1000;
	
	/**
	 * Request codes passed to startActivityForResult. onActivityResult dispatches only
	 * REQ_EMAIL_LOGIN and REQ_GET_NPSN_CODE.
	 */
	public static final int REQ_EMAIL_LOGIN = 38941;
	public static final int REQ_EMAIL_SIGNUP = 38942;
	public static final int REQ_GET_NPSN_CODE = 38945;
	
	/**
	 * Preference key that holds the last successful login result JSON. It is empty after logout.
	 */
	private static final String EMAIL_PREF_KEY = "email";

	/**
	 * Bundle keys for the raw result JSON and for the session string the activity returns.
	 */
	public static final String KEY_TOY_RESULT = "toyresult";
	public static final String KEY_TOY_SESSION = "toysession";


	/**
	 * Stored by login, but results are delivered to the listener given to onActivityResult.
	 */
	private NXAuthListener authListener;
	
	public NXEmail(Context applicationContext) {
		super(applicationContext);
	}

	@Override
	public void login(Activity activity, NXAuthListener listener) {

		this.authListener = listener;
		
		// The activity gets login type 4 and the session string, and its result comes back under
		// REQ_EMAIL_LOGIN.
		Intent intent = new Intent(activity,NPEmailLoginCheckActivity.class);
		intent.putExtra("loginType", 4);
		intent.putExtra("toySession", extraData);
		activity.startActivityForResult(intent,REQ_EMAIL_LOGIN);
	}

	@Override
	public void logout(Context context, final NXAuthListener listener) {
		// Writes an empty string, the same default that isConnect reads, to mark the user as
		// signed out. commit writes synchronously, and then any listener gets 0 with no bundle.
		getEditor().putString(EMAIL_PREF_KEY, "").commit();
		
		if (listener != null){
			listener.onResult(0, null, null);
		}
	}

	@Override
	public void getUserInfo(Context context, final NXAuthListener listener) {
		//toySession 값이 있으면 사용 없는 경우 객체를 만드어서 사용.
		NXToySession session;
		
		if(NXStringUtil.isNotNull(extraData)) {
			session = NXJsonUtil.fromObject(extraData, NXToySession.class);
		}else{
			session = new NXToySession();
		}
		
		// The factory returns a general request, cast to the email user-info type. The answer
		// comes later through the listener wrapper.
		final NXToyGetEmailUserInfoRequest request = (NXToyGetEmailUserInfoRequest)NXToyRequestFactory.createRequest(NXToyRequestType.GetEmailUserInfo, session);
		assert(request != null);
		
		request.setListener(new EmailUserInfoRequestListener(this,listener));
		request.execAsync();
	}

	@Override
	public void getFriends(Context context, boolean isForce, final NXAuthFriendsListener listener) {
		
		// Answers at once with CODE_NOT_SUPPORT and no list.
		listener.onResult(CODE_NOT_SUPPORT, null, false, null);
	}

	@Override
	public void getAccessToken(Context context, NXAuthListener listener) {
		
		// Reports success with both token entries empty, since this plugin keeps no token.
		Bundle result = new Bundle();
		result.putString(KEY_ACCESSTOKEN, "");
		result.putString(KEY_SECRETTOKEN, "");
		listener.onResult(0, null, result);
	}

	@Override
	public void isConnect(Context context, final NXAuthListener listener) {
		
		// Connected means a login result is stored under the email key, with an empty string as
		// the default when nothing is stored. Not connected is reported as CODE_NOT_SUPPORT, and
		// connected as 0.
		if(NXStringUtil.isNull(getPref().getString(EMAIL_PREF_KEY, "")))
			listener.onResult(CODE_NOT_SUPPORT, null, null);
		else
			listener.onResult(0, null, null);
	}

	@Override
	public boolean isConnected() {
		
		// Returns false whatever is stored. isConnect is the check that reads the stored login.
		return false;
	}

	@Override
	public String getServiceName() {
		return SERVICE_NAME;
	}
	/**
	 * Returns false only when listener is null. Otherwise it returns true, even for request codes
	 * it does not handle.
	 */
	public boolean onActivityResult(Activity activity,final int requestCode,final int resultCode,final Intent data,final NXAuthListener listener) {
		
		NXLog.debug("OnActivityResult "+ resultCode);
		if(listener == null)
			return false;
		
		// A cancel is reported before the switch, whatever the request code. It arrives as
		// CODE_USER_CANCEL with an NXToyResult serialized to JSON under KEY_TOY_RESULT, so backing
		// out of login gives 90401 with errorDetail "user canceled".
		if(resultCode == Activity.RESULT_CANCELED ) {
			NXToyResult result = new NXToyResult();
			result.errorCode = CODE_USER_CANCEL;
			result.errorDetail = "user canceled";
			Bundle bundle = new Bundle();
			bundle.putString(KEY_TOY_RESULT, NXJsonUtil.toJsonString(result));
			
			listener.onResult(CODE_USER_CANCEL, null, bundle);
			return true;
		}
		
		switch(requestCode) {
			case REQ_EMAIL_LOGIN:
				handleLoginResult(data, listener);
				break;
				
				
			case REQ_GET_NPSN_CODE:
				handleNpsnResult(data, listener);
				break;
				
		}
		return true;
	}
	//npsn을 조회 요청 activity로 요청하도록 요청한다.
	//이후 Activity에서 일부 처리를 한다.
	public void queryNpsn(Activity activity) {
		// Uses the same activity and login type as login, plus mode getNpsn. The result comes back
		// under REQ_GET_NPSN_CODE and goes to handleNpsnResult.
		Intent intent = new Intent(activity,NPEmailLoginCheckActivity.class);
		intent.putExtra("toySession", extraData);
		intent.putExtra("loginType", 4);
		intent.putExtra("mode", "getNpsn");
		activity.startActivityForResult(intent,REQ_GET_NPSN_CODE);
	}

	
	private void handleLoginResult(Intent data,NXAuthListener listener) {
		// Missing data or a missing result extra is reported as CODE_UNKNOWN_ERROR with no bundle.
		if(data == null || !data.hasExtra("result")) {
			listener.onResult(CODE_UNKNOWN_ERROR, "return data is null", null);
			return;
		}
		
		String result = data.getStringExtra("result");
		NXToyLoginResult toyResult = NXJsonUtil.fromObject(result, NXToyLoginResult.class);
		Bundle bundle = new Bundle();
		// Only errorCode 0 is stored, and that is what makes isConnect report 0 later. A failed
		// login leaves the earlier stored value as it was.
		if(toyResult.errorCode == 0) {
			//로그인 성공 로그인 결과 저장.
			getEditor().putString(EMAIL_PREF_KEY, result).commit();
		}
		
		bundle.putString(KEY_TOY_SESSION, data.getStringExtra(KEY_TOY_SESSION));
		bundle.putString(KEY_TOY_RESULT, result);
		
		// The server's errorCode becomes the listener's result code, so 0 means success and any
		// other value is its error.
		listener.onResult(toyResult.errorCode, toyResult.errorDetail, bundle);
	}
	
	private void handleNpsnResult(Intent activityResult,NXAuthListener listener) {
		
		Bundle bundle = new Bundle();
		
		// Unlike login, the lookup result is not stored. It is parsed only for its error code and
		// detail and forwarded in the same bundle layout.
		String result = activityResult.getStringExtra("result");
		NXToyNpsnResult toyResult = NXJsonUtil.fromObject(result, NXToyNpsnResult.class);
		bundle.putString(KEY_TOY_RESULT, result);
		bundle.putString(KEY_TOY_SESSION, activityResult.getStringExtra(KEY_TOY_SESSION));
		
		listener.onResult(toyResult.errorCode, toyResult.errorDetail, bundle);
	}
}
