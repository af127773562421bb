/*
 * Implements NXToyEmailAdapter for email accounts through the toy API. Each operation asks
 * NXToyRequestFactory for a typed request built on the session stored by setToySession, fills in
 * the email (and the password where needed), attaches a callback that gets this manager and the
 * caller's listener, then runs it with execAsync. Results reach NXToyEmailListener only through
 * those callbacks. setToySession has to be called before any operation, since every request is
 * created from the stored session.
 */
package kr.co.callalin.android.sns.manager;

import android.content.Context;
import android.os.Bundle;

import kr.co.callalin.toy.api.request.NXToyCheckEmailAccountRegisteredRequest;
import kr.co.callalin.toy.api.request.NXToyEmailAccountResetPasswordRequest;
import kr.co.callalin.toy.api.request.NXToyEmailAccountSignUpRequest;
import kr.co.callalin.toy.api.request.NXToyGetNpsnRequest;
import kr.co.callalin.toy.api.request.NXToyLoginRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.app.NXToyRequestFactory;
import kr.co.callalin.toy.session.NXToySession;

import unnamed.EmailCheckRegisteredCallback;
import unnamed.EmailRegisterResultForwarder;
import unnamed.EmailSendResultForwarder;
import unnamed.EmailListenerForwarder;
import unnamed.EmailToyResultAdapter;

/**
 * @android
 * @interface NXToyEmailAdapter를 Implements
 * 
 */
public class NXEmailManager implements NXToyEmailAdapter {

	public Context mContext;
	/**
	 * Shared by every later request until it is replaced; NXToyEmailManager sets it before each
	 * call it routes here.
	 */
	private NXToySession toySession;
	
	public NXEmailManager(Context mContext){
		super();
		this.mContext = mContext;
	}
	
	@Override
	public void setToySession(NXToySession toySession) {
		this.toySession = toySession;
	}

	@Override
	public void checkAccountRegistered(String email, Bundle resultBundle, final NXToyEmailListener listener){
		
		// The callback is given a new Bundle created here; the bundle passed in is not used.
		resultBundle = new Bundle();
		
		NXToyCheckEmailAccountRegisteredRequest checkEmailRegisteredRequest 
		= (NXToyCheckEmailAccountRegisteredRequest) NXToyRequestFactory
			.createRequest(NXToyRequestType.CheckEmailAccountRegistered, toySession);
		
		checkEmailRegisteredRequest.setUserID(email);
		checkEmailRegisteredRequest.setListener(new EmailCheckRegisteredCallback(
				this, resultBundle, listener));
		
		checkEmailRegisteredRequest.execAsync();
	}

	@Override
	public void signIn(String email, String password, Bundle resultBundle,
			final NXToyEmailListener listener) {
		
		final Bundle finalResultBundle = new Bundle();
		
		// 4 is the login type that NXToyEmailManager.getEmailAdapter maps to this class. It also
		// selects the request type through getTypeFromLoginType.
		int loginType = 4;
		
		NXToyLoginRequest toyLoginRequest 
			= (NXToyLoginRequest) NXToyRequestFactory.createRequest(NXToyRequestType.getTypeFromLoginType(loginType), toySession);
				
		toyLoginRequest.set(email, password, loginType);
		toyLoginRequest.setListener(new EmailRegisterResultForwarder(
				this, finalResultBundle, listener));
		// Returns immediately; the outcome arrives through EmailRegisterResultForwarder.
		toyLoginRequest.execAsync();
	}

	@Override
	public void signUp(String email, String password, Bundle resultBundle,
			final NXToyEmailListener listener) {
		
		final Bundle finalResultBundle = new Bundle();
		
		NXToyEmailAccountSignUpRequest emailRegisterRequest 
			= (NXToyEmailAccountSignUpRequest) NXToyRequestFactory
				.createRequest(NXToyRequestType.EmailAccountSignUp, toySession);
		
		// Sign-up sends the email and password only, with no login type, unlike signIn and
		// queryNpsn.
		emailRegisterRequest.set(email, password);
		emailRegisterRequest.setListener(new EmailSendResultForwarder(
				this, finalResultBundle, listener));
		
		emailRegisterRequest.execAsync();
	}

	@Override
	public void findPassword(String email, Bundle resultBundle,
			NXToyEmailListener listener) {

		resultBundle = new Bundle();
		
		NXToyEmailAccountResetPasswordRequest emailAccountResetPasswordRequest 
			= (NXToyEmailAccountResetPasswordRequest) NXToyRequestFactory
				.createRequest(NXToyRequestType.EmailAccountResetPassword, toySession);
		
		emailAccountResetPasswordRequest.setUserID(email);
		emailAccountResetPasswordRequest.setListener(new EmailListenerForwarder(
				this, listener, resultBundle));
		// The result bundle is passed after the listener here, the reverse of the order used by
		// the other callbacks in this class.
		emailAccountResetPasswordRequest.execAsync();
	}

	@Override
	public void queryNpsn(String email, String password, Bundle resultBundle,
			final NXToyEmailListener listener) {
		
		// Same login type 4 as signIn, sent with the credentials on the GetNpsnWithEmail request;
		// EmailToyResultAdapter gets no result bundle.
		int loginType = 4;
		
		NXToyGetNpsnRequest getNpsnRequest = 
				(NXToyGetNpsnRequest) NXToyRequestFactory.createRequest(NXToyRequestType.GetNpsnWithEmail,
						toySession);
				
		getNpsnRequest.set(email, password, loginType);
		getNpsnRequest.setListener(new EmailToyResultAdapter(
				this, listener));
		getNpsnRequest.execAsync();	
	}
}
