package unnamed;

import android.content.Intent;

import kr.co.callalin.toy.android.ui.backup.NXToyDataBackupActivity;
import kr.co.callalin.toy.android.ui.backup.NXToyDataBackupMessageActivity;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

/**
 * Opens the backup message screen after a backup request.
 */
public class DataBackupResultListener implements NPListener
{
    final NXToyDataBackupActivity activity;

    public DataBackupResultListener(NXToyDataBackupActivity paramNPToyDataBackupActivity)
    {
        this.activity = paramNPToyDataBackupActivity;
    }

    @Override
    public void onResult(NXToyResult paramNPToyResult)
    {
        // Success uses message type 0 and request code 100001.
        if ( paramNPToyResult.errorCode == 0 )
        {
            Intent localIntent = new Intent(this.activity, NXToyDataBackupMessageActivity.class);
            localIntent.putExtra("title", NXToyDataBackupActivity.getTitle(this.activity));
            localIntent.putExtra("messageType", 0);
            localIntent.putExtra("email", NXToyDataBackupActivity.getEmail(this.activity));
            // Each branch has its own request code, so onActivityResult can tell the two outcomes
            // apart.
            this.activity.startActivityForResult(localIntent, 100001);
        }
        else if ( ( paramNPToyResult.errorCode == 1201 ) || ( paramNPToyResult.errorCode == 1202 ) )
        {
            Intent localIntent = new Intent(this.activity, NXToyDataBackupMessageActivity.class);
            localIntent.putExtra("title", NXToyDataBackupActivity.getTitle(this.activity));
            localIntent.putExtra("messageType", 2);
            localIntent.putExtra("email", NXToyDataBackupActivity.getEmail(this.activity));
            this.activity.startActivityForResult(localIntent, 100002);
        }
    }
}
