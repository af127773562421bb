/*
 * Shows the code for linking another device, taken from the NXToyCreateMGTokenForGcidResult passed
 * to the constructor, or a failure message when that result carries an error. onCreate sets the
 * layout and frame, and initViews then formats the token. Back navigation reopens
 * NPAccountMenuSelectPlatformDialog unless isProcessing is set.
 */
package kr.co.callalin.toy.android.ui.auth.accountmenu;

import android.app.Activity;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.util.NXStringUtil;
import kr.co.callalin.toy.api.result.NXToyCreateMGTokenForGcidResult;
import kr.co.callalin.toy.listener.NPListener;

public class NPAccountMenuGenerateCodeDialog extends NXCustomDialog {

    private TextView descText;

    private TextView codeText;

    private String mgTokenDisplay;

    private NXToyCreateMGTokenForGcidResult tokenResult;

    public NPAccountMenuGenerateCodeDialog(Activity activity, NXToyCreateMGTokenForGcidResult result, NPListener npListener) {

        super(activity, npListener);

        this.tokenResult = result;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        setContentView(R.layout.account_menu_receive_code_link_other_device);

        setFrame();

        initViews();

        setOnClickListener();
    }

    @Override
    public void onBackPressed() {

        super.onBackPressed();

        if(isProcessing) return;

        NPAccountMenuSelectPlatformDialog dialog = new NPAccountMenuSelectPlatformDialog(mActivity, listener);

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

    private void initViews() {

        setTitle(localeManager.getString(R.string.npres_account_menu_add_device_btn));

        descText = (TextView)findViewById(R.id.account_menu_receive_code_link_other_device_desc);

        codeText = (TextView)findViewById(R.id.account_menu_receive_code_link_other_device);

        if(NXStringUtil.isNotNull(textColor)){

            descText.setTextColor(Color.parseColor(textColor));

            codeText.setTextColor(Color.parseColor(textColor));
        }

        // Any nonzero errorCode takes the failure branch; only the success branch reads
        // result.mgToken.
        if(tokenResult.errorCode == 0){

            String mgToken = tokenResult.result.mgToken;

            StringBuilder sb = new StringBuilder();

            // Splits the first 16 characters into four groups of four, e.g. ABCDEFGHIJKLMNOP
            // becomes ABCD EFGH IJKL MNOP. A token shorter than 16 characters makes substring
            // throw, and characters past the sixteenth are not shown.
            mgTokenDisplay = sb.append(mgToken.substring(0, 4)).append(" ").append(mgToken.substring(4, 8)).append(" ").
                    append(mgToken.substring(8, 12)).append(" ").append(mgToken.substring(12, 16)).toString();

            descText.setText(localeManager.getString(R.string.npres_account_menu_link_other_device_code_desc));

            codeText.setText(mgTokenDisplay);

        }else{
            // On failure the description is hidden and the code view shows the failure text
            // instead.
            descText.setVisibility(View.GONE);

            codeText.setText(localeManager.getString(R.string.npres_account_menu_receive_link_other_device_fail_already_add));

            // The one-argument setTextSize uses scaled pixels, so this is 12sp.
            codeText.setTextSize(12);
        }
    }
}
