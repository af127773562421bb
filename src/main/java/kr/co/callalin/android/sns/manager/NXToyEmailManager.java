/*
 * Singleton entry point for email sign-in flows. It owns one NXEmailManager and one
 * NXOneIdManager, and routes each request to one of them by login type after setting the caller's
 * toy session on the chosen adapter. It also drives the screens from the result of an
 * account-registered check: known accounts go to the login screen and unknown ones to the sign-up
 * screen. The exception is getNpsn mode, where the calling activity is finished with an "npsn not
 * found" result instead.
 */
package kr.co.callalin.android.sns.manager;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import kr.co.callalin.android.sns.ui.NPEmailLoginActivity;
import kr.co.callalin.android.sns.ui.NPEmailSignUpActivity;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.session.NXToySession;

public class NXToyEmailManager {

	public final static String KEY_EXTRA_ACCOUNT_REGISTERED = "key_account_registered";
	public final static String KEY_TOY_SESSION = "key_toy_session";
	public final static String KEY_LOGIN_TYPE = "key_login_type";
	public final static String KEY_RESULT_DATA = "key_result_data";
	public final static String MODE_GET_NPSN = "getNpsn";
	
	public Context mContext;
	/**
	 * Volatile for the double-checked locking in getInstance.
	 */
	public static volatile NXToyEmailManager instance;
	public NXEmailManager emailManager;
	public NXOneIdManager nxOneIdManager;
	
	private NXToyEmailManager(Context mContext){
		super();
		this.mContext = mContext;
		
		// Both adapters are built once with the same context and reused for every call; only their
		// toy session changes per call.
		emailManager = new NXEmailManager(mContext);
		nxOneIdManager = new NXOneIdManager(mContext);
	}
	
	/**
	 * Only the context from the first call is kept; contexts passed once the instance exists are
	 * ignored.
	 */
	public static NXToyEmailManager getInstance(Context context){
		if(instance == null){
			synchronized (NXToyEmailManager.class) {
				if(instance == null){
					instance = new NXToyEmailManager(context);
					
				}
			}
		}
		return instance;
	}
	
	/**
	 * 가입 여부에 따라 로그인 화면 또는 회원가입 화면으로 이동
	 * 
	 * @param activity
	 * @param param
	 * @param session
	 * @param resultBundle
	 */
	public void determineEmailLoginProcess(Activity activity, NXToyEmailParam param, NXToySession session,
			Bundle resultBundle){
		
		// A missing key reads as false, so an absent flag takes the not-registered path.
		if(resultBundle.getBoolean(KEY_EXTRA_ACCOUNT_REGISTERED)){
			moveToCaseRegisteredFlow(activity, param, session, resultBundle);
		}else{
			moveToCaseNotRegisteredFlow(activity, param, session, resultBundle);
		}
	}

	public void moveToCaseRegisteredFlow(Activity activity, NXToyEmailParam param, 
			NXToySession session, Bundle resultBundle) {
		
		Intent intent = new Intent();
		
		intent.putExtra("email", param.email);
		// The session is placed in the Intent as a JSON string produced by NXJsonUtil.
		intent.putExtra("toySession", NXJsonUtil.toJsonString(session));
		intent.putExtra("loginType", param.loginType);
		intent.setClass(activity, NPEmailLoginActivity.class);
		intent.putExtra("mode", param.mode);
		
		// The request code tells the caller which flow the login screen was opened for when its
		// result comes back.
		int requestCode = getRequestCodeByInputMode(param.mode);
		activity.startActivityForResult(intent, requestCode);
	}
	
	public int getRequestCodeByInputMode(String mode){
		
		// getNpsn mode gives 38945. Any other mode, including null (MODE_GET_NPSN.equals(null) is
		// false), gives 38941.
		if(MODE_GET_NPSN.equals(mode)){
			return 38945;
		}
		
		return 38941;
	}

	public void moveToCaseNotRegisteredFlow(Activity activity, NXToyEmailParam param, 
				NXToySession session, Bundle resultBundle) {
		
		Intent intent = new Intent();
		
		intent.putExtra("email", param.email);
		intent.putExtra("toySession", NXJsonUtil.toJsonString(session));
		intent.putExtra("loginType", param.loginType);
		
		// In getNpsn mode there is no sign-up step. The activity returns RESULT_OK with a result
		// coded 1203 and tagged with the GetNPSN request code, then finishes.
		if(MODE_GET_NPSN.equals(param.mode)){
		
			NXToyResult result = new NXToyResult(
					1203, 
					"npsn not found", "npsn not found");
			result.requestTag = NXToyRequestType.GetNPSN.getCode();
			intent.putExtra("result", NXJsonUtil.toJsonString(result));
			
			activity.setResult(Activity.RESULT_OK,intent);
			activity.finish();
		
		}else{
			
			intent.setClass(activity, NPEmailSignUpActivity.class);
			// The sign-up screen uses request code 38942, distinct from the login screen's 38941
			// and 38945.
			activity.startActivityForResult(intent, 
					38942);
		}
	}
	
	public NXToyEmailAdapter getEmailAdapter(int loginType){
		
		NXToyEmailAdapter emailAdapter = null;
		
		// 4 selects the toy email manager and 6 the NXOne ID manager; any other value returns
		// null.
		switch (loginType) {
		case 4:
			emailAdapter = emailManager;
			break;
		case 6:
			emailAdapter = nxOneIdManager;
			break;
		default:
			break;
		}
		
		return emailAdapter;
	}

	/**
	 * 이메일 로그인
	 * 
	 * @param param
	 * @param session
	 * @param nxToyEmailListener
	 */
	public void signIn(final NXToyEmailParam param, final NXToySession session,
			final NXToyEmailListener nxToyEmailListener) {
		
		final NXToyEmailAdapter emailAdapter = getEmailAdapter(param.loginType);
		// The session must be set before the call because the adapter builds its requests from it.
		// The adapters are shared, so this replaces the session left by earlier calls.
		emailAdapter.setToySession(session);
		
		Bundle resultBundle = new Bundle();
		emailAdapter.signIn(param.email, param.paswword, resultBundle, nxToyEmailListener);
		
	}
	
	/**
	 * 이메일 계정에 저장된 NPSN값 조회.
	 *  
	 * @param param
	 * @param session
	 * @param nxToyEmailListener
	 */
	public void queryNpsn(final NXToyEmailParam param, final NXToySession session,
			final NXToyEmailListener nxToyEmailListener) {
		
		final NXToyEmailAdapter emailAdapter = getEmailAdapter(param.loginType);
		emailAdapter.setToySession(session);
		
		Bundle resultBundle = new Bundle();
		// Same routing as signIn; the adapter decides whether NPSN lookup goes straight to the
		// server (type 4) or through session creation first (type 6).
		emailAdapter.queryNpsn(param.email, param.paswword, resultBundle, nxToyEmailListener);
	}
	
	/**
	 * 이메일 회원가입
	 * 
	 * @param param
	 * @param session
	 * @param nxToyEmailListener
	 */
	public void signUp(final NXToyEmailParam param, final NXToySession session,
			final NXToyEmailListener nxToyEmailListener) {
		
		final NXToyEmailAdapter emailAdapter = getEmailAdapter(param.loginType);
		emailAdapter.setToySession(session);
		
		Bundle resultBundle = new Bundle();
		emailAdapter.signUp(param.email, param.paswword, resultBundle, nxToyEmailListener);		
	}
	
	/**
	 * EMAIL 비밀번호 찾기
	 * @param email
	 */
	public void findPassword(final String email, final int loginType,
			final NXToySession session, final NXToyEmailListener nxToyEmailListener) {

		// Takes the login type directly rather than from an NXToyEmailParam, but routes it through
		// the same adapter selection.
		final NXToyEmailAdapter emailAdapter = getEmailAdapter(loginType);
		emailAdapter.setToySession(session);
		
		Bundle resultBundle = new Bundle();
		emailAdapter.findPassword(email, resultBundle, nxToyEmailListener);
	}
	
	
}
