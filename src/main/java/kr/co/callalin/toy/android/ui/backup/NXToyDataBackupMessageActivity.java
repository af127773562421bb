package kr.co.callalin.toy.android.ui.backup;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.activity.NPActivity;

/**
 * The outcome of a backup: "messageType" 0 saved (with the "email" it is noted for), 2 the
 * member's session is no longer valid, 6 the error "message".
 */
public class NXToyDataBackupMessageActivity extends NPActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.npdata_message);
        ((TextView) findViewById(R.id.dataMessageTitle)).setText(getIntent().getStringExtra("title"));
        int messageType = getIntent().getIntExtra("messageType", 0);
        String message = messageType == 0
                ? getString(R.string.npres_backup_done, getIntent().getStringExtra("email"))
                : messageType == 2 ? getString(R.string.npres_backup_session_error) : getIntent().getStringExtra("message");
        ((TextView) findViewById(R.id.dataMessage)).setText(message);
    }

    public void onConfirm(View v) {
        setResult(RESULT_OK);
        finish();
    }
}
