/*
 * Restore message screen: the messageType extra chooses between a confirm prompt and an error
 * text, and confirm either starts the migration or closes the screen.
 */
package kr.co.callalin.toy.android.ui.backup;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.npaccount.NPAccount;

import unnamed.DataRestoreMessageResultListener;

/**
 * "messageType" 0: asks to restore the member of "mgToken" and, confirmed, restores it on this
 * device; 6: shows the error "message".
 */
public class NXToyDataRestoreMessageActivity extends NPActivity {

    private int messageType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.npdata_message);
        // A missing extra defaults to 0, the confirm mode; any other value shows the "message"
        // extra instead.
        messageType = getIntent().getIntExtra("messageType", 0);
        ((TextView) findViewById(R.id.dataMessageTitle)).setText(getIntent().getStringExtra("title"));
        ((TextView) findViewById(R.id.dataMessage)).setText(messageType == 0 ? getString(R.string.npres_restore_confirm) : getIntent().getStringExtra("message"));
    }

    public void onConfirm(View v) {
        if (messageType == 0) {
            // Migration runs asynchronously; this screen is not finished here, and
            // DataRestoreMessageResultListener receives the outcome.
            NPAccount.getInstance(this).migrate(getIntent().getStringExtra("mgToken"), new DataRestoreMessageResultListener(this));
        } else {
            // In error mode confirm only closes the screen, setting no result.
            finish();
        }
    }
}
