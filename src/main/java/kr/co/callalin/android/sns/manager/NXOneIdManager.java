/*
 * Implements NXToyEmailAdapter for NXOne ID accounts using two back ends. NXOne ID requests take
 * the session held by the NXOneIdSessionManager singleton, while toy API requests are built on the
 * session stored by setToySession. signIn, signUp and queryNpsn send no credentials directly; each
 * first runs createSession with a chained callback that carries the email and password. The
 * private signInWithNXOneId, loginWithNXOneId and queryNpsnWithNXOneId can be reached from outside
 * only through the static pass-throughs that take a manager instance. Every request runs with
 * execAsync and reports through callback objects given this manager and the caller's listener.
 */
package kr.co.callalin.android.sns.manager;

import android.content.Context;
import android.os.Bundle;

import kr.co.callalin.android.sns.Session.NXOneIdSessionManager;
import kr.co.callalin.android.sns.api.request.NXOneIdCreateSessionRequest;
import kr.co.callalin.android.sns.api.request.NXOneIdFindPasswordRequest;
import kr.co.callalin.android.sns.api.request.NXOneIdSignInRequest;
import kr.co.callalin.android.sns.api.request.NXOneIdSignUpEnableRequest;
import kr.co.callalin.toy.api.request.NXToyGetNpsnRequest;
import kr.co.callalin.toy.api.request.NXToyLoginRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.app.NXToyRequestFactory;
import kr.co.callalin.toy.session.NXToySession;

import unnamed.OneIdAccountCheckCallback;
import unnamed.OneIdLoginChainCallback;
import unnamed.OneIdLogoutChainCallback;
import unnamed.OneIdResultForwarder;
import unnamed.OneIdNpsnChainCallback;
import unnamed.OneIdSessionCreateCallback;
import unnamed.OneIdSessionTokenCallback;
import unnamed.OneIdEmailJsonCallback;
import unnamed.OneIdEmailResultAdapter;

/**
 * @android
 * Nexon Email 로직 처리를 수행
 *
 */
public class NXOneIdManager implements NXToyEmailAdapter{

	public Context mContext;
	/**
	 * Used only by loginWithNXOneId and queryNpsnWithNXOneId, so it must be set through
	 * setToySession before either of them runs.
	 */
	private NXToySession toySession;

	/**
	 * These static pass-throughs let code holding a manager reference reach the private methods
	 * below.
	 */
	public static void signInWithNXOneId(NXOneIdManager manager, String aId, String aPassword, String aMode,
			NXToyEmailListener nxToyEmailListener) {
		manager.signInWithNXOneId(aId, aPassword, aMode, nxToyEmailListener);
	}

	public static void queryNpsnWithNXOneId(NXOneIdManager manager, String aEmail, String aPassword,
			NXToyEmailListener nxToyEmailListener) {
		manager.queryNpsnWithNXOneId(aEmail, aPassword, nxToyEmailListener);
	}

	public static void loginWithNXOneId(NXOneIdManager manager, String aEmail, String aPassword,
			NXToyEmailListener nxToyEmailListener) {
		manager.loginWithNXOneId(aEmail, aPassword, nxToyEmailListener);
	}
	
	public NXOneIdManager(Context context){
		super();
		this.mContext = context;
	}
	
	@Override
	public void setToySession(NXToySession toySession) {
		this.toySession = toySession;
	}

	@Override
	public void checkAccountRegistered(String email, Bundle resultBundle,
			final NXToyEmailListener nxToyEmailListener) {

		resultBundle = new Bundle();
		
		// Built with a null session, unlike the other NXOne ID requests here, which take the
		// session manager's current session.
		NXOneIdSignUpEnableRequest signUpRequest 
		= new NXOneIdSignUpEnableRequest(mContext, null);
		
		signUpRequest.setListener(new OneIdAccountCheckCallback(
				this, resultBundle, nxToyEmailListener));
		signUpRequest.setEmail(email);
		signUpRequest.execAsync();
		
	}

	@Override
	public void signIn(String email, String password, Bundle resultBundle,
			NXToyEmailListener listener) {
		
		// Nothing is sent with the credentials yet. They travel inside OneIdLoginChainCallback,
		// which createSession hands to OneIdSessionCreateCallback as its listener.
		createSession(new OneIdLoginChainCallback(this, email, password, listener));
	}

	@Override
	public void signUp(String email, String password, Bundle resultBundle,
			NXToyEmailListener listener) {
		
		// Same pattern as signIn, with OneIdLogoutChainCallback as the chained listener carrying
		// the credentials.
		createSession(new OneIdLogoutChainCallback(this, email, password, listener));
	}

	@Override
	public void findPassword(String email, Bundle resultBundle,
			final NXToyEmailListener listener) {
		
		// The callback receives this new Bundle, not the one passed in.
		resultBundle = new Bundle();

		
		// Uses the singleton's current NXOne ID session as it is, without running createSession
		// first.
		NXOneIdSessionManager oneIdSessionManager = NXOneIdSessionManager
			.getInstance(mContext);
		
		NXOneIdFindPasswordRequest passwordRequest 
			= new NXOneIdFindPasswordRequest(mContext, oneIdSessionManager.getSession());
		
		passwordRequest.setListener(new OneIdResultForwarder(
				this, listener, resultBundle));
		passwordRequest.setEmail(email);
		passwordRequest.execAsync();
		
	}

	@Override
	public void queryNpsn(String email, String password, Bundle resultBundle,
			NXToyEmailListener listener) {
		
		// Same session-first pattern as signIn, with OneIdNpsnChainCallback holding the
		// credentials.
		createSession(new OneIdNpsnChainCallback(this, email, password, listener));
	}

	
	/**
	 * Shared first step of signIn, signUp and queryNpsn. It sends a create-session request built
	 * on the singleton's current session, and passes the session manager, the chained listener and
	 * a new result bundle to OneIdSessionCreateCallback, where the flow continues.
	 */
	private void createSession(final NXToyEmailListener listener){
		
		final NXOneIdSessionManager manager = NXOneIdSessionManager.getInstance(mContext);
		final Bundle resultBundle = new Bundle();
		
		NXOneIdCreateSessionRequest sessionRequest 
			= new NXOneIdCreateSessionRequest(mContext, manager.getSession());
		
		sessionRequest.setListener(new OneIdSessionCreateCallback(
				this, manager, listener, resultBundle));
		sessionRequest.execAsync();
	}
	
	/**
	 * signInWithNexonID with Session
	 * 
	 * @param aId
	 * @param aPassword
	 * @param aMode
	 * @param nxToyEmailListener
	 */
	private void signInWithNXOneId(final String aId, final String aPassword, final String aMode,
			final NXToyEmailListener nxToyEmailListener) {

		NXOneIdSessionManager sessionManager = NXOneIdSessionManager.getInstance(mContext);
		
		Bundle resultBundle = new Bundle();
		// Built on the singleton's current session. aMode is not sent with the request; it is
		// handed to OneIdSessionTokenCallback along with the session manager.
		NXOneIdSignInRequest oneIdSignInRequest = new NXOneIdSignInRequest(mContext, sessionManager.getSession());
		oneIdSignInRequest.setListener(new OneIdSessionTokenCallback(
				this, aMode, sessionManager, nxToyEmailListener, resultBundle));
		oneIdSignInRequest.setEmail(aId);
		oneIdSignInRequest.setPassword(aPassword);
		oneIdSignInRequest.execAsync();
	}
	
	/**
	 * toy aauth, account server
	 * 
	 * @param aEmail
	 * @param aPassword
	 * @param nxToyEmailListener
	 */
	private void loginWithNXOneId(final String aEmail, final String aPassword, final NXToyEmailListener nxToyEmailListener) {
		final Bundle resultBundle = new Bundle();
		
		NXToyLoginRequest toyLoginRequest
				= (NXToyLoginRequest) NXToyRequestFactory.createRequest(NXToyRequestType.LoginWithNXOneId, toySession);
		
		// 6 is the login type that NXToyEmailManager.getEmailAdapter maps to this class; it is
		// sent on a LoginWithNXOneId request over the toy session.
		toyLoginRequest.set(aEmail, aPassword, 6);
		toyLoginRequest.setListener(new OneIdEmailJsonCallback(
				this, resultBundle, nxToyEmailListener));
		toyLoginRequest.execAsync();
	}

	/**
	 * get NPSN with NXOne ID
	 * 
	 * @param aEmail
	 * @param aPassword
	 * @param nxToyEmailListener
	 */
	private void queryNpsnWithNXOneId(final String aEmail, final String aPassword,
									  final NXToyEmailListener nxToyEmailListener) {

		final NXToyGetNpsnRequest getNpsnRequest
				= (NXToyGetNpsnRequest) NXToyRequestFactory.createRequest(NXToyRequestType.GetNpsnWithNXOneId, toySession);

		// Same login type 6. Results go through OneIdEmailResultAdapter, which, unlike the other
		// callbacks here, gets no result bundle.
		getNpsnRequest.set(aEmail, aPassword, 6);
		getNpsnRequest.setListener(new OneIdEmailResultAdapter(
				this, nxToyEmailListener));
		getNpsnRequest.execAsync();
	}
}
