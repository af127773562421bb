/*
 * Finishes an email sign-up. The address arrives as an Intent extra and is shown read-only, and
 * the user types a password. onSignUpBtnClick sends the address, the password and loginType to
 * NXToyEmailManager.signUp with a SignUpListener. As an NXToyRequestListener, onComplete maps the
 * result's error code to one of three outcomes: RESULT_OK with the result and session as JSON,
 * RESULT_CANCELED for three specific codes, or an error toast. onTermsPolicyBtnClick opens the
 * terms page in NXEmailWebActivity. The static getters give the listener and task classes access
 * to private views, tasks, the handler, the dialog and the session.
 */
package kr.co.callalin.android.sns.ui;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.NXEmail;
import kr.co.callalin.android.sns.manager.NXToyEmailManager;
import kr.co.callalin.android.sns.manager.NXToyEmailParam;
import kr.co.callalin.android.sns.util.NXLocalizedStringWrapper;
import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.android.view.NXCommmonButton;
import kr.co.callalin.mdev.android.view.NXEditText;
import kr.co.callalin.mdev.android.view.NXProgressDialog;
import kr.co.callalin.mdev.android.view.NXSoftKeyboardDectectorView;
import kr.co.callalin.mdev.locale.NXLocale;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.request.tools.platforminfo.NXToyPlatformInfo;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.session.NXToySession;

import unnamed.ShowSignUpProgressTask;
import unnamed.HideSignUpProgressTask;
import unnamed.SignUpShownKeyboardListener;
import unnamed.SignUpHiddenKeyboardListener;
import unnamed.SignUpListener;
import unnamed.ShowSignUpErrorToastTask;
import unnamed.ShowSignUpToastTask;

public class NPEmailSignUpActivity extends NPActivity implements TextView.OnEditorActionListener,
		NXEditText.NPTextChangedListener, NXToyRequestListener
{
	/**
	 * Fallback terms codes, used only when the manifest meta-data gives none.
	 */
	private static class NXEmailSignUpActivityDefaultValue
	{
		public static final String TERMS_CODE_KOREA = "3";
		public static final String TERMS_CODE_JAPAN = "2";
	}
	
	private View topContainer;
	private TextView emailView;
	private TextView messageView;
	private TextView titleView;
	private TextView termsView;
	private NXEditText passwordInput;
	private NXCommmonButton signUpButton;

	private int loginType;

	private NXSoftKeyboardDectectorView keyboardDetector;
	private NXLocalizedStringWrapper stringWrapper;
	private NXToyEmailManager emailManager;
	private NXProgressDialog progressDialog;
	private Handler handler = new Handler();

	/**
	 * Filled in onCreate from the toySession JSON extra, or a new session when that extra is
	 * missing; this object is serialized back to the caller on success.
	 */
	private NXToySession toySession = null;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.npemail_signup);

		stringWrapper = new NXLocalizedStringWrapper(getApplicationContext());
		emailManager = NXToyEmailManager.getInstance(getApplicationContext());

		Intent intent = getIntent();

		if (intent != null) {
			// -1 marks a missing extra; the value is copied into the sign-up parameters.
			loginType = intent.getIntExtra("loginType", -1);

			if (getIntent().hasExtra("toySession")) {
				String toySessionStr = getIntent().getStringExtra("toySession");
				toySession = NXJsonUtil.fromObject(toySessionStr, NXToySession.class);
			} else {
				toySession = new NXToySession();
			}
		}

		setInitData();
		setSoftKeyBoardListener();

		// keep only FLAG_FULLSCREEN and FLAG_LAYOUT_INSET_DECOR
		WindowManager.LayoutParams attrs = getWindow().getAttributes();
		attrs.flags &= 0x10400;
		getWindow().setAttributes(attrs);
	}

	public void setInitData()
	{
		topContainer = findViewById(R.id.topContainer);
		emailView = (TextView) findViewById(R.id.tvEmail);
		messageView = (TextView) findViewById(R.id.tvMessageArea);
		passwordInput = (NXEditText) findViewById(R.id.etPasswordInput);
		signUpButton = (NXCommmonButton) findViewById(R.id.btSignUp);
		titleView = (TextView) findViewById(R.id.title);
		termsView = (TextView) findViewById(R.id.tvTermsPolicy);

		titleView.setText(stringWrapper.getString(R.string.np_email_sign_up_title));
		passwordInput.setHint(stringWrapper.getString(R.string.np_email_login_create_password_input_hint));
		passwordInput.setTextColorHint(Color.GRAY);
		passwordInput.setListener(this);
		passwordInput.setEditorActionListener(this);
		passwordInput.setImeOption(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
		passwordInput.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_PASSWORD);
		passwordInput.setTransformationMethod();
		passwordInput.setFocus();
		signUpButton.setText(stringWrapper.getString(R.string.np_btn_signup));
		termsView.setText(stringWrapper.getString(R.string.np_login_terms_and_policy));

		// The address is fixed by the previous screen; onSignUpBtnClick reads it back from this
		// label.
		String emailText = getIntent().getStringExtra("email");
		emailView.setText(emailText);
		messageView.setVisibility(View.GONE);

		progressDialog = new NXProgressDialog(NPEmailSignUpActivity.this);
	}

	public void setSoftKeyBoardListener()
	{
		keyboardDetector = new NXSoftKeyboardDectectorView(this);
		addContentView(keyboardDetector, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		keyboardDetector.setOnShownKeyboard(new SignUpShownKeyboardListener(this));
		keyboardDetector.setOnHiddenKeyboard(new SignUpHiddenKeyboardListener(this));
	}

	@Override
	public void onBackPressed()
	{
		// The Back key is ignored while the progress dialog shows, which is while a request is
		// pending.
		if (!progressDialog.isShowing())
			super.onBackPressed();
	}

	public void onBackBtnClick(View view)
	{
		setResult(RESULT_CANCELED);
		finish();
	}

	public void onCloseBtnClick(View view)
	{
		setResult(NXEmail.RESULT_CLOSE);
		finish();
	}

	public void onSignUpBtnClick(View view)
	{
		// Passwords of five characters or fewer are rejected, so at least six are needed: abcde
		// shows the length warning and abcdef goes on. No upper limit or character rule is checked
		// here.
		if (passwordInput.getText().length() <= 5) {
			messageView.setText(stringWrapper.getString(R.string.np_email_login_password_length_warning_msg));
			messageView.setVisibility(View.VISIBLE);
			passwordInput.setBackgroundResource(R.drawable.form_fail);
			return;
		}

		messageView.setText("");
		messageView.setVisibility(View.GONE);
		passwordInput.setBackgroundResource(R.drawable.form_nor);

		// Shown before the request; onComplete and onActivityResult dismiss it.
		progressDialog.show();
		
		NXToyEmailParam emailParam = new NXToyEmailParam();
		// The email comes from the read-only label set from the Intent, not from anything the user
		// typed.
		emailParam.email = emailView.getText().toString();
		emailParam.paswword = passwordInput.getText().toString();
		emailParam.loginType = loginType;
		
		// The callback object is a SignUpListener that holds this activity.
		emailManager.signUp(emailParam, toySession, new  SignUpListener(this));
	}

	public void onTermsPolicyBtnClick(View view)
	{
		Intent nxEmailWebIntent = new Intent(this, NXEmailWebActivity.class);
		String termsCodeFromPackage = null;

		// Reads this package's meta-data; a NameNotFoundException is ignored and leaves no
		// configured code.
		try {
			ApplicationInfo appInfo = getPackageManager().getApplicationInfo(getPackageName(),
					PackageManager.GET_META_DATA);
			Bundle bundle = appInfo.metaData;
			if (bundle != null)
				termsCodeFromPackage = bundle.getString("NPUILoginEmailSignupTermsCode");
		} catch (PackageManager.NameNotFoundException e) {
		}

		String termsCode = "";

		// Choice order: the NPUILoginEmailSignupTermsCode meta-data if NXStringUtil.isNull accepts
		// it, else TERMS_CODE_JAPAN for the JA_JP locale, else TERMS_CODE_KOREA for any other
		// locale.
		if (NXStringUtil.isNull(termsCodeFromPackage)) {
			if (NXToyPlatformInfo.getDefaultPlatformInfo().getLocale() == NXLocale.LOCALE.JA_JP)
				termsCode = NXEmailSignUpActivityDefaultValue.TERMS_CODE_JAPAN;
			else
				termsCode = NXEmailSignUpActivityDefaultValue.TERMS_CODE_KOREA;
		} else {
			termsCode = termsCodeFromPackage;
		}

		// For example, with no meta-data and a non-Japanese locale, this opens the page server URL
		// followed by /term/3.
		String url = NXToyRequestType.getPageServerURL() + "/term/" + termsCode;
		nxEmailWebIntent.putExtra(NXEmailWebActivity.EXTRA_URL, url);

		startActivity(nxEmailWebIntent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Dismisses the dialog for any returned result, then forwards RESULT_CLOSE and finishes;
		// other results leave the screen open.
		progressDialog.dismiss();
		if (resultCode == NXEmail.RESULT_CLOSE) {
			setResult(NXEmail.RESULT_CLOSE);
			finish();
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// Any text enables the button; clearing the field disables it and resets the warning and
		// the field background.
		if (s.length() > 0) {
			signUpButton.setEnabled(true);
		} else {
			signUpButton.setEnabled(false);
			passwordInput.setBackgroundResource(R.drawable.form_nor);
			messageView.setText("");
			messageView.setVisibility(View.GONE);
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			// null is passed because onSignUpBtnClick does not use its view argument.
			onSignUpBtnClick(null);
			return true;
		} else {
			return false;
		}

	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Drops any still-pending posts of the two tasks before the handler reference is cleared.
		handler.removeCallbacks(hideMessageTask);
		handler.removeCallbacks(clearMessageTask);
		handler = null;
	}

	@Override
	public void onComplete(NXToyResult result)
	{
		// Dismisses the dialog first, whatever the outcome.
		progressDialog.dismiss();

		switch (result.errorCode) {
		// Success: the result and the session go back as JSON under the keys result and
		// toysession, then the screen finishes with RESULT_OK. The lower-case toysession key
		// differs from the toySession extra read in onCreate.
		case 0: {
			Intent intent = new Intent();
			intent.putExtra("result", NXJsonUtil.toJsonString(result));
			intent.putExtra("toysession", NXJsonUtil.toJsonString(toySession));
			setResult(RESULT_OK, intent);
			finish();
		}
			break;
		// These three codes finish the screen with RESULT_CANCELED and the result JSON but no
		// session; the caller decides what they mean.
		case 1301:
		case 1202:
		case 1201:
			Intent intent = new Intent();
			intent.putExtra("result", NXJsonUtil.toJsonString(result));
			setResult(RESULT_CANCELED, intent);
			finish();
			break;
		// Any other code keeps the screen open and shows an error toast on the UI thread, so the
		// user can try again.
		default: {
			runOnUiThread(new ShowSignUpErrorToastTask(this, result));
		}

		}
	}

	/**
	 * Exposed through the static getters so other classes can post them on handler; onDestroy
	 * removes them by these same references.
	 */
	private Runnable hideMessageTask = new ShowSignUpProgressTask(this);
	private Runnable clearMessageTask = new HideSignUpProgressTask(this);

	public void showToastMessage(final String text)
	{
		runOnUiThread(new ShowSignUpToastTask(this, text));
	}
	
	public static View getTopContainer(NPEmailSignUpActivity instance) {
		return instance.topContainer;
	}
	
	public static Runnable getClearMessageTask(NPEmailSignUpActivity instance){
		return instance.clearMessageTask;
	}
	public static Handler getHandler(NPEmailSignUpActivity instance){
		return instance.handler;
	}
	public static Runnable getHideMessageTask(NPEmailSignUpActivity instance){
		return instance.hideMessageTask;
	}
	
	public static NXProgressDialog getProgressDialog(NPEmailSignUpActivity instance) {
		return instance.progressDialog;
	}
	
	/**
	 * Returns the same session object that onComplete serializes on success.
	 */
	public static NXToySession getToySession(NPEmailSignUpActivity instance){
		return instance.toySession;
	}
}
