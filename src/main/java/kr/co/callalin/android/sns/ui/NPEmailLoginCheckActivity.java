/*
 * First login step: the user types an email, which is checked for length and format before the
 * email adapter for the intent's loginType checks whether the account is registered.
 * EmailLoginCheckListener receives that result and can reach the login type, mode, session, email
 * manager, input field and progress dialog through the public static getters. The intent extra
 * keys and the mode value NPEmailLoginActivity compares against are defined here. When a later
 * screen returns, its result code is passed up with the typed email attached, except for cancel
 * and close. The keyboard detector and the two handlers drive the show and hide tasks.
 */
package kr.co.callalin.android.sns.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.text.InputType;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.NXEmail;
import kr.co.callalin.android.sns.manager.NXToyEmailAdapter;
import kr.co.callalin.android.sns.manager.NXToyEmailManager;
import kr.co.callalin.android.sns.util.NXLocalizedStringWrapper;
import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.android.view.NXCommmonButton;
import kr.co.callalin.mdev.android.view.NXEditText;
import kr.co.callalin.mdev.android.view.NXEditText.NPTextChangedListener;
import kr.co.callalin.mdev.android.view.NXProgressDialog;
import kr.co.callalin.mdev.android.view.NXSoftKeyboardDectectorView;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.toy.session.NXToySession;

import unnamed.HideCheckKeyboardTask;
import unnamed.ShowCheckKeyboardTask;
import unnamed.ShowCheckLoadingTask;
import unnamed.HideCheckLoadingTask;
import unnamed.CheckShownKeyboardListener;
import unnamed.CheckHiddenKeyboardListener;
import unnamed.EmailLoginCheckListener;
import unnamed.ShowCheckToastTask;

public class NPEmailLoginCheckActivity extends NPActivity implements TextView.OnEditorActionListener, NPTextChangedListener {
	
	/**
	 * Intent extra keys read in onCreate; EXTRA_EMAIL is also used to attach the typed email to
	 * results passed up.
	 */
	public static final String EXTRA_EMAIL		  				   = "email";
	public static final String EXTRA_MODE 		  				   = "mode";
	public static final String EXTRA_LOGIN_TYPE   			       = "loginType";
	public static final String EXTRA_TOY_SESSION  			       = "toySession";
	
	/**
	 * Mode value that NPEmailLoginActivity checks to run an NPSN query instead of a sign-in.
	 */
	public static final String MODE_GET_NPSN    				   = "getNpsn";	

	public static final String DATA_TOYSESSION					   = "toysession";
	public static final String DATA_RESULT               		   = "result";
	
	private int loginType;
	private TextView titleView;
    private NXEditText emailInput;
    private NXCommmonButton continueButton;
    private TextView messageView;
    private View rootLayout;
    private View topContainer;
    private View midContainer;

    private NXLocalizedStringWrapper stringWrapper;

    private NXToyEmailManager emailManager;

    private NXProgressDialog progressDialog;
    private NXSoftKeyboardDectectorView keyboardDetector;
 
    private NXToySession toySession = null;
    private String mode = null;
    
    private Handler handler = new Handler();
	/**
	 * The field names do not match the task classes they hold. Only delayedShowRunnable is posted
	 * in this class, but onDestroy removes all four from their handlers.
	 */
	private Runnable showRunnable = new HideCheckKeyboardTask(this);
	private Runnable delayedShowRunnable = new ShowCheckKeyboardTask(this);
    private Handler hideHandler = new Handler();
    private Runnable hideRunnable = new ShowCheckLoadingTask(this);
	private Runnable delayedHideRunnable = new HideCheckLoadingTask(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.nplogin_email_check);
        stringWrapper = new NXLocalizedStringWrapper(getApplication());

        emailManager = NXToyEmailManager.getInstance(this);

        if(getIntent() != null){
        	mode = getIntent().getStringExtra(EXTRA_MODE);
        	// -1 is kept when the extra is missing and is then passed as is to getEmailAdapter.
        	loginType = getIntent().getIntExtra(EXTRA_LOGIN_TYPE, -1);
            if(getIntent().hasExtra(EXTRA_TOY_SESSION)){
                toySession = NXJsonUtil.fromObject(getIntent().getStringExtra(EXTRA_TOY_SESSION),NXToySession.class);
            } else {
                toySession = new NXToySession();
            }
        }

        setInitData();

        setSoftKeyBoardListener();
        
        // Keep only FLAG_FULLSCREEN and FLAG_LAYOUT_INSET_DECOR
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // The narrowed flags only apply once passed back through setAttributes.
        attrs.flags &= 0x10400;
        
        getWindow().setAttributes(attrs);
    }

    public void setInitData() {
    	rootLayout = findViewById(R.id.rootLayout);
        topContainer = findViewById(R.id.topContainer);
        midContainer = findViewById(R.id.midContainer);
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(stringWrapper.getString(R.string.np_email_login_title));
        emailInput = (NXEditText) findViewById(R.id.etEmailInput);
        emailInput.setTextColorHint(Color.GRAY);
        emailInput.setListener(this);
        emailInput.setEditorActionListener(this);
        emailInput.setImeOption(EditorInfo.IME_ACTION_DONE|EditorInfo.IME_FLAG_NO_EXTRACT_UI);
        emailInput.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS);
        continueButton = (NXCommmonButton) findViewById(R.id.btContinue);
        messageView = (TextView) findViewById(R.id.tvMessageArea);
        messageView.setVisibility(View.GONE);
        emailInput.setHint(stringWrapper.getString(R.string.np_email_login_email_input_hint));
        continueButton.setText(stringWrapper.getString(R.string.np_btn_continue));

        emailInput.setFocus();
        continueButton.setEnabled(false);
        // The ShowCheckKeyboardTask is posted 100 ms after setup, once the field has been given
        // focus.
        handler.postDelayed(delayedShowRunnable, 100);
        // Matched by substring: callers whose class name contains either select-screen name keep
        // the default background, and all others get the login background.
        String className = getCallingActivity().getClassName();

        if (!className.contains("NPLoginSelectActivity") && !className.contains("NPLoginATypeSelectActivity")){
            //레이아웃 배경변경
            rootLayout.setBackgroundResource(R.color.np_login_background);
        }
        // Created last in setup; onBackPressed and onContinueBtnClick use it.
        progressDialog = new NXProgressDialog(this);
    }
    
    public void setSoftKeyBoardListener() {
    	keyboardDetector = new NXSoftKeyboardDectectorView(this);
    	addContentView(keyboardDetector, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
 
		keyboardDetector.setOnShownKeyboard(new CheckShownKeyboardListener(this));
		keyboardDetector.setOnHiddenKeyboard(new CheckHiddenKeyboardListener(this));
	}

    @Override
    public void onBackPressed() {
        // Back is blocked while the account check is running.
        if(!progressDialog.isShowing())            
            super.onBackPressed();
    }
    
    @Override
    protected void onResume() {
        super.onResume();
        topContainer.setVisibility(View.VISIBLE);
        midContainer.setVisibility(View.VISIBLE);
        keyboardDetector.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onPause() {
        super.onPause();
        topContainer.setVisibility(View.GONE);
        midContainer.setVisibility(View.GONE);
        keyboardDetector.setVisibility(View.GONE);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(showRunnable);
        handler.removeCallbacks(delayedShowRunnable);
        // Both handlers are nulled after their callbacks are removed, so the static getter returns
        // null afterwards.
        handler = null;
        hideHandler.removeCallbacks(hideRunnable);
        hideHandler.removeCallbacks(delayedHideRunnable);
        hideHandler = null;
    }
    
    public void onContinueBtnClick(View view) {
    	boolean isValidEmail = emailInput.getText().length() > 50? false :NXStringUtil.isValidEmail(emailInput.getText());
    	
        if(isValidEmail) {
            // The progress dialog goes up before the request; from then on back presses are
            // ignored.
            progressDialog.show();
            requestEmailCheck();
        } else {
            messageView.setText(stringWrapper.getString(R.string.np_email_login_check_email_format_warning_msg));
            messageView.setVisibility(View.VISIBLE);
            // The fail background stays until the field is emptied, when onTextChanged restores
            // form_nor.
            emailInput.setBackgroundResource(R.drawable.form_fail);
        }
    }

    private void requestEmailCheck() {
        // The adapter is chosen by loginType. The session is set on it and also passed as JSON
        // under "key_toy_session" in the options bundle.
        NXToyEmailAdapter adapter = emailManager.getEmailAdapter(loginType);
        adapter.setToySession(toySession);
        Bundle opt = new Bundle();
        opt.putString("key_toy_session", NXJsonUtil.toJsonString(toySession));
 
        adapter.checkAccountRegistered(emailInput.getText().toString(), opt, new EmailLoginCheckListener(this));
    }
    
    public void onBackBtnClick(View view) {
    	setResult(Activity.RESULT_CANCELED);
        finish();
    }
    
    public void onCloseBtnClick(View view){
        // No setResult is called, so the caller gets the default RESULT_CANCELED.
        finish();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        if(s.length() > 0){
            continueButton.setEnabled(true);
        }else{
            messageView.setVisibility(View.GONE);
            continueButton.setEnabled(false);
            emailInput.setBackgroundResource(R.drawable.form_nor);
        }
    }

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A close from the next screen ends this one, reported to the caller as RESULT_CANCELED.
		if(resultCode == NXEmail.RESULT_CLOSE){
            data = new Intent();
            data.putExtra(EXTRA_EMAIL, emailInput.getText());
            setResult(Activity.RESULT_CANCELED);
            finish();
        }else if(resultCode != Activity.RESULT_CANCELED) {
        	if(data != null) {
        		data.putExtra(EXTRA_EMAIL, emailInput.getText());
        		setResult(resultCode, data);
         	} else {
                data = new Intent();
                data.putExtra(EXTRA_EMAIL, emailInput.getText());
         		setResult(resultCode, data);
         	}
        	
        	finish();
        }
	}
	
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		boolean handled = false;

		if(actionId == EditorInfo.IME_ACTION_DONE){
            // Unlike the password screen, an empty field is not filtered here;
            // onContinueBtnClick's validation decides what happens.
            onContinueBtnClick(null);
			handled = true;
		}

		return handled;
	}

    public void showToastMessage(String message) {
        // Runs on the UI thread so the check listener can call it from any thread.
        runOnUiThread(new ShowCheckToastTask(this, message));
    }

    /**
     * Static getters that the listener and task classes use to read this activity's private state.
     */
    public static NXEditText getEmailInput(NPEmailLoginCheckActivity instance) {
        return instance.emailInput;
    }

    public static View getMidContainer(NPEmailLoginCheckActivity instance) {
        return instance.midContainer;
    }

    public static Handler getHideHandler(NPEmailLoginCheckActivity instance) {
        return instance.hideHandler;
    }

    public static Runnable getHideRunnable(NPEmailLoginCheckActivity instance) {
        return instance.hideRunnable;
    }

    public static Runnable getDelayedHideRunnable(NPEmailLoginCheckActivity instance) {
        return instance.delayedHideRunnable;
    }

    public static NXProgressDialog getProgressDialog(NPEmailLoginCheckActivity instance) {
        return instance.progressDialog;
    }

    public static int getLoginType(NPEmailLoginCheckActivity instance) {
        return instance.loginType;
    }

    public static String getMode(NPEmailLoginCheckActivity instance) {
        return instance.mode;
    }

    public static NXToyEmailManager getEmailManager(NPEmailLoginCheckActivity instance) {
        return instance.emailManager;
    }

    public static NXToySession getToySession(NPEmailLoginCheckActivity instance) {
        return instance.toySession;
    }
}
