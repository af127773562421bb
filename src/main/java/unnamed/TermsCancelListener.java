/*
 * Dialog button listener that ends NXToyTermsActivity whatever dialog or button triggered it;
 * setResult runs before finish, so the caller receives RESULT_CANCELED with no data intent.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;

import kr.co.callalin.toy.android.ui.auth.NXToyTermsActivity;

/**
 * Closes the terms screen with RESULT_CANCELED.
 */
public class TermsCancelListener implements DialogInterface.OnClickListener {
    final NXToyTermsActivity activity;

    public TermsCancelListener(NXToyTermsActivity activity) {
        this.activity = activity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        this.activity.setResult(Activity.RESULT_CANCELED);
        this.activity.finish();
    }
}
