package kr.co.callalin.toy.android.ui.backup;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import java.util.Locale;

import com.callalin.npaccount.R;

import kr.co.callalin.mdev.android.activity.NPActivity;
import kr.co.callalin.npaccount.request.NXToyRequestUtil;
import kr.co.callalin.npaccount.session.NXToySessionManager;
import kr.co.callalin.toy.api.request.NXToyRequestType;
import kr.co.callalin.toy.api.request.NXToyValidateMGTokenRequest;

import unnamed.DataRestoreCodeKeyListener;
import unnamed.DataRestoreCodeTextWatcher;
import unnamed.DataRestoreRequestListener;

/**
 * Takes a backup code in four boxes of four, checks it with the server and opens the restore
 * message; the message screen's outcome ("errorCode", "errorText") is handed back to the caller.
 */
public class NXToyDataRestoreActivity extends NPActivity {

    private String title;
    private EditText codeA;
    private EditText codeB;
    private EditText codeC;
    private EditText codeD;

    public static String getTitle(NXToyDataRestoreActivity activity) {
        return activity.title;
    }

    /** The box that takes over once box A is full. */
    public static EditText getCodeAInput(NXToyDataRestoreActivity activity) {
        return activity.codeB;
    }

    /** The box that takes over once box B is full. */
    public static EditText getCodeBInput(NXToyDataRestoreActivity activity) {
        return activity.codeC;
    }

    /** The box that takes over once box C is full. */
    public static EditText getCodeCInput(NXToyDataRestoreActivity activity) {
        return activity.codeD;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.npdata_restore);
        title = getIntent().getStringExtra("title");
        ((TextView) findViewById(R.id.dataRestoreTitle)).setText(title);
        codeA = (EditText) findViewById(R.id.dataRestoreInputCodeA);
        codeB = (EditText) findViewById(R.id.dataRestoreInputCodeB);
        codeC = (EditText) findViewById(R.id.dataRestoreInputCodeC);
        codeD = (EditText) findViewById(R.id.dataRestoreInputCodeD);
        DataRestoreCodeTextWatcher watcher = new DataRestoreCodeTextWatcher(this);
        for (EditText box : new EditText[]{codeA, codeB, codeC}) {
            box.addTextChangedListener(watcher);
        }
        codeD.setOnKeyListener(new DataRestoreCodeKeyListener(this));
    }

    public void onRestoreByCode(View v) {
        String mgToken = (codeA.getText().toString() + codeB.getText() + codeC.getText() + codeD.getText()).toUpperCase(Locale.ROOT);
        NXToyValidateMGTokenRequest request = (NXToyValidateMGTokenRequest) NXToyRequestUtil.create(NXToyRequestType.ValidateMGTokenForGcid, NXToySessionManager.getInstance(this));
        request.set(mgToken);
        request.setListener(new DataRestoreRequestListener(this, mgToken));
        request.execAsync();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 110001) {
            setResult(resultCode, data);
            finish();
        }
    }
}
