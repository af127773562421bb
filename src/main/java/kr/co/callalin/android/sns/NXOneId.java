/*
 * NXOneId sign-in plugin. Login and number lookup use the email plugin's check activity, but with
 * login type 6 and their own request codes. Results become listener callbacks and are stored in
 * shared preferences the same way, under the nxoneid key. The server session comes from the
 * NXOneIdSessionManager singleton: user info, token refresh, logout's token expiry and
 * getAccessToken all read its current session. User info and refresh requests run asynchronously
 * and answer through listener wrappers that also receive this plugin.
 */
package kr.co.callalin.android.sns;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import kr.co.callalin.android.sns.Session.NXOneIdSessionManager;
import kr.co.callalin.android.sns.api.request.NXOneIdExpireTokenRequest;
import kr.co.callalin.android.sns.api.request.NXOneIdGetUserInfoRequest;
import kr.co.callalin.android.sns.api.request.NXOneIdRefreshTokenRequest;
import kr.co.callalin.android.sns.api.request.NXOneIdRequestListener;
import kr.co.callalin.android.sns.ui.NPEmailLoginCheckActivity;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.toy.api.result.NXToyLoginResult;
import kr.co.callalin.toy.api.result.NXToyNpsnResult;
import kr.co.callalin.toy.api.result.NXToyResult;

import unnamed.ExpireTokenListener;
import unnamed.NxOneIdUserInfoListener;
import unnamed.RefreshTokenRetryListener;
import unnamed.ForwardingRequestListener;

public class NXOneId extends NXAuthPlugin
{

	public static String SERVICE_NAME = "nxoneid";

	public static final int RESULT_CLOSE = 1000;

	/**
	 * These request codes differ from NXEmail's 38941, 38942 and 38945. Only REQ_EMAIL_LOGIN and
	 * REQ_GET_NPSN_CODE are dispatched in onActivityResult.
	 */
	public static final int REQ_EMAIL_LOGIN = 38947;
	public static final int REQ_EMAIL_SIGNUP = 38948;
	public static final int REQ_GET_NPSN_CODE = 38946;

	public static final String KEY_TOY_RESULT = "toyresult";
	public static final String KEY_TOY_SESSION = "toysession";
	
	
	/**
	 * Preference key for the last successful login JSON, apart from NXEmail's key in the same
	 * file.
	 */
	private static final String NXONEID_PREF_KEY = "nxoneid";
	
	/**
	 * Server error codes kept as plain values, and none of them is checked in this class.
	 */
	public static final int CODE_NXONEID_NOT_REGISTERED = 29003; 
	public static final int CODE_NXONEID_INVAILD_ACCESS_TOKEN = 20015; 
	public static final int CODE_NXONEID_INVAILD_REFRESH_TOKEN = 20017; 

	private NXAuthListener authListener;

	public NXOneId(Context applicationContext)
	{
		super(applicationContext);
	}

	@Override
	public void login(Activity activity, NXAuthListener listener) {
		this.authListener = listener;
		
		// Same flow as the email plugin but with login type 6. The result returns under
		// REQ_EMAIL_LOGIN, which is 38947.
		Intent intent = new Intent(activity,NPEmailLoginCheckActivity.class);
		intent.putExtra("loginType", 6);
		intent.putExtra("toySession", extraData);
		activity.startActivityForResult(intent,REQ_EMAIL_LOGIN);
	}

	@Override
	public void logout(Context context, final NXAuthListener listener) {

		// Local state is cleared and success reported first. The expiry request then runs
		// asynchronously, and the listener is not passed to it, so the caller never sees its
		// outcome.
		getEditor().putString(NXONEID_PREF_KEY, "").commit();

		if(listener != null) {
			listener.onResult(0, null, null);
		}
		
		NXOneIdSessionManager manager = NXOneIdSessionManager.getInstance(context);

		// Uses the manager's current session, and the expiry callback gets this plugin and the
		// manager.
		NXOneIdExpireTokenRequest request = new NXOneIdExpireTokenRequest(context,manager.getSession());
		request.setListener(new ExpireTokenListener(this, manager));
		request.execAsync();

	}

	/**
	 * Wraps the NXAuthListener in an NXOneId request listener and hands it to getNXOneIdUserInfo.
	 */
	@Override
	public void getUserInfo(Context context, final NXAuthListener listener) {
		//nxoneid용 유저 정보 요청.
		
		getNXOneIdUserInfo(context, new NxOneIdUserInfoListener(this, listener));
	}

	/**
	 * Builds the user-info request from the manager's current session and wraps the caller's
	 * listener, this plugin and the context in a RefreshTokenRetryListener. It then runs the
	 * request asynchronously.
	 */
	public void getNXOneIdUserInfo(Context context, final NXOneIdRequestListener requestListener) {
		NXOneIdSessionManager manager = NXOneIdSessionManager.getInstance(context);
		
		NXOneIdGetUserInfoRequest request = new NXOneIdGetUserInfoRequest(context,manager.getSession());
		request.setListener(new RefreshTokenRetryListener(this, context, requestListener));
		request.execAsync();
	}
	
	
	@Override
	public void getFriends(Context context, boolean isForce, final NXAuthFriendsListener listener) {
		listener.onResult(CODE_NOT_SUPPORT, null, false, null);
		
	}
	
	
	@Override
	public void getAccessToken(Context context, NXAuthListener listener) {
		NXOneIdSessionManager manager = NXOneIdSessionManager.getInstance(context);
		
		Bundle result = new Bundle();
		// The token comes from the manager's current session, not from preferences. The secret
		// token is always empty and the result code always 0.
		result.putString(KEY_ACCESSTOKEN, manager.getSession().getAccessToken());
		result.putString(KEY_SECRETTOKEN, "");
		listener.onResult(0, null, result);
	}

	@Override
	public void isConnect(Context context, final NXAuthListener listener) 
	{
		// Connected means a login JSON is stored under the nxoneid key; otherwise the answer is
		// CODE_NOT_SUPPORT.
		if(NXStringUtil.isNull(getPref().getString(NXONEID_PREF_KEY, "")))
			listener.onResult(CODE_NOT_SUPPORT, null, null);
		else
			listener.onResult(0, null, null);
		
	}


	@Override
	public boolean isConnected() {
		// Always false. isConnect holds the check against the stored login.
		return false;
	}

	@Override
	public String getServiceName() {
		return SERVICE_NAME;
	}

	public boolean onActivityResult(Activity activity,int requestCode,int resultCode,Intent data,final NXAuthListener listener) {
		NXLog.debug("OnActivityResult "+ resultCode);

		// Returns false only when listener is null. Request codes it does not recognize still
		// return true.
		if (listener == null)
			return false;

		// Any cancel, whatever the request code, becomes CODE_USER_CANCEL (90401) with a
		// serialized NXToyResult in the bundle.
		if (resultCode == Activity.RESULT_CANCELED)
		{
			NXToyResult result = new NXToyResult();
			result.errorCode = CODE_USER_CANCEL;
			result.errorDetail = "user canceled";
			Bundle bundle = new Bundle();
			bundle.putString(KEY_TOY_RESULT, NXJsonUtil.toJsonString(result));

			listener.onResult(CODE_USER_CANCEL, null, bundle);
			return true;
		}

		switch (requestCode)
		{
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
		// Same activity and type as login, plus mode getNpsn. The reply is routed by
		// REQ_GET_NPSN_CODE (38946) to handleNpsnResult.
		Intent intent = new Intent(activity, NPEmailLoginCheckActivity.class);
		intent.putExtra("toySession", extraData);
		intent.putExtra("loginType", 6);
		intent.putExtra("mode", "getNpsn");
		activity.startActivityForResult(intent, REQ_GET_NPSN_CODE);
	}
	

	private void handleLoginResult(Intent data, NXAuthListener listener)
	{
		// Missing data or a missing result extra is reported as CODE_UNKNOWN_ERROR with no bundle.
		if (data == null || !data.hasExtra("result"))
		{
			listener.onResult(CODE_UNKNOWN_ERROR, "return data is null", null);
			return;
		}

		String result = data.getStringExtra("result");
		NXToyLoginResult toyResult = NXJsonUtil.fromObject(result, NXToyLoginResult.class);
		Bundle bundle = new Bundle();
		// Only a zero errorCode is stored. A result with errorCode 0 is written under nxoneid, and
		// isConnect then answers 0 until logout clears it.
		if (toyResult.errorCode == 0)
		{
			//로그인 성공 로그인 결과 저장.
			getEditor().putString(NXONEID_PREF_KEY, result).commit();
		}

		bundle.putString(KEY_TOY_SESSION, data.getStringExtra(KEY_TOY_SESSION));
		bundle.putString(KEY_TOY_RESULT, result);

		listener.onResult(toyResult.errorCode, toyResult.errorDetail, bundle);
	}
	
	private void handleNpsnResult(Intent activityResult, NXAuthListener listener)
	{

		Bundle bundle = new Bundle();

		// The lookup result is forwarded but not stored.
		String result = activityResult.getStringExtra("result");
		NXToyNpsnResult toyResult = NXJsonUtil.fromObject(result, NXToyNpsnResult.class);
		bundle.putString(KEY_TOY_RESULT, result);
		bundle.putString(KEY_TOY_SESSION, activityResult.getStringExtra(KEY_TOY_SESSION));

		listener.onResult(toyResult.errorCode, toyResult.errorDetail, bundle);
	}
	
	/**
	 * Builds a refresh request from the manager's current session and runs it asynchronously. The
	 * caller's listener and this plugin go to a ForwardingRequestListener.
	 */
	public void refreshToken(Context context, final NXOneIdRequestListener listener)
	{
		NXOneIdSessionManager manager = NXOneIdSessionManager.getInstance(context);
		
		NXOneIdRefreshTokenRequest request = new NXOneIdRefreshTokenRequest(context,manager.getSession());
		
		request.setListener(new ForwardingRequestListener(this, listener));
		request.execAsync();
	}
}
