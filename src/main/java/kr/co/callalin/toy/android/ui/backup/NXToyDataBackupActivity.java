/*
 * Backup screen. onCreate shows the title and code from the intent and keeps the title and the
 * email field for the static accessors. Confirm asks the account for user info with
 * DataBackupResultListener, which can reach the title and email through getTitle and getEmail.
 * When a screen started with request code 100001 or 100002 returns, this one finishes too.
 */
package kr.co.callalin.toy.android.ui.backup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.npaccount.NPAccount;

import unnamed.DataBackupResultListener;

/**
 * Shows the member's backup code ("mgToken") under the "title" it is started with, and an email
 * field the code is noted for. Confirming checks the member's session and shows the outcome.
 */
public class NXToyDataBackupActivity extends NPActivity {

    private String title;
    private EditText emailInput;

    public static String getTitle(NXToyDataBackupActivity activity) {
        return activity.title;
    }

    public static String getEmail(NXToyDataBackupActivity activity) {
        // Read when called, so it returns whatever the field holds at that moment; an empty field
        // gives an empty string.
        return activity.emailInput.getText().toString();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.npdata_backup);
        title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.dataBackupTitle)).setText(title);
        ((TextView) findViewById(R.id.dataBackupCode)).setText(getIntent().getStringExtra("mgToken"));
        emailInput = (EditText) findViewById(R.id.dataBackupEmail);
    }

    public void onConfirm(View v) {
        // The request is asynchronous; this screen stays open until a started screen returns.
        NPAccount.getInstance(this).getUserInfo(new DataBackupResultListener(this));
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code for these two requests ends the screen, so the backup screen does not
        // stay under the message.
        if (requestCode == 100001 || requestCode == 100002) {
            finish();
        }
    }
}
