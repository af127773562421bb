/*
 * Runnable that puts the password-check string resource into the login activity's message view and
 * makes the view visible. EmailLoginAltListener runs it on the UI thread for code 1405.
 */
package unnamed;

import android.view.View;

import com.callalin.npaccount.R;

import kr.co.callalin.android.sns.ui.NPEmailLoginActivity;

class ShowPasswordCheckMessageAltTask implements Runnable {
    final EmailLoginAltListener listener;

    ShowPasswordCheckMessageAltTask(EmailLoginAltListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        // The activity is reached through the listener that created this task.
        NPEmailLoginActivity.getMessageView(this.listener.activity).setText(NPEmailLoginActivity.getStringWrapper(this.listener.activity).getString(R.string.np_email_login_check_password_msg));
        NPEmailLoginActivity.getMessageView(this.listener.activity).setVisibility(View.VISIBLE);
    }
}
