/*
 * Closes the restore message screen with a result that mirrors the request's outcome. When
 * errorCode is 0 it sends back an errorCode extra of 0; any other code sends errorCode 6 and the
 * errorText, always under RESULT_OK.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import kr.co.callalin.toy.android.ui.backup.NXToyDataRestoreMessageActivity;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class DataRestoreMessageReturnListener implements NPListener
{
    final NXToyDataRestoreMessageActivity activity;

    public DataRestoreMessageReturnListener(NXToyDataRestoreMessageActivity activity)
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
            this.activity.setResult(Activity.RESULT_OK, intent);
            // setResult comes before finish, so the intent reaches the caller's onActivityResult.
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
