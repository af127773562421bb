/*
 * Closes the restore message screen with a result built from a request's outcome. When errorCode
 * is 0 it sends back an errorCode extra of 0; any other code sends errorCode 6 together with the
 * server's errorText.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import kr.co.callalin.toy.android.ui.backup.NXToyDataRestoreMessageActivity;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class DataRestoreMessageResultListener implements NPListener
{
    final NXToyDataRestoreMessageActivity activity;

    public DataRestoreMessageResultListener(NXToyDataRestoreMessageActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(NXToyResult result)
    {
        if ( result.errorCode == 0 )
        {
            Intent intent = new Intent();
            intent.putExtra("errorCode", 0);
            // The result code is always RESULT_OK, even on failure. The caller must read the
            // "errorCode" extra, which is 0 or 6.
            this.activity.setResult(Activity.RESULT_OK, intent);
            // setResult comes before finish, so the caller's onActivityResult receives this
            // intent.
            this.activity.finish();
        }
        else
        {
            Intent intent = new Intent();
            intent.putExtra("errorCode", 6);
            intent.putExtra("errorText", result.errorText);
            this.activity.setResult(Activity.RESULT_OK, intent);
            this.activity.finish();
        }
    }
}
