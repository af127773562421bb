/*
 * Runnable that LoginATypeResultListener posts to the UI thread; it shows a short toast of
 * errorText followed by errorCode in parentheses, e.g. "Timeout(2000)", using the application
 * context.
 */
package unnamed;

import android.widget.Toast;

import kr.co.callalin.toy.api.result.NXToyResult;

class LoginATypeErrorToast implements Runnable {
    final NXToyResult result;
    final LoginATypeResultListener listener;

    LoginATypeErrorToast(LoginATypeResultListener listener, NXToyResult result) {
        this.listener = listener;
        this.result = result;
    }

    @Override
    public void run() {
        String format = String.format("%s(%d)", this.result.errorText, this.result.errorCode);
        Toast.makeText(this.listener.activity.getApplicationContext(), format, Toast.LENGTH_SHORT).show();
    }
}
