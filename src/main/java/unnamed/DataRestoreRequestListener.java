/*
 * Turns the outcome of a restore request into a message screen titled like the restore screen. On
 * success it passes messageType 0, restoreType 0 and the token for a result with request code
 * 110001. On failure it shows messageType 6 with the server's errorText.
 */
package unnamed;

import android.content.Intent;

import kr.co.callalin.toy.android.ui.backup.NXToyDataRestoreActivity;
import kr.co.callalin.toy.android.ui.backup.NXToyDataRestoreMessageActivity;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyResult;

public class DataRestoreRequestListener implements NXToyRequestListener
{
    final NXToyDataRestoreActivity activity;
    /**
     * The token given at construction, passed to the message screen under "mgToken" only on
     * success.
     */
    final String mgToken;

    public DataRestoreRequestListener(NXToyDataRestoreActivity activity, String mgToken)
    {
        this.activity = activity;
        this.mgToken = mgToken;
    }

    @Override
    public void onComplete(NXToyResult result)
    {
        Intent intent = new Intent(this.activity, NXToyDataRestoreMessageActivity.class);
        intent.putExtra("title", NXToyDataRestoreActivity.getTitle(this.activity));
        if ( result.errorCode == 0 )
        {
            intent.putExtra("messageType", 0);
            intent.putExtra("restoreType", 0);
            intent.putExtra("mgToken", this.mgToken);
            this.activity.startActivityForResult(intent, 110001);
        }
        else
        {
            intent.putExtra("messageType", 6);
            intent.putExtra("message", result.errorText);
            // Failures use plain startActivity, so the restore screen gets no result back for
            // them.
            this.activity.startActivity(intent);
        }
    }
}
