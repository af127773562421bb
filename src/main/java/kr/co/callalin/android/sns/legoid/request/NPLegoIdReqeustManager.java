/*
 * Wraps the LEGO ID Android SDK behind a process-wide singleton. Each public request builds an SDK
 * object (Cookies, EndpointConfigurator, Login, Logout or CurrentUser) with a listener object that
 * receives this manager and the caller's NXAuthListener, then starts it. Results reach the caller
 * only through NXAuthListener.onResult(code, message, bundle). Static pass-through methods give
 * code that holds a manager reference access to the private cookie-clearing, error-mapping and
 * user-parsing steps, and to the stored logout listener. executeEndpointConfigurator writes static
 * SDK settings that stay set after it returns.
 */
package kr.co.callalin.android.sns.legoid.request;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import com.lego.android.sdk.core.ConnectionErrors;
import com.lego.android.sdk.core.CoreSettings;
import com.lego.android.sdk.legoid.Cookies;
import com.lego.android.sdk.legoid.CurrentUser;
import com.lego.android.sdk.legoid.EndpointConfigurator;
import com.lego.android.sdk.legoid.Login;
import com.lego.android.sdk.legoid.Logout;

import java.util.Date;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.mdev.util.NXDateUtil;

import org.json.JSONObject;

import unnamed.CookieListener;
import unnamed.EndpointConfiguratorListener;
import unnamed.LegoIdLoginListener;
import unnamed.LegoIdLogoutCallback;
import unnamed.LegoIdCurrentUserCallback;

public class NPLegoIdReqeustManager {

	/**
	 * Prefix for every log line, e.g.
	 * "[kr.co.callalin.android.sns.legoid.request.NPLegoIdReqeustManager], ".
	 */
	private static final String LOG_PREFIX = "[" + NPLegoIdReqeustManager.class.getName() + "], ";
	public static final String KEY_LOGIN_RESULT = "key_legoId_login_result";
	public static final String KEY_LEGOID_COOKIES = "key_legoId_cookies";
	/**
	 * Used for both the connection and the socket timeout: 30 * 1000 = 30000 ms.
	 */
	private static final int TIMEOUT_MILLIS = 30 * 1000;	//30s
	/**
	 * Pattern passed to NXDateUtil.formattedDate when building the birthday string stored under
	 * KEY_BIRTHDAY.
	 */
	private static final String DATE_FORMAT = "yyyy.MM.dd";

	/**
	 * Volatile so that the double-checked locking in getInstance publishes a fully constructed
	 * instance to other threads.
	 */
	private static volatile NPLegoIdReqeustManager instance = null;
	/**
	 * Set by setLegoIdLogoutListener and read only through the static getLogoutListener; it stays
	 * null until a listener is set.
	 */
	private NPLegoIdReqeustManager.LegoIdLogoutListener logoutListener = null;

	public interface LegoIdLogoutListener {
		void onLogout();
	}

	public static String getLogPrefix() {
		return LOG_PREFIX;
	}

	/**
	 * These static accessors take an explicit manager, so code outside this class that holds a
	 * reference can reach private state and methods.
	 */
	public static NPLegoIdReqeustManager.LegoIdLogoutListener getLogoutListener(NPLegoIdReqeustManager manager) {
		return manager.logoutListener;
	}

	public static void clearCookie(NPLegoIdReqeustManager manager, Context context) {
		manager.clearCookie(context);
	}

	public static void handleConnectionError(NPLegoIdReqeustManager manager, ConnectionErrors errorCode, String errorMsg, NXAuthListener nxAuthListener) {
		manager.handleConnectionError(errorCode, errorMsg, nxAuthListener);
	}

	public static void parseUserInfo(NPLegoIdReqeustManager manager, String extra, NXAuthListener nxAuthListener) {
		manager.parseUserInfo(extra, nxAuthListener);
	}


	/**
	 * The unsynchronized check skips the lock once the instance exists. The second check inside
	 * the lock stops two threads that both saw null from each building an instance.
	 */
	public static NPLegoIdReqeustManager getInstance() {
		if(instance == null) {
			synchronized(NPLegoIdReqeustManager.class) {
				if(instance == null) {
					instance = new NPLegoIdReqeustManager();
				}
			}
		}

		return instance;
	}

	public void setLegoIdLogoutListener(NPLegoIdReqeustManager.LegoIdLogoutListener logoutListener){
		this.logoutListener = logoutListener;
	}

	/**
	 * get cookie
	 * @param nxAuthListener
	 */
	public void requestCookie(final NXAuthListener nxAuthListener){
		
		// With no listener there is nowhere to report a result, so no cookie request is made at
		// all.
		if(nxAuthListener == null) {
			NXLog.info(LOG_PREFIX + "requestCookie listener is null!");
			return;
		}
		
		try {
			// Cookie results arrive later through CookieListener. Only exceptions thrown while
			// building or starting the request are reported here, with code 90900 and the
			// exception message.
			Cookies cookies = new Cookies(new CookieListener(this, nxAuthListener));
			cookies.getAll();
		} catch (Exception e){
			nxAuthListener.onResult(90900, e.getMessage(), null);
		}
		
	}

	/**
	 * execute EndpointConfigurator
	 * 
	 * @param stage
	 * @param languageId
	 * @param context
	 */
	public void executeEndpointConfigurator(Context context, String stage, String languageId, final NXAuthListener nxAuthListener) {
		
		try {
			// CoreSettings fields are static, so the stage and both timeouts remain set for the
			// process after this call. They are written before the configurator is built.
			CoreSettings.EXPERIENCE = stage;
			CoreSettings.TIME_OUT_CONNECTION = TIMEOUT_MILLIS;
			CoreSettings.TIME_OUT_SOCKET = TIMEOUT_MILLIS;
			
			EndpointConfiguratorListener endPointListener = new EndpointConfiguratorListener(this, nxAuthListener);
			EndpointConfigurator endPoint = new EndpointConfigurator(endPointListener, context, languageId);
			endPoint.executeRequest();
		} catch (Exception e) {
			NXLog.error(LOG_PREFIX + "exception message:" + e.toString());
			
			// The listener may be null on this path; in that case the error is only logged.
			if(nxAuthListener != null) {
				nxAuthListener.onResult(90900, e.toString(), null);
			}
		}
	}

	/**
	 * login
	 * @param activity
	 * @param nxAuthListener
	 */
	public void login(Activity activity, final NXAuthListener nxAuthListener) {
		// There is no try/catch here, unlike requestCookie and executeEndpointConfigurator, so an
		// exception while building or presenting the login reaches the caller. The outcome is
		// delivered through LegoIdLoginListener.
		LegoIdLoginListener legoIdLoginListener = new LegoIdLoginListener(this, nxAuthListener);
		Login login = new Login(activity, legoIdLoginListener);
		login.presentLogin();
	}

	/**
	 * logout
	 * @param context
	 * @param nxAuthListener
	 */
	public void logout(Context context, final NXAuthListener nxAuthListener) {
		
		// LegoIdLogoutCallback is the only callback here that is also handed the context. As with
		// login, exceptions are not caught in this method.
		LegoIdLogoutCallback legoIdLogoutCallback = new LegoIdLogoutCallback(this, context, nxAuthListener);
		Logout logout = new Logout(context, legoIdLogoutCallback);
		logout.executeRequest();
	}
	
	/**
	 * get current user
	 * @param context
	 * @param nxAuthListener
	 */
	public void getCurrentUser(Context context, final NXAuthListener nxAuthListener){
		
		LegoIdCurrentUserCallback currentUserCallback = new LegoIdCurrentUserCallback(this, nxAuthListener);
		CurrentUser currentUser = new CurrentUser(currentUserCallback, context);
		currentUser.executeRequest();
	}
	
	/**
	 * 레고ID 사용자 정보
	 * @param extra
	 * @param nxAuthListener
	 */
	private void parseUserInfo(String extra, final NXAuthListener nxAuthListener) {
		
		// Without a listener the parse is skipped entirely, because there is nowhere to deliver
		// the bundle or an error.
		if (nxAuthListener == null) {
            NXLog.info(LOG_PREFIX + " getLegoIdUserInfo, listener is null");
			return;
		}

		try {

			// Expects JSON of the form {"Data": {"Authenticated": ..., "PublicUserId": ..., ...}}.
			// A missing key, a wrong type or malformed text throws, and the catch below reports
			// code 90402 with the exception message.
			JSONObject jsonObject = new JSONObject(extra);
			JSONObject dataObject = jsonObject.getJSONObject("Data");
			boolean authenticated = dataObject.getBoolean("Authenticated");
			// Unauthenticated data ends the parse with code 90910 before any other field is read.
			if(!authenticated) {
				nxAuthListener.onResult(90910,
						"Failed to authenticated.", null);
				
				return;
			}
			
			String publicUserId = dataObject.getString("PublicUserId");
			String email = dataObject.getString("Email");
			String gender = dataObject.getString("Gender");
			String avatar = dataObject.getString("Avatar");
			String userName = dataObject.getString("UserName");
			// Age is a single value, so it is stored as both the maximum and the minimum of the
			// age range below.
			int age = dataObject.getInt("Age");
			// parseBirthDay returns null when the value cannot be read; the bundle then gets an
			// empty string.
			String birthDay = parseBirthDay(dataObject.getString("DateOfBirth"));
			
			//데이터 가공
			Bundle bundle = new Bundle();
			bundle.putString("KEY_ID", publicUserId == null ? "" : publicUserId);
			bundle.putString("KEY_PERSON_NAME", userName == null ? "" : userName);
			bundle.putString("KEY_PICTURE_URL", avatar == null ? "" : avatar);
			bundle.putString("KEY_EMAIL", email == null ? "" : email);
			
			bundle.putInt("KEY_AGERANGE_MAX", age);
			bundle.putInt("KEY_AGERANGE_MIN", age);
			bundle.putString("KEY_BIRTHDAY", birthDay == null ? "" : birthDay);

			// Gender maps case-insensitively to an int: "male" or "MALE" gives 0, "female" gives
			// 1, any other string gives 2, and null gives 3.
			if(gender == null){
				bundle.putInt("KEY_GENDER", 3);
			}else{
				
				if("male".equalsIgnoreCase(gender)){
					bundle.putInt("KEY_GENDER", 0);
				}else if("female".equalsIgnoreCase(gender)){
					bundle.putInt("KEY_GENDER", 1);
				}else{
					bundle.putInt("KEY_GENDER", 2);
				}
			}

			// Code 0 with message "success" and the filled bundle is the only success path.
			nxAuthListener.onResult(0, "success", bundle);
		} catch (Exception e) {
			nxAuthListener.onResult(90402, e.getMessage(), null);
		}
	}

	/**
	 * birth day parsing
	 * @param birthDay
	 */
	private String parseBirthDay(String birthDay) {
		String birth = null;
		StringBuilder sb = null;
		Date date = null;
		
		try {
			// Takes the text between the first "(" and the first ")" as milliseconds since the
			// epoch. For example, "x(86400000)y" yields "86400000", one day after the epoch, which
			// is then formatted as yyyy.MM.dd. If either bracket is missing, null is returned. If
			// the text is not a long, or ")" comes before "(", the exception is logged and null is
			// returned.
			if (birthDay != null) {
				sb = new StringBuilder(birthDay);

				int start = sb.indexOf("(");
				int ends = sb.indexOf(")");

				if (start != -1 && ends != -1) {
					String millis = sb.substring(start + 1, ends);
					date = new Date(Long.valueOf(millis));

					birth = NXDateUtil.formattedDate(date, DATE_FORMAT);

				}
			}
		} catch (Exception e) {
			NXLog.error(LOG_PREFIX + " parseBirthDay, exception:" + e.toString());
		}

		return birth;
	}

	/**
	 * clear cookie
	 * @param context
	 */
	private void clearCookie(Context context) {
		try {
			
			// Failures while deleting cookies are only logged; the caller is never told.
			Cookies.deleteAll(context);
		} catch (Exception e) {
			NXLog.info(LOG_PREFIX + " clearCookie exception:" + e.toString());
		}
	}

	/**
	 * 시스템 Error Code 적용
	 * @param errorCode
	 * @param errorMsg
	 */
	private void handleConnectionError(ConnectionErrors errorCode, String errorMsg, NXAuthListener nxAuthListener) {
		
		// With a null listener the error is logged and nothing is mapped.
		if (nxAuthListener == null) {
			NXLog.info(LOG_PREFIX + " handleConnectionError, listener parameter is null");
			return;
		}

		// Starts at 10008, which both timeout kinds keep. ResponseError becomes 90901 and every
		// other error becomes 90402. The caller's message is passed through unchanged.
		int resultCode = 10008;
		switch (errorCode) {
			case HttpConnectionTimeout :
			case SocketTimeout :
				break;
			case ResponseError :
				resultCode = 90901;
				break;
			default:
				resultCode = 90402;
				break;
		}

		nxAuthListener.onResult(resultCode, errorMsg, null);
	}

}
