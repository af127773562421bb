/*
 * Turns the outcome of a data backup request into a message screen. The message activity always
 * gets the backup screen's title, plus a messageType chosen by errorCode: 0 for success, 2 for
 * errorCodes 1201 and 1202, and 6 for anything else.
 */
package unnamed;

import android.content.Intent;

import kr.co.callalin.toy.android.ui.backup.NXToyDataBackupActivity;
import kr.co.callalin.toy.android.ui.backup.NXToyDataBackupMessageActivity;
import kr.co.callalin.toy.api.result.NXToyResult;
import kr.co.callalin.toy.listener.NPListener;

public class DataBackupResultListener implements NPListener
{
    final NXToyDataBackupActivity activity;

    public DataBackupResultListener(NXToyDataBackupActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onResult(NXToyResult result)
    {
        Intent intent = new Intent(this.activity, NXToyDataBackupMessageActivity.class);
        intent.putExtra("title", NXToyDataBackupActivity.getTitle(this.activity));
        if ( result.errorCode == 0 )
        {
            intent.putExtra("messageType", 0);
            // Success and the 1201/1202 case both pass the email read from the backup screen, so
            // the message can show it.
            intent.putExtra("email", NXToyDataBackupActivity.getEmail(this.activity));
            // The two outcomes have their own request codes, so onActivityResult can tell them
            // apart. Another error's screen goes back to the backup screen.
            this.activity.startActivityForResult(intent, 100001);
        }
        else if ( ( result.errorCode == 1201 ) || ( result.errorCode == 1202 ) )
        {
            intent.putExtra("messageType", 2);
            intent.putExtra("email", NXToyDataBackupActivity.getEmail(this.activity));
            this.activity.startActivityForResult(intent, 100002);
        }
        else
        {
            // For any other error, the server's errorText goes under the "message" key and no
            // email is passed.
            intent.putExtra("messageType", 6);
            intent.putExtra("message", result.errorText);
            this.activity.startActivity(intent);
        }
    }
}
