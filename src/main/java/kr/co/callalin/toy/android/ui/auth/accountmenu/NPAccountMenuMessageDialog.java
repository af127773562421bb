/*
 * Shows a result message in one of two layouts, chosen by the type given to the constructor: plain
 * text, or text with a confirm button. The type constants also decide where back navigation goes:
 * 0 and 1 return to platform selection, and 2 returns to the device-link dialog. initViews makes
 * the matching container visible and, for the button types, attaches the confirm handler itself.
 */
package kr.co.callalin.toy.android.ui.auth.accountmenu;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.LinkMessageCloseClickListener;

public class NPAccountMenuMessageDialog  extends NXCustomDialog {

    public static final int CODE_ACCOUNT_MENU_RESULT_TYPE_TEXT = 0;

    public static final int CODE_ACCOUNT_MENU_RESULT_TYPE_BUTTON_FROM_OS_SELECT = 1;

    public static final int CODE_ACCOUNT_MENU_RESULT_TYPE_BUTTON_FROM_LINK_DEVICE = 2;

    private LinearLayout messageContainer;

    private TextView messageText;

    private Button confirmButton;

    /**
     * Defaults to the text type, but the constructor always overwrites it with its argument.
     */
    private int resultType = CODE_ACCOUNT_MENU_RESULT_TYPE_TEXT;

    private String message;

    public NPAccountMenuMessageDialog(Activity activity, int type, String msg, NPListener npListener) {

        super(activity, npListener);

        resultType = type;

        message = msg;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.account_menu_message);

        setFrame();

        initViews();

        // Runs only the base class version, since this class does not override it.
        setOnClickListener();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

        if(isProcessing) return;

        // A type value other than the three constants reopens nothing.
        switch (resultType){

            case CODE_ACCOUNT_MENU_RESULT_TYPE_TEXT :
            case CODE_ACCOUNT_MENU_RESULT_TYPE_BUTTON_FROM_OS_SELECT :

                NPAccountMenuSelectPlatformDialog osSelectDialog = new NPAccountMenuSelectPlatformDialog(mActivity, listener);

                osSelectDialog.show();

                break;

            case CODE_ACCOUNT_MENU_RESULT_TYPE_BUTTON_FROM_LINK_DEVICE :

                NPAccountMenuLinkDialog linkDialog = new NPAccountMenuLinkDialog(mActivity, listener);

                linkDialog.show();
            default:
        }
    }

    @Override
    public void onBackBtnClick() {

        super.onBackBtnClick();

    }

    @Override
    public void onCloseBtnClick() {

        super.onCloseBtnClick();

    }

    private void initViews()
    {
        setTitle(localeManager.getString(R.string.npres_account_menu_add_device_btn));

        // Any type other than the three constants leaves both containers hidden and attaches no
        // confirm handler.
        if(resultType == CODE_ACCOUNT_MENU_RESULT_TYPE_TEXT) {

            messageContainer = (LinearLayout)findViewById(R.id.account_menu_message_text);

            messageContainer.setVisibility(View.VISIBLE);

            messageText = (TextView)findViewById(R.id.account_menu_message_text_desc);

            messageText.setText(message);

            if(NXStringUtil.isNotNull(textColor)){

                messageContainer = (LinearLayout)findViewById(R.id.account_menu_message_text_btn);

                messageText.setTextColor(Color.parseColor(textColor));
            }

        } else if(resultType == CODE_ACCOUNT_MENU_RESULT_TYPE_BUTTON_FROM_OS_SELECT
                || resultType == CODE_ACCOUNT_MENU_RESULT_TYPE_BUTTON_FROM_LINK_DEVICE){

            messageContainer = (LinearLayout)findViewById(R.id.account_menu_message_text_btn);

            messageContainer.setVisibility(View.VISIBLE);

            messageText = (TextView)findViewById(R.id.account_menu_message_text_btn_desc);

            messageText.setText(message);

            confirmButton = (Button)findViewById(R.id.account_menu_message_btn);

            confirmButton.setText(localeManager.getString(R.string.confirm));

            if(NXStringUtil.isNotNull(textColor)){

                messageContainer = (LinearLayout) findViewById(R.id.account_menu_message_text_btn);

                messageText.setTextColor(Color.parseColor(textColor));
            }

            // The button color and background image are applied only when btnTextColor is set.
            if(NXStringUtil.isNotNull(btnTextColor)) {
                confirmButton.setTextColor(Color.parseColor(btnTextColor));

                setImage(confirmButton, BUTTON_IMG_NAME);
            }

            // The confirm handler is attached here, since this class has no setOnClickListener
            // override of its own.
            confirmButton.setOnClickListener(new LinkMessageCloseClickListener(this));
        }
    }
}
