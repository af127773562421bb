package unnamed;

import android.content.Intent;

import kr.co.callalin.toy.android.ui.backup.NXToyDataRestoreActivity;
import kr.co.callalin.toy.android.ui.backup.NXToyDataRestoreMessageActivity;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyResult;

/**
 * Opens the restore message screen with the outcome of a restore request.
 */
public class DataRestoreRequestListener implements NXToyRequestListener
{
    final NXToyDataRestoreActivity activity;
    final String mgToken;

    public DataRestoreRequestListener(NXToyDataRestoreActivity paramNPToyDataRestoreActivity, String paramString)
    {
        this.activity = paramNPToyDataRestoreActivity;
        this.mgToken = paramString;
    }

    @Override
    public void onComplete(NXToyResult paramNPToyResult)
    {
        Intent localIntent = new Intent(this.activity, NXToyDataRestoreMessageActivity.class);
        localIntent.putExtra("title", NXToyDataRestoreActivity.getTitle(this.activity));
        if ( paramNPToyResult.errorCode == 0 )
        {
            localIntent.putExtra("messageType", 0);
            localIntent.putExtra("restoreType", 0);
            localIntent.putExtra("mgToken", this.mgToken);
            this.activity.startActivityForResult(localIntent, 110001);
        }
        else
        {
            localIntent.putExtra("messageType", 6);
            localIntent.putExtra("message", paramNPToyResult.errorText);
            this.activity.startActivity(localIntent);
        }
    }
}
