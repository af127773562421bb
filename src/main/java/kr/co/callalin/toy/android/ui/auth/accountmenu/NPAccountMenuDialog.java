/*
 * Main account menu: shows the current login type's icon and name plus one or two action buttons
 * whose labels and handlers depend on that type. onCreate inflates the layout, shows a progress
 * dialog and requests user info from npAccount. The views are filled only later, when the result
 * listener calls callInitViews, and that listener reaches the progress dialog through
 * getProgressDialog. Type 9998 gets a change-account and an add-device button, 9999 gets a single
 * link-account button, and any other type gets a single change-account button.
 */
package kr.co.callalin.toy.android.ui.auth.accountmenu;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.view.NXProgressDialog;
import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.toy.android.ui.auth.util.NXToyLoginUIUtil;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.MenuChangeAltClickListener;
import unnamed.MenuChangeClickListener;
import unnamed.MenuChangeOtherClickListener;
import unnamed.MenuLinkClickListener;
import unnamed.MenuResultListener;

public class NPAccountMenuDialog extends NXCustomDialog{

    private LinearLayout actionContainer;

    private ImageView currentLoginIcon;

    private TextView descText;

    private Button primaryButton;

    private Button secondaryButton;

    /**
     * Field initializers run after the superclass constructor, so npAccount and mActivity here are
     * as that constructor left them; the login type is read once, when the dialog is built.
     */
    private int currentLoginType = npAccount.getLoginType();

    private NXProgressDialog progressDialog = new NXProgressDialog(mActivity);

    // Entry points used by the listener classes.
    public static NXProgressDialog getProgressDialog(NPAccountMenuDialog dialog) {
        return dialog.progressDialog;
    }

    public static void callInitViews(NPAccountMenuDialog dialog) {
        dialog.initViews();
    }

    public NPAccountMenuDialog(Activity activity, NPListener npListener) {

        super(activity, npListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.account_menu);

        setFrame();

        disableBackBtn(false);

        progressDialog.show();

        // initViews is not run here; primaryButton and secondaryButton stay null until the result
        // listener calls callInitViews.
        npAccount.getUserInfo(new MenuResultListener(this));
    }

    private void initViews() {

        setTitle(localeManager.getString(R.string.npres_account_menu_link_account_btn));

        currentLoginIcon = (ImageView) findViewById(R.id.account_menu_current_login_type);

        currentLoginIcon.setVisibility(View.VISIBLE);

        descText = (TextView) findViewById(R.id.account_menu_desc);

        // The localized template is filled with the login type's display name through
        // String.format.
        String loginName = String.format(localeManager.getString(R.string.npres_account_menu_desc),
                NXToyLoginUIUtil.getNameFromLoginType(currentLoginType));

        currentLoginIcon.setImageResource(NXToyLoginUIUtil.loginIconType(currentLoginType));

        // 9998 uses the gcid container with two buttons; all other types share the etc container
        // with one button, so secondaryButton is assigned only for 9998.
        if (currentLoginType == 9998) {

            actionContainer = (LinearLayout) findViewById(R.id.account_menu_gcid);

            primaryButton = (Button) findViewById(R.id.account_menu_gcid_link_account_btn);

            secondaryButton = (Button) findViewById(R.id.account_menu_link_other_device_btn);

            actionContainer.setVisibility(View.VISIBLE);

            descText.setText(loginName);

            primaryButton.setText(localeManager.getString(R.string.npres_account_menu_change_account_btn));

            secondaryButton.setText(localeManager.getString(R.string.npres_account_menu_add_device_btn));

        } else if (currentLoginType == 9999) {

            actionContainer = (LinearLayout) findViewById(R.id.account_menu_etc);

            primaryButton = (Button) findViewById(R.id.account_menu_etc_link_account_btn);

            actionContainer.setVisibility(View.VISIBLE);

            // For 9999, the guest note is appended on a new line below the name.
            String desc = loginName + "\n" + localeManager.getString(R.string.npres_account_menu_desc_guset);

            descText.setText(desc);

            primaryButton.setText(localeManager.getString(R.string.npres_account_menu_link_account_btn));

        } else {
            actionContainer = (LinearLayout) findViewById(R.id.account_menu_etc);

            primaryButton = (Button) findViewById(R.id.account_menu_etc_link_account_btn);

            actionContainer.setVisibility(View.VISIBLE);

            descText.setText(loginName);

            primaryButton.setText(localeManager.getString(R.string.npres_account_menu_change_account_btn));

        }

        if(NXStringUtil.isNotNull(textColor)){
            descText.setTextColor(Color.parseColor(textColor));
        }

        // Button styling is applied only when btnTextColor is set, and the second button is
        // touched only for 9998, the one case where it was assigned.
        if(NXStringUtil.isNotNull(btnTextColor)) {

            if(currentLoginType == 9998) {
                primaryButton.setTextColor(Color.parseColor(btnTextColor));
                secondaryButton.setTextColor(Color.parseColor(btnTextColor));

                setImage(primaryButton, BUTTON_IMG_NAME);
                setImage(secondaryButton, BUTTON_IMG_NAME);

            } else {
                primaryButton.setTextColor(Color.parseColor(btnTextColor));
                setImage(primaryButton, BUTTON_IMG_NAME);

            }
        }
    }

    /**
     * Dereferences the buttons, so it must run after initViews has assigned them; the handler
     * follows the same three-way split on currentLoginType.
     */
    @Override
    public void setOnClickListener() {

        super.setOnClickListener();

        if (currentLoginType == 9998) {

            secondaryButton.setOnClickListener(new MenuLinkClickListener(this));
            primaryButton.setOnClickListener(new MenuChangeClickListener(this));

        } else if (currentLoginType == 9999) {

            primaryButton.setOnClickListener(new MenuChangeAltClickListener(this));

        } else {

            primaryButton.setOnClickListener(new MenuChangeOtherClickListener(this));
        }
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();
    }

    /**
     * The back button runs the superclass close handling, not its back handling.
     */
    @Override
    public void onBackBtnClick() {

        super.onCloseBtnClick();

    }

    @Override
    public void onCloseBtnClick() {

        super.onCloseBtnClick();

    }
}
