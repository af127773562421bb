/*
 * Base for the account-menu dialogs. It holds the launching activity, the caller's listener, and
 * the account, locale and session singletons, and supplies the title bar with back and close.
 * Subclasses call setContentView, then setFrame to find the back button, then setOnClickListener
 * to bind back and close. isProcessing blocks the back action, and isClickable reports it to click
 * handlers, while onCloseBtnClick dismisses regardless.
 */
package kr.co.callalin.toy.android.ui.auth.accountmenu;

import android.app.Activity;
import android.app.Dialog;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.npaccount.NXToyLocaleManager;
import kr.co.callalin.npaccount.session.NXToySessionManager;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.CustomDialogBackClickListener;
import unnamed.CustomDialogCloseClickListener;

/**
 * The frame of the account-menu dialogs: a title with back and close. Each dialog hands the
 * caller's listener on to the next one it shows.
 */
public class NXCustomDialog extends Dialog {

    public static final String BUTTON_IMG_NAME = "account_menu_btn";

    public Activity mActivity;
    public NPListener listener;
    public NPAccount npAccount;
    public NXToyLocaleManager localeManager;
    public NXToySessionManager sessionManager;
    /**
     * Read once in the constructor, so a login type change made while the dialog is open is not
     * picked up.
     */
    public int loginType;
    /**
     * Set while a dialog's request runs; it blocks back and taps that check isClickable, but not
     * close.
     */
    public boolean isProcessing;
    protected String textColor;
    protected String btnTextColor;

    private View backButton;

    public NXCustomDialog(Activity activity, NPListener listener) {
        super(activity);
        this.mActivity = activity;
        this.listener = listener;
        this.npAccount = NPAccount.getInstance(activity);
        this.localeManager = NXToyLocaleManager.getInstance(activity);
        this.sessionManager = NXToySessionManager.getInstance(activity);
        this.loginType = npAccount.getLoginType();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Outside taps and the back key do not cancel the dialog; back goes through the
        // onBackPressed override below, which checks isProcessing.
        setCancelable(false);
    }

    public void setFrame() {
        // Must run after setContentView; setOnClickListener and disableBackBtn dereference this
        // field and fail while it is still null.
        backButton = findViewById(R.id.account_menu_back);
    }

    protected void setOnClickListener() {
        backButton.setOnClickListener(new CustomDialogBackClickListener(this));
        findViewById(R.id.account_menu_close).setOnClickListener(new CustomDialogCloseClickListener(this));
    }

    public void disableBackBtn(boolean visible) {
        // true shows the back button; false makes it invisible while keeping its space in the
        // layout.
        backButton.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    public void setTitle(String title) {
        ((TextView) findViewById(R.id.account_menu_title)).setText(title);
    }

    public void setImage(View view, String drawableName) {
        // The drawable is looked up by name at run time; an unknown name gives id 0, which
        // setBackgroundResource treats as removing the background.
        view.setBackgroundResource(getContext().getResources().getIdentifier(drawableName, "drawable", getContext().getPackageName()));
    }

    /**
     * Taps are dropped while a request of the dialog runs.
     */
    public boolean isClickable() {
        return !isProcessing;
    }

    @Override
    public void onBackPressed() {
        if (!isProcessing) {
            dismiss();
        }
    }

    public void onBackBtnClick() {
        onBackPressed();
    }

    public void onCloseBtnClick() {
        // Unlike back, close does not check isProcessing.
        dismiss();
    }

    public void onDismiss() {
        dismiss();
    }
}
