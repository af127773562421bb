/*
 * Runs the push and phone-number settings screen. onCreate shows a progress dialog, draws the push
 * toggle from the stored agreement, and asks the server for the "terms" policy for the device's
 * MCC and MNC, whose answer goes to PhonePermissionPolicyListener. The listener objects built here
 * are handed this activity, and the static accessors give outside code reach to its private
 * fields. checkPhoneCollectPolicy and requestPhoneCollect send the follow-up requests. The three
 * UI helpers pass their work through runOnUiThread, so they can be called from callback threads.
 */
package kr.co.callalin.toy.android.ui.baseplate;

import android.content.DialogInterface;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.android.permission.NXRuntimePermissionManager;
import kr.co.callalin.mdev.android.view.NXProgressDialog;
import kr.co.callalin.mdev.util.NXDateUtil;
import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.pref.NPCommonPrefCtl;
import kr.co.callalin.npaccount.request.NXToyRequestUtil;
import kr.co.callalin.npaccount.session.NXToySessionManager;
import kr.co.callalin.toy.api.request.NXToyGetPolicyRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.request.NXToyValidatePolicyRequest;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.CollectionPolicyResultListener;
import unnamed.PhoneCollectPolicyResultListener;
import unnamed.PhoneCollectToggleClickListener;
import unnamed.PhonePermissionPolicyListener;
import unnamed.PushAgreeResultListener;
import unnamed.PushToggleClickListener;
import unnamed.ShowMessageDialogTask;
import unnamed.ShowSettingsViewTask;
import unnamed.UpdateCheckImagesTask;

/**
 * Push and SMS settings: the push toggle (NPAccount.setPushAgreement), and, where the phone
 * collection policy (2505) applies and the phone permission is granted, the phone-number toggle.
 */
public class NXToyPushNSMSActivity extends NPActivity {

	/**
	 * Drawables for the checked and unchecked toggle states.
	 */
	public static final int RES_IMAGE_CHECK_ON = R.drawable.check_t;
	public static final int RES_IMAGE_CHECK_OFF = R.drawable.check_n;

	private NPAccount toy;
	private NXToyLocaleManager localeManager;
	private NPCommonPrefCtl userInfo;
	private NXProgressDialog progressDialog;
	private LinearLayout pushLayout;
	private LinearLayout phoneCollectLayout;
	private ImageView pushToggle;
	private ImageView phoneCollectToggle;
	private NPListener pushAgreeListener;
	/**
	 * phoneCollectAgree is read and written only through its static accessors; phoneNumber is also
	 * read directly by requestPhoneCollect.
	 */
	private boolean phoneCollectAgree;
	private String phoneNumber;

	public static NXToyLocaleManager getLocaleManager(NXToyPushNSMSActivity activity) {
		return activity.localeManager;
	}

	public static NPAccount getToy(NXToyPushNSMSActivity activity) {
		return activity.toy;
	}

	public static NPCommonPrefCtl getUserInfo(NXToyPushNSMSActivity activity) {
		return activity.userInfo;
	}

	public static NXProgressDialog getProgressDialog(NXToyPushNSMSActivity activity) {
		return activity.progressDialog;
	}

	public static LinearLayout getPushLayout(NXToyPushNSMSActivity activity) {
		return activity.pushLayout;
	}

	public static LinearLayout getPhoneCollectLayout(NXToyPushNSMSActivity activity) {
		return activity.phoneCollectLayout;
	}

	public static ImageView getPushToggle(NXToyPushNSMSActivity activity) {
		return activity.pushToggle;
	}

	public static ImageView getPhoneCollectToggle(NXToyPushNSMSActivity activity) {
		return activity.phoneCollectToggle;
	}

	public static NPListener getPushAgreeListener(NXToyPushNSMSActivity activity) {
		return activity.pushAgreeListener;
	}

	public static boolean isPhoneCollectAgree(NXToyPushNSMSActivity activity) {
		return activity.phoneCollectAgree;
	}

	public static void setPhoneCollectAgree(NXToyPushNSMSActivity activity, boolean agree) {
		activity.phoneCollectAgree = agree;
	}

	public static String getPhoneNumber(NXToyPushNSMSActivity activity) {
		return activity.phoneNumber;
	}

	public static void setPhoneNumber(NXToyPushNSMSActivity activity, String phoneNumber) {
		activity.phoneNumber = phoneNumber;
	}

	/**
	 * viewId and checked are passed unchanged to the task that runOnUiThread runs, at once when
	 * already on the UI thread and posted otherwise.
	 */
	public static void setPushImage(NXToyPushNSMSActivity activity, int viewId, boolean checked) {
		activity.runOnUiThread(new UpdateCheckImagesTask(activity, viewId, checked));
	}

	/**
	 * Posted through runOnUiThread like the other two helpers, so callers off the main thread may
	 * use it.
	 */
	public static void showSettingView(NXToyPushNSMSActivity activity, boolean showPhoneCollect) {
		activity.runOnUiThread(new ShowSettingsViewTask(activity, showPhoneCollect));
	}

	public static void showMessageDialog(NXToyPushNSMSActivity activity, String message, DialogInterface.OnClickListener listener) {
		activity.runOnUiThread(new ShowMessageDialogTask(activity, message, listener));
	}

	/**
	 * The message, with the server's change time (yyyyMMddHHmmss) after it when there is one.
	 */
	public static String setUpdateDate(NXToyPushNSMSActivity activity, int errorCode, String message, String createdAt) {
		// Returns the message alone on any non-zero error code or when NXStringUtil.isNotNull
		// rejects createdAt. Otherwise it appends createdAt on a new line, rewritten from the
		// yyyyMMddHHmmss pattern to yyyy.MM.dd HH:mm.
		if (errorCode != 0 || !NXStringUtil.isNotNull(createdAt)) {
			return message;
		}
		return message + "\n" + NXDateUtil.formattedDate(createdAt, "yyyyMMddHHmmss", "yyyy.MM.dd HH:mm");
	}

	public static void checkPhoneCollectPolicy(NXToyPushNSMSActivity activity) {
		// Same request type as the settlement screen, but here the two value slots after the
		// policy code are both 0, where that screen passes a year and a month.
		NXToyValidatePolicyRequest request = NXToyRequestUtil.create(NXToyRequestType.ValidatePolicy, NXToySessionManager.getInstance(activity.getApplicationContext()));
		request.set(2505, 0, 0);
		// Only the onResult method of a fresh CollectionPolicyResultListener is registered,
		// through a method reference.
		request.setListener(new CollectionPolicyResultListener(activity)::onResult);
		request.execAsync();
	}

	/**
	 * method is "put" to give the number, "delete" to withdraw it.
	 */
	public static void requestPhoneCollect(NXToyPushNSMSActivity activity, String method) {
		// Sends whatever phoneNumber holds at call time, which stays null until setPhoneNumber is
		// called.
		activity.toy.savePhoneCollectionAgreementState(method, activity.phoneNumber, new PhoneCollectPolicyResultListener(activity));
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.push_nsms);
		toy = NPAccount.getInstance(getApplicationContext());
		localeManager = NXToyLocaleManager.getInstance();
		userInfo = NPCommonPrefCtl.getInstance();
		// Shown at once, before the policy request. This class never dismisses it itself, so
		// dismissing it is left to code that reaches it through getProgressDialog.
		progressDialog = new NXProgressDialog(this);
		progressDialog.show();

		pushLayout = (LinearLayout) findViewById(R.id.pushLayout);
		phoneCollectLayout = (LinearLayout) findViewById(R.id.phoneCollectLayout);
		pushToggle = (ImageView) findViewById(R.id.pushToggle);
		phoneCollectToggle = (ImageView) findViewById(R.id.phoneCollectToggle);
		pushToggle.setOnClickListener(new PushToggleClickListener(this));
		phoneCollectToggle.setOnClickListener(new PhoneCollectToggleClickListener(this));
		// Created once and kept for the life of the screen; it is reached through
		// getPushAgreeListener.
		pushAgreeListener = new PushAgreeResultListener(this);
		// Any stored value other than 1 draws the push toggle as off.
		setPushImage(this, pushToggle.getId(), userInfo.getPushAgree() == 1);

		NXToyGetPolicyRequest request = NXToyRequestUtil.create(NXToyRequestType.GetPolicy, NXToySessionManager.getInstance(getApplicationContext()));
		// MCC and MNC come from the current configuration and are 0 when the device reports none.
		request.setMcc(getResources().getConfiguration().mcc);
		request.setMnc(getResources().getConfiguration().mnc);
		request.setType("terms");
		request.setListener(new PhonePermissionPolicyListener(this)::onResult);
		request.execAsync();
	}

	@Override
	public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
		// Permission results are forwarded to the shared NXRuntimePermissionManager instead of
		// being handled here.
		NXRuntimePermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
	}

	public void onCloseBtnClick(View v) {
		finish();
	}
}
