package unnamed;

import android.app.Activity;
import android.content.Intent;

import kr.co.callalin.toy.android.ui.backup.NXToyDataRestoreMessageActivity;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

/**
 * Finishes the restore message screen and reports the outcome to the caller.
 */
public class DataRestoreMessageResultListener implements NPListener
{
    final NXToyDataRestoreMessageActivity activity;

    public DataRestoreMessageResultListener(NXToyDataRestoreMessageActivity paramNPToyDataRestoreMessageActivity)
    {
        this.activity = paramNPToyDataRestoreMessageActivity;
    }

    @Override
    public void onResult(NXToyResult paramNPToyResult)
    {
        if ( paramNPToyResult.errorCode == 0 )
        {
            Intent localIntent = new Intent();
            localIntent.putExtra("errorCode", 0);
            // The result code is always RESULT_OK, even on failure. The caller must read the
            // "errorCode" extra, which is 0 or 6.
            this.activity.setResult(Activity.RESULT_OK, localIntent);
            this.activity.finish();
        }
        else
        {
            Intent localIntent = new Intent();
            localIntent.putExtra("errorCode", 6);
            localIntent.putExtra("errorText", paramNPToyResult.errorText);
            this.activity.setResult(Activity.RESULT_OK, localIntent);
            this.activity.finish();
        }
    }
}
