/*
 * Collects an email address and asks NXToyEmailManager to send a password reset for it, using the
 * loginType and toySession passed in the launching Intent. onCreate reads those extras and builds
 * the views and a keyboard detector. The reset button or the keyboard's Done action then runs
 * onResetPasswdBtnClick, which validates the address, shows a progress dialog and calls
 * findPassword with a ResetPasswordListener. The static getters give the listener and task classes
 * access to private views, tasks, the handler and the dialog. moveToSuccessPage opens the success
 * screen, and a RESULT_CLOSE from it is passed back up.
 */
package kr.co.callalin.android.sns.ui;

import android.content.Intent;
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
import kr.co.callalin.android.sns.util.NXLocalizedStringWrapper;
import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.android.view.NXCommmonButton;
import kr.co.callalin.mdev.android.view.NXEditText;
import kr.co.callalin.mdev.android.view.NXProgressDialog;
import kr.co.callalin.mdev.android.view.NXSoftKeyboardDectectorView;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.toy.session.NXToySession;

import unnamed.ShowResetPasswordProgressTask;
import unnamed.HideResetPasswordProgressTask;
import unnamed.ResetPasswordShownKeyboardListener;
import unnamed.ResetPasswordHiddenKeyboardListener;
import unnamed.ResetPasswordListener;
import unnamed.ShowResetPasswordToastTask;

public class NPEmailResetPasswordActivity extends NPActivity implements TextView.OnEditorActionListener,
		NXEditText.NPTextChangedListener
{
	private View topContainer;
	private View midContainer;
	private TextView titleView;
	private TextView messageView;
	private NXEditText emailInput;
	private NXCommmonButton resetButton;

	private int loginType;
	private NXSoftKeyboardDectectorView keyboardDetector;
	private NXLocalizedStringWrapper stringWrapper;
	private NXToyEmailManager emailManager;
	private NXProgressDialog progressDialog;

	/**
	 * Deserialized from the toySession JSON extra, or a new session when that extra is missing;
	 * stays null only if getIntent returned null.
	 */
	private NXToySession toySession = null;
	/**
	 * Created with the activity; onDestroy removes the two tasks from it and sets it to null, so
	 * getHandler returns null after that.
	 */
	private Handler handler = new Handler();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);

		setContentView(R.layout.reset_passwd);

		stringWrapper = new NXLocalizedStringWrapper(getApplicationContext());
		emailManager = NXToyEmailManager.getInstance(this);

		Intent intent = getIntent();

		if (intent != null) {
			// -1 marks a missing extra; the value is passed unchanged to findPassword.
			loginType = intent.getIntExtra("loginType", -1);

			if (getIntent().hasExtra("toySession")) {
				String toySessionStr = getIntent().getStringExtra("toySession");
				toySession = NXJsonUtil.fromObject(toySessionStr, NXToySession.class);
			} else {
				toySession = new NXToySession();
			}
		}

		initViews();
		setSoftKeyBoardListener();

		// keep only FLAG_FULLSCREEN and FLAG_LAYOUT_INSET_DECOR
		WindowManager.LayoutParams attrs = getWindow().getAttributes();
		attrs.flags &= 0x10400;
		getWindow().setAttributes(attrs);
	}

	private void initViews()
	{
		topContainer = findViewById(R.id.topContainer);
		midContainer = findViewById(R.id.midContainer);
		titleView = (TextView) findViewById(R.id.title);
		messageView = (TextView) findViewById(R.id.tvMessageArea);
		emailInput = (NXEditText) findViewById(R.id.etEmailInput);
		resetButton = (NXCommmonButton) findViewById(R.id.btResetPasswd);

		titleView.setText(stringWrapper.getString(R.string.np_email_reset_password_title));
		emailInput.setHint(stringWrapper.getString(R.string.np_email_login_email_input_hint));
		emailInput.setTextColorHint(Color.GRAY);
		emailInput.setListener(this);
		emailInput.setEditorActionListener(this);
		// The Done action is what makes onEditorAction submit the form.
		emailInput.setImeOption(EditorInfo.IME_FLAG_NO_EXTRACT_UI | EditorInfo.IME_ACTION_DONE);
		emailInput.setInputType(EditorInfo.TYPE_CLASS_TEXT | EditorInfo.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
		emailInput.setFocus();

		// Prefills the address passed by the launching screen, if there is one.
		String emailText = getIntent().getStringExtra("email");
		emailInput.setText(emailText);
		resetButton.setText(stringWrapper.getString(R.string.np_btn_reset_password));
		// The warning area stays hidden until validation fails.
		messageView.setVisibility(View.GONE);

		progressDialog = new NXProgressDialog(this);
	}

	public void setSoftKeyBoardListener()
	{
		keyboardDetector = new NXSoftKeyboardDectectorView(this);
		// Layered over the whole content at full size; its shown and hidden callbacks go to
		// listener objects that each hold this activity.
		addContentView(keyboardDetector, new FrameLayout.LayoutParams(
				FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));

		keyboardDetector.setOnShownKeyboard(new ResetPasswordShownKeyboardListener(this));
		keyboardDetector.setOnHiddenKeyboard(new ResetPasswordHiddenKeyboardListener(this));
	}

	@Override
	protected void onResume()
	{
		super.onResume();
		// onPause hides the containers and the detector and this shows them again, so they are
		// visible only while the activity is in the foreground.
		topContainer.setVisibility(View.VISIBLE);
		midContainer.setVisibility(View.VISIBLE);
		keyboardDetector.setVisibility(View.VISIBLE);
	}

	@Override
	protected void onPause()
	{
		super.onPause();
		topContainer.setVisibility(View.GONE);
		midContainer.setVisibility(View.GONE);
		keyboardDetector.setVisibility(View.GONE);
	}

	@Override
	protected void onDestroy()
	{
		super.onDestroy();
		// Drops any still-pending posts of the two tasks so they do not run after the activity is
		// destroyed.
		handler.removeCallbacks(hideMessageTask);
		handler.removeCallbacks(clearMessageTask);
		handler = null;
	}

	/**
	 * Exposed through the static getters so other classes can post them on handler; onDestroy
	 * removes them by these same references.
	 */
	private Runnable hideMessageTask = new ShowResetPasswordProgressTask(this);
	private Runnable clearMessageTask = new HideResetPasswordProgressTask(this);

	public void onResetPasswdBtnClick(View view)
	{
		// Rejects addresses longer than 50 characters or failing NXStringUtil.isValidEmail, so a
		// 51-character address is refused whatever its format. On failure the warning shows, the
		// field gets its error background and no request is sent.
		if (emailInput.getText().length() > 50
				|| !NXStringUtil.isValidEmail(emailInput.getText())) {
			messageView
					.setText(stringWrapper.getString(R.string.np_email_reset_check_email_format_warning_msg));
			messageView.setVisibility(View.VISIBLE);
			emailInput.setBackgroundResource(R.drawable.form_fail);
			return;
		}

		// Valid input clears any earlier warning and restores the normal background before the
		// request goes out.
		messageView.setText("");
		messageView.setVisibility(View.GONE);
		emailInput.setBackgroundResource(R.drawable.form_nor);

		progressDialog.show();
		emailManager
				.findPassword(emailInput.getText().toString(), loginType, toySession, new ResetPasswordListener(this));
	}

	@Override
	public void onBackPressed()
	{
		// While the progress dialog shows, which is during a request, the Back key is ignored.
		if (!progressDialog.isShowing())
			super.onBackPressed();

	}

	public void onBackBtnClick(View view)
	{
		// RESULT_CANCELED means the user only stepped back; onCloseBtnClick sends RESULT_CLOSE
		// instead, so a caller that handles it like onActivityResult here also finishes.
		setResult(RESULT_CANCELED);
		finish();
	}

	public void onCloseBtnClick(View view)
	{
		setResult(NXEmail.RESULT_CLOSE);
		finish();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data)
	{
		// Forwards a close from the success screen: RESULT_CLOSE is passed on and this screen
		// finishes, while any other result keeps it open.
		if (resultCode == NXEmail.RESULT_CLOSE) {
			setResult(NXEmail.RESULT_CLOSE);
			finish();
		}
	}

	@Override
	public void onTextChanged(CharSequence s, int start, int before, int count)
	{
		// An empty field disables the button and clears the warning; any text enables it again,
		// without validating.
		if (s.length() > 0) {
			resetButton.setEnabled(true);
		} else {
			messageView.setText("");
			messageView.setVisibility(View.GONE);
			resetButton.setEnabled(false);
		}
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event)
	{
		if (actionId == EditorInfo.IME_ACTION_DONE) {
			// null is passed because onResetPasswdBtnClick does not use its view argument.
			onResetPasswdBtnClick(null);
			return true;
		} else {
			return false;
		}
	}

	public void moveToSuccessPage()
	{
		Intent intent = new Intent();
		// Hands the typed address to the success screen, which formats it into its sub-message.
		intent.putExtra("email", emailInput.getText());
		intent.setClass(NPEmailResetPasswordActivity.this,
				kr.co.callalin.android.sns.ui.NPEmailResetPasswordSuccessActivity.class);
		// A RESULT_CLOSE from that screen comes back through onActivityResult.
		startActivityForResult(intent, 38941);
	}

	public void showToastMessage(final String text)
	{
		// Posts the toast task to the UI thread, so callers on any thread can use this.
		runOnUiThread(new ShowResetPasswordToastTask(this, text));
	}

	/**
	 * These static accessors need a live instance; reading the handler after onDestroy gives null.
	 */
	public static View  getTopContainer(NPEmailResetPasswordActivity  instance){
		return instance.topContainer;
	}

	public static Runnable getClearMessageTask(NPEmailResetPasswordActivity instance){
		return instance.clearMessageTask;
	}
	public static Handler getHandler(NPEmailResetPasswordActivity instance){
		return instance.handler;
	}
	public static Runnable getHideMessageTask(NPEmailResetPasswordActivity instance){
		return instance.hideMessageTask;
	}
	
	public static NXProgressDialog getProgressDialog(NPEmailResetPasswordActivity instance) {
		return instance.progressDialog;
	}

}
