/*
 * Runs on the UI thread for LoginATypeFinishPoster and turns a login result into either a finished
 * activity or an error toast.
 */
package unnamed;

import android.app.Activity;
import android.widget.Toast;

import kr.co.callalin.toy.api.result.NXToyResult;

class LoginATypeFinishHandler implements Runnable {
    final NXToyResult result;
    final LoginATypeFinishPoster poster;

    LoginATypeFinishHandler(LoginATypeFinishPoster poster, NXToyResult result) {
        this.poster = poster;
        this.result = result;
    }

    @Override
    public void run() {
        // Only errorCode 0 counts as success: the activity returns RESULT_OK and closes. Any other
        // code, e.g. 1301, leaves it open and toasts "errorText(1301)".
        if (this.result.errorCode == 0) {
            this.poster.activity.setResult(Activity.RESULT_OK);
            this.poster.activity.finish();
            return;
        }
        String format = String.format("%s(%d)", this.result.errorText, this.result.errorCode);
        Toast.makeText(this.poster.activity.getApplicationContext(), format, Toast.LENGTH_SHORT).show();
    }
}
