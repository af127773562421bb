package unnamed;

import android.app.Activity;
import android.content.Intent;

import kr.co.callalin.toy.android.ui.backup.NXToyDataRestoreMessageActivity;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

/**
 * Finishes the restore message screen and returns the outcome to the caller.
 */
public class DataRestoreMessageReturnListener implements NPListener
{
    final NXToyDataRestoreMessageActivity activity;

    public DataRestoreMessageReturnListener(NXToyDataRestoreMessageActivity paramNPToyDataRestoreMessageActivity)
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
            // Both branches set RESULT_OK (-1). Success and failure differ only in the "errorCode"
            // extra: 0, or 6 with errorText.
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
