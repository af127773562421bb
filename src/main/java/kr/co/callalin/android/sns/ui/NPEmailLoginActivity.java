/*
 * Second login step: shows the email passed in the intent and takes the password. Typing enables
 * the login button. The button or the keyboard's Done key shows a progress dialog and sends either
 * an NPSN query or a sign-in through NXToyEmailManager, depending on the intent's mode. The
 * listener objects get the activity and reach its handler, runnables, views, session and string
 * wrapper through the public static getters. A forgot-password screen can be opened, and a
 * RESULT_CLOSE coming back from it is passed up to this screen's caller.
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
import kr.co.callalin.android.sns.Session.NXOneIdSessionManager;
import kr.co.callalin.android.sns.manager.NXToyEmailManager;
import kr.co.callalin.android.sns.manager.NXToyEmailParam;
import kr.co.callalin.android.sns.util.NXLocalizedStringWrapper;
import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.mdev.android.view.NXCommmonButton;
import kr.co.callalin.mdev.android.view.NXEditText;
import kr.co.callalin.mdev.android.view.NXEditText.NPTextChangedListener;
import kr.co.callalin.mdev.android.view.NXProgressDialog;
import kr.co.callalin.mdev.android.view.NXSoftKeyboardDectectorView;
import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.toy.session.NXToySession;

import unnamed.ShowProgressRunnable;
import unnamed.HideProgressRunnable;
import unnamed.SoftKeyboardShownListener;
import unnamed.SoftKeyboardHiddenListener;
import unnamed.EmailLoginListener;
import unnamed.EmailLoginAltListener;
import unnamed.ShowToastTask;

public class NPEmailLoginActivity extends NPActivity implements  TextView.OnEditorActionListener, NPTextChangedListener {
    private TextView emailView;
    private NXEditText passwordInput;
    private TextView forgotButton;
    private NXCommmonButton loginButton;
    private View topContainer;
    private View midContainer;

    private TextView messageView;

    private int loginType;
    private TextView titleView;
    private NXProgressDialog progressDialog;
    private NXSoftKeyboardDectectorView keyboardDetector;
    private NXLocalizedStringWrapper stringWrapper;
    /**
     * Stays null when the intent has no "mode" extra; a null mode leads to a normal sign-in.
     */
    private String mode = null;

    private NXToyEmailManager emailManager;
    private NXOneIdSessionManager sessionManager;
    /**
     * Comes from the "toySession" JSON extra when present, otherwise a new session; it is passed
     * to every request and to the reset screen.
     */
    private NXToySession toySession = null;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.npemail_login);        
        emailManager = NXToyEmailManager.getInstance(this);
        sessionManager = NXOneIdSessionManager.getInstance(getApplicationContext());

        stringWrapper = new NXLocalizedStringWrapper(getApplicationContext());
        Intent intent = getIntent();

        if(intent != null){
            loginType = intent.getIntExtra("loginType", -1);
            mode = intent.getStringExtra("mode");
            if(getIntent().hasExtra("toySession")){
                toySession = NXJsonUtil.fromObject(getIntent().getStringExtra("toySession"),NXToySession.class);
            } else {
                toySession = new NXToySession();
            }
        }

        initViews();

        setSoftKeyBoardListener();
        
        // Keep only FLAG_FULLSCREEN and FLAG_LAYOUT_INSET_DECOR
        WindowManager.LayoutParams attrs = getWindow().getAttributes();
        // The masked flags only apply to the window once they are written back with setAttributes
        // below.
        attrs.flags &= 0x10400;

        getWindow().setAttributes(attrs);
    }

    private void initViews(){
        topContainer = findViewById(R.id.topContainer);
        midContainer = findViewById(R.id.midContainer);
        emailView = (TextView) findViewById(R.id.tvEmail);
        messageView = (TextView) findViewById(R.id.tvMessageArea);
        passwordInput = (NXEditText) findViewById(R.id.etPasswordInput);
        forgotButton = (TextView) findViewById(R.id.forgot_btn);
        loginButton = (NXCommmonButton) findViewById(R.id.btLogin);
        titleView = (TextView) findViewById(R.id.title);
        // Texts come from the localized string wrapper rather than directly from resources.
        titleView.setText(stringWrapper.getString(R.string.np_email_login_title));
        passwordInput.setHint(stringWrapper.getString(R.string.np_email_login_password_input_hint));
        passwordInput.setTextColorHint(Color.GRAY);
        passwordInput.setInputType(InputType.TYPE_CLASS_TEXT|InputType.TYPE_TEXT_VARIATION_PASSWORD);
        passwordInput.setTransformationMethod();
        passwordInput.setListener(this);
        passwordInput.setEditorActionListener(this);
        passwordInput.setImeOption(EditorInfo.IME_ACTION_DONE|EditorInfo.IME_FLAG_NO_EXTRACT_UI);

        // The email cannot be edited here; requests read it back from this TextView.
        String emailText = getIntent().getStringExtra("email");

        emailView.setText(emailText);
        forgotButton.setText(stringWrapper.getString(R.string.np_btn_forgot));
        loginButton.setText(stringWrapper.getString(R.string.np_btn_login));
        // Stays disabled until onTextChanged sees at least one character.
        loginButton.setEnabled(false);
        messageView.setVisibility(View.GONE);

        // onBackPressed and onActivityResult use this dialog, so initViews must run before either
        // can be called.
        progressDialog = new NXProgressDialog(this);
    }
    
    public void setSoftKeyBoardListener() {
    	keyboardDetector = new NXSoftKeyboardDectectorView(this);
    	// The detector is laid over the whole layout at MATCH_PARENT size so it can see size
    	// changes when the keyboard shows or hides.
    	addContentView(keyboardDetector, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
 
		keyboardDetector.setOnShownKeyboard(new SoftKeyboardShownListener(this));
		keyboardDetector.setOnHiddenKeyboard(new SoftKeyboardHiddenListener(this));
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
        // The containers and detector are hidden while paused and shown again in onResume.
        topContainer.setVisibility(View.GONE);
        midContainer.setVisibility(View.GONE);
        keyboardDetector.setVisibility(View.GONE);
    }

    @Override
    public void onBackPressed() {
        // Back is ignored while a request's progress dialog is showing, so the screen cannot close
        // under a pending callback.
        if(!progressDialog.isShowing()) {
            super.onBackPressed();
        }
    }

    /**
     * The handler and both runnables are reached by other classes through the static getters;
     * onDestroy removes their pending posts.
     */
    private Handler handler = new Handler();
    private Runnable hideRunnable = new HideProgressRunnable(this);
    private Runnable showRunnable = new ShowProgressRunnable(this);

    @Override
    protected void onDestroy() {
        super.onDestroy();
        handler.removeCallbacks(hideRunnable);
        handler.removeCallbacks(showRunnable);
        // After this getHandler returns null, so code calling it after destruction must check for
        // null.
        handler = null;
    }

    /**
     * view is unused and may be null, as when onEditorAction calls this.
     */
    public void onLoginBtnClick(View view) {
        progressDialog.show();
        // The constant comes first so a null mode does not throw and falls through to
        // requestLogin.
        if(NPEmailLoginCheckActivity.MODE_GET_NPSN.equals(mode)){
            requestNpsnQuery();
        } else {
            requestLogin();
        }
    }

    private void requestLogin(){
        NXToyEmailParam param = new NXToyEmailParam();
        param.email = emailView.getText().toString();
        // The field is spelled paswword in NXToyEmailParam.
        param.paswword = passwordInput.getText().toString();
        param.loginType = loginType;

        // The result goes to EmailLoginListener; the progress dialog shown in onLoginBtnClick
        // stays up until something else hides it.
        emailManager.signIn(param,toySession,new EmailLoginListener(this));
    }

    private void requestNpsnQuery(){
        NXToyEmailParam param = new NXToyEmailParam();
        param.email = emailView.getText().toString();
        param.paswword = passwordInput.getText().toString();
        param.loginType = loginType;

        emailManager.queryNpsn(param, toySession, new EmailLoginAltListener(this));
    }

    public void onForgotBtnClick(View view){
        Intent intent = new Intent();
        intent.setClass(NPEmailLoginActivity.this, NPEmailResetPasswordActivity.class);
        // The session goes on as JSON under the same "toySession" key this screen reads in
        // onCreate.
        intent.putExtra("toySession", NXJsonUtil.toJsonString(toySession));
        intent.putExtra("loginType", loginType);
        intent.putExtra("email", emailView.getText().toString());
        // onActivityResult does not check the request code; it acts only on resultCode.
        startActivityForResult(intent, 38941);
    }

    public void onBackBtnClick(View view){
        setResult(Activity.RESULT_CANCELED);
        finish();
    }

    public void onCloseBtnClick(View view){
        Intent intent = new Intent();
        intent.putExtra("close", true);
        setResult(NXEmail.RESULT_CLOSE);
        finish();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any return from a started activity dismisses the progress dialog first.
        progressDialog.dismiss();
        // A close from the reset screen is passed up so the whole email flow ends.
        if(resultCode == NXEmail.RESULT_CLOSE) {
            setResult(NXEmail.RESULT_CLOSE);
            finish();
        }
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {

        if(s.length() > 0){
            // INVISIBLE rather than GONE keeps the forgot button's space, so the layout does not
            // shift while typing.
            forgotButton.setVisibility(View.INVISIBLE);
            loginButton.setEnabled(true);
        }else{
            // Clearing the password also clears and hides any earlier error message.
            messageView.setText("");
            messageView.setVisibility(View.GONE);
            forgotButton.setVisibility(View.VISIBLE);
            loginButton.setEnabled(false);
        }
    }

    @Override
    public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
        boolean handled = false;

        // Done with an empty password is still consumed, so the keyboard does nothing else; any
        // other action returns false and falls to default handling.
        if(actionId == EditorInfo.IME_ACTION_DONE){
            if(passwordInput.getText().toString().length() > 0){
                onLoginBtnClick(null);
            }
            handled = true;
        }

        return handled;
    }

    public void showToastMessage(String message) {
        // Posted to the UI thread so callbacks running on other threads can still show a toast.
        runOnUiThread(new ShowToastTask(this, message));
    }

    /**
     * Static getters give the listener and runnable classes access to private state.
     */
    public static Handler getHandler(NPEmailLoginActivity instance) {
        return instance.handler;
    }

    public static Runnable getShowRunnable(NPEmailLoginActivity instance) {
        return instance.showRunnable;
    }

    public static Runnable getHideRunnable(NPEmailLoginActivity instance) {
        return instance.hideRunnable;
    }

    public static View getTopContainer(NPEmailLoginActivity instance) {
        return instance.topContainer;
    }

    public static NXProgressDialog getProgressDialog(NPEmailLoginActivity instance) {
        return instance.progressDialog;
    }

    public static NXToySession getToySession(NPEmailLoginActivity instance) {
        return instance.toySession;
    }

    public static TextView getMessageView(NPEmailLoginActivity instance) {
        return instance.messageView;
    }

    public static NXLocalizedStringWrapper getStringWrapper(NPEmailLoginActivity instance) {
        return instance.stringWrapper;
    }
}
