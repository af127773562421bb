/*
 * An account-menu dialog that asks what system the second device runs before linking. onCreate
 * sets the layout and binds the frame, then fills the title and description from the locale
 * manager. It then wires the frame's back and close buttons plus one button for each platform
 * choice. selectPlatform sends a create-token request through the dialog's session manager and
 * hands the reply to a listener holding both the dialog and the caller's listener. Backing out
 * reopens the link dialog unless a request is running.
 */
package kr.co.callalin.toy.android.ui.auth.accountmenu;

import android.app.Activity;
import android.os.Bundle;
import android.widget.Button;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.npaccount.request.NXToyRequestUtil;
import kr.co.callalin.toy.api.request.NXToyRequest;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.listener.NPListener;

import unnamed.DialogRequestListener;
import unnamed.OsSelectFailClickListener;
import unnamed.SelectPlatformLinkClickListener;

/**
 * Asks which system the other device runs: a supported one gets a link code made for it.
 */
public class NPAccountMenuSelectPlatformDialog extends NXCustomDialog {

    public NPAccountMenuSelectPlatformDialog(Activity activity, NPListener npListener) {
        super(activity, npListener);
    }

    public static void selectPlatform(NPAccountMenuSelectPlatformDialog dialog, NPListener listener) {
        // Runs asynchronously: nothing is returned here, and the outcome reaches
        // DialogRequestListener.
        NXToyRequest request = NXToyRequestUtil.create(NXToyRequestType.CreateMGTokenForGcid, dialog.sessionManager);
        request.setListener(new DialogRequestListener(dialog, listener));
        request.execAsync();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.account_menu_select_platform);
        // setFrame must follow setContentView and precede setOnClickListener, because it looks up
        // the back button that setOnClickListener then binds.
        setFrame();
        setTitle(localeManager.getString(R.string.npres_account_menu_add_device_btn));
        ((TextView) findViewById(R.id.account_menu_select_platform_desc)).setText(localeManager.getString(R.string.npres_account_menu_select_platform_desc));
        setOnClickListener();
    }

    @Override
    public void setOnClickListener() {
        // The base call binds back and close before the two platform buttons are wired.
        super.setOnClickListener();
        ((Button) findViewById(R.id.account_menu_select_platform_android)).setOnClickListener(new SelectPlatformLinkClickListener(this));
        ((Button) findViewById(R.id.account_menu_select_platform_other)).setOnClickListener(new OsSelectFailClickListener(this));
    }

    @Override
    public void onBackPressed() {
        // The base class dismisses only when idle; while isProcessing is set it does nothing, and
        // the next line returns without opening the link dialog.
        super.onBackPressed();
        if (isProcessing) return;
        new NPAccountMenuLinkDialog(mActivity, listener).show();
    }
}
