/*
 * Offers two ways to add a device: one button leads to platform selection, and the other to a
 * device-link listener. onCreate sets the layout and frame, fills the texts in initViews, then
 * attaches the handlers. Back returns to a new NPAccountMenuDialog unless isProcessing is set.
 */
package kr.co.callalin.toy.android.ui.auth.accountmenu;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.LinkDeviceClickListener;
import unnamed.LinkToSelectPlatformClickListener;

public class NPAccountMenuLinkDialog  extends NXCustomDialog {

    private TextView descText;

    private TextView receiveDescText;

    private Button linkDeviceButton;

    private Button receiveCodeButton;

    public NPAccountMenuLinkDialog(Activity activity, NPListener npListener) {

        super(activity, npListener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.account_menu_select_link_device);

        setFrame();

        initViews();

        setOnClickListener();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

        // Back reopens the main menu only when nothing is in progress.
        if(isProcessing) return;

        NPAccountMenuDialog dialog = new NPAccountMenuDialog(mActivity, listener);

        dialog.show();
    }

    @Override
    public void onBackBtnClick() {

        super.onBackBtnClick();

    }

    @Override
    public void onCloseBtnClick() {

        super.onCloseBtnClick();

    }

    private void initViews(){

        setTitle(localeManager.getString(R.string.npres_account_menu_add_device_btn));

        descText = (TextView)findViewById(R.id.account_menu_select_link_other_device_code_desc);

        linkDeviceButton = (Button)findViewById(R.id.account_menu_select_link_other_device_code_btn);

        receiveDescText = (TextView)findViewById(R.id.account_menu_select_receive_code_link_other_device_desc);

        receiveCodeButton = (Button)findViewById(R.id.account_menu_select_receive_code_link_other_device_btn);

        // All four texts come from localized resources; nothing here depends on the login state.
        descText.setText(localeManager.getString(R.string.npres_account_menu_link_other_device_desc));

        linkDeviceButton.setText(localeManager.getString(R.string.npres_account_menu_link_other_device));

        receiveDescText.setText(localeManager.getString(R.string.npres_account_menu_receive_other_device_desc));

        receiveCodeButton.setText(localeManager.getString(R.string.npres_account_menu_receive_other_device));

        // Description color and button styling are each applied only when their color string is
        // set, and a set value must be accepted by Color.parseColor.
        if(NXStringUtil.isNotNull(textColor)){
            descText.setTextColor(Color.parseColor(textColor));
            receiveDescText.setTextColor(Color.parseColor(textColor));
        }

        if(NXStringUtil.isNotNull(btnTextColor)) {
            linkDeviceButton.setTextColor(Color.parseColor(btnTextColor));
            receiveCodeButton.setTextColor(Color.parseColor(btnTextColor));

            setImage(linkDeviceButton, BUTTON_IMG_NAME);
            setImage(receiveCodeButton, BUTTON_IMG_NAME);
        }
    }

    /**
     * Needs the buttons found in initViews, which onCreate runs just before this.
     */
    @Override
    protected void setOnClickListener() {

        super.setOnClickListener();

        linkDeviceButton.setOnClickListener(new LinkToSelectPlatformClickListener(this));

        receiveCodeButton.setOnClickListener(new LinkDeviceClickListener(this));
    }
}
