/*
 * Signs users in with Google through a GoogleApiClient that the constructor builds and starts
 * connecting at once, asking for email, ID and profile. login opens Google's sign-in screen, and
 * the host activity must pass the result to onActivityResult, which turns it into a Bundle for the
 * listener saved by login. getUserInfo and isConnect run a silent sign-in and hand the pending
 * result to callback objects, while logout requests sign-out. Those three, like isConnected,
 * depend on the client having finished connecting. Friends are not supported, and the access token
 * is a fixed string.
 */
package kr.co.callalin.android.sns;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.google.android.gms.auth.api.Auth;
import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.android.gms.auth.api.signin.GoogleSignInOptions;
import com.google.android.gms.auth.api.signin.GoogleSignInResult;
import com.google.android.gms.common.GoogleApiAvailability;
import com.google.android.gms.common.api.GoogleApiClient;
import com.google.android.gms.common.api.GoogleApiClient.ConnectionCallbacks;
import com.google.android.gms.common.api.OptionalPendingResult;

import kr.co.callalin.mdev.log.NXLog;

import unnamed.GooglePlayErrorDialogTask;
import unnamed.GoogleLogoutCallback;
import unnamed.GoogleUserInfoCallback;
import unnamed.GoogleConnectCallback;

/**
 * GoogleApiClient and Auth.GoogleSignInApi are deprecated Play services APIs, and this keeps their
 * use from raising warnings.
 */
@SuppressWarnings("deprecation")
public class NPGoogleSignIn extends NXAuthPlugin implements ConnectionCallbacks
{
	public static final String SERVICE_NAME = "google";
	/**
	 * Request code for the sign-in activity. login passes the same value 9010 as a literal, and
	 * onActivityResult acts only on this code.
	 */
	public static final int RC_SIGN_IN = 9010;
	/**
	 * These match ConnectionResult.SUCCESS (0) and SERVICE_MISSING (1), so they can be compared
	 * with what isAvailable returns. SUCCESS is also the result code for a successful sign-in.
	 */
	public static final int SERVICE_MISSING = 1;
	public static final int SUCCESS = 0;
	public static final int REQUEST_PLAY_SERVICES_RESOLUTION = 9001;

	/**
	 * Plugin error codes in the 906xx range, apart from the base class's 904xx codes. Of these,
	 * only CODE_GOOGLE_NOT_CONNECTED is reported in this class.
	 */
	public static final int CODE_GOOGLE_GET_PERSON_FAILED = 90601;
	public static final int CODE_GOOGLE_GET_TOKEN_FAILED = 90602;
	public static final int CODE_GOOGLE_GET_USERINFO_CONNECT_FAILED = 90603;
	public static final int CODE_GOOGLE_GET_FRIENDS_CONNECT_FAILED = 90604;
	public static final int CODE_GOOGLE_GAME_LOAD_ACHEIVE_FAIL = 90605;
	public static final int CODE_GOOGLE_GET_FRIENDS_LOAD_DATA_FAILED = 90606;
	public static final int CODE_GOOGLE_EXPIRE_TOKEN = 90607;
	public static final int CODE_GOOGLE_LOGIN_GET_USERINFO_FAIL = 90608;
	public static final int CODE_GOOGLE_GET_USERINFO_FAIL = 90609;
	public static final int CODE_GOOGLE_LOGIN_FAIL = 90610;
	public static final int CODE_GOOGLE_NOT_CONNECTED = 90611;
	public static final int CODE_GOOGLE_RECOVERABLE_ERROR = 90612;
	public static final int CODE_GOOGLE_NOT_SUPPORT_DEVICE = 90613;
	public static final int CODE_GOOGLE_LOAD_CURRENT_PLAYER_SCORE_FAIL = 90614;

	/**
	 * Built and connected once per instance, and every Google call below goes through it.
	 */
	private final GoogleApiClient apiClient;

	/**
	 * Set by login and read when the sign-in activity returns. While it is still null, sign-in
	 * results reach no one.
	 */
	private NXAuthListener authListener;

	/**
	 * Returns the Play services status code, where 0 means available. Only when showError is true
	 * and the user can fix the problem does it also show Google's error dialog. The check uses the
	 * application context, but the dialog needs the activity.
	 */
	public static int isAvailable(Activity context, boolean showError)
	{
		GoogleApiAvailability availability = GoogleApiAvailability.getInstance();
		int errorCode = availability.isGooglePlayServicesAvailable(context.getApplicationContext());

		if (availability.isUserResolvableError(errorCode) && showError)
		{
			showGoogleErrorDialog(context, errorCode);
		}

		return errorCode;
	}

	public static void showGoogleErrorDialog(Activity context, int errorCode)
	{
		// Posts the dialog task to the UI thread, so this may be called from any thread.
		context.runOnUiThread(new GooglePlayErrorDialogTask(context, errorCode));
	}

	public NPGoogleSignIn(Context context)
	{
		super(context);

		GoogleSignInOptions gso = new GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN).requestEmail().requestId().requestProfile().build();

		// Registers this object for connection callbacks. Both handlers below are empty, so
		// readiness is seen only by polling isConnected.
		this.apiClient = new GoogleApiClient.Builder(context).addConnectionCallbacks(this).addApi(Auth.GOOGLE_SIGN_IN_API, gso).build();

		// connect() returns before the connection completes. Right after construction isConnected
		// may still be false, and the methods that check it will report CODE_GOOGLE_NOT_CONNECTED.
		this.apiClient.connect();
	}

	@Override
	public void login(Activity activity, NXAuthListener listener) {
		// Replaces any earlier listener. The result arrives in the host activity's
		// onActivityResult with request code 9010.
		this.authListener = listener;
		activity.startActivityForResult(Auth.GoogleSignInApi.getSignInIntent(this.apiClient), 9010);
	}

	@Override
	public void logout(Context context, final NXAuthListener listener)
	{
		// When the client is not connected, no sign-out is requested and the listener is not
		// called.
		if (this.apiClient.isConnected())
			Auth.GoogleSignInApi.signOut(this.apiClient).setResultCallback(new GoogleLogoutCallback(this, listener));
	}

	@Override
	public void getUserInfo(Context context, final NXAuthListener listener)
	{
		if (this.apiClient.isConnected())
		{
			// silentSignIn reuses an earlier sign-in without showing UI, and the callback object
			// gets the result later.
			OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(this.apiClient);
			opr.setResultCallback(new GoogleUserInfoCallback(this, listener));
		}
		else
		{
			listener.onResult(CODE_GOOGLE_NOT_CONNECTED, "api client not connected", null);
		}
	}

	@Override
	public void getFriends(Context context, boolean isForce, final NXAuthFriendsListener listener)
	{
		listener.onResult(CODE_NOT_SUPPORT, "not support", false, null);

	}

	@Override
	public void getAccessToken(Context context, NXAuthListener listener)
	{
		// Answers at once with SUCCESS. The token entry is the same fixed string that
		// handleSignInResult stores, not a value taken from the Google account.
		Bundle b = new Bundle();
		b.putString(KEY_SNS_NAME, "google");
		b.putString(KEY_ACCESSTOKEN, "GoogleSignIn_Token");

		listener.onResult(SUCCESS, "", b);
	}

	@Override
	public void isConnect(Context context, final NXAuthListener listener)
	{
		if (this.apiClient.isConnected())
		{
			OptionalPendingResult<GoogleSignInResult> opr = Auth.GoogleSignInApi.silentSignIn(apiClient);
			opr.setResultCallback(new GoogleConnectCallback(this, listener));
		}
		else
		{
			listener.onResult(CODE_GOOGLE_NOT_CONNECTED, "api client not connected", null);
		}
	}

	@Override
	public boolean isConnected()
	{
		// Reports only the API client's connection, not whether a user is signed in.
		return this.apiClient.isConnected();
	}

	@Override
	public String getServiceName()
	{
		return "google";
	}

	@Override
	public void onConnected(Bundle connectionHint)
	{
	}

	@Override
	public void onConnectionSuspended(int cause)
	{
	}

	/**
	 * The host activity must forward its results here, and other request codes are ignored.
	 */
	public void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		if (requestCode == RC_SIGN_IN)
		{
			GoogleSignInResult result = Auth.GoogleSignInApi.getSignInResultFromIntent(data);
			handleSignInResult(result);
		}
	}

	private void handleSignInResult(GoogleSignInResult result)
	{
		NXLog.debug("handleSignInResult:" + result.toString());
		if (result.isSuccess())
		{
			GoogleSignInAccount acct = result.getSignInAccount();
			Bundle b = new Bundle();

			// The bundle carries only the account ID, the service name and the fixed token string.
			// The email and profile requested in the constructor are not copied.
			b.putString(KEY_ID, acct.getId());
			b.putString(KEY_SNS_NAME, "google");
			b.putString(KEY_ACCESSTOKEN, "GoogleSignIn_Token");

			if (this.authListener != null)
			{
				this.authListener.onResult(SUCCESS, "", b);
			}
		}
		else
		{
			if (this.authListener != null)
			{
				// On failure the Google status code and message pass through unchanged, so codes
				// here come from Google rather than from the 906xx set.
				this.authListener.onResult(result.getStatus().getStatusCode(), result.getStatus().getStatusMessage(), null);
			}
		}
	}

}
