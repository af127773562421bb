/*
 * Completes a login request: it hides the progress dialog and packs the result and the activity's
 * session as JSON extras, then either ends the activity with a result code or keeps it open and
 * shows the error text in a long toast.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.callalin.android.ui.NPLoginActivity;

import kr.co.callalin.mdev.util.NXJsonUtil;
import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyNpsnResult;
import kr.co.callalin.toy.api.result.NXToyResult;

public class LoginRequestListener implements NXToyRequestListener {
    final NPLoginActivity activity;

    public LoginRequestListener(NPLoginActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onComplete(NXToyResult result) {
        if (NPLoginActivity.getProgressDialog(activity) != null && NPLoginActivity.getProgressDialog(activity).isShowing()) {
            NPLoginActivity.getProgressDialog(activity).dismiss();
        }
        
        Intent intent = new Intent();
        // The extras are built before the branch but are used only by the two paths that finish
        // the activity.
        intent.putExtra("result", NXJsonUtil.toJsonString((NXToyNpsnResult) result));
        intent.putExtra("toysession", NXJsonUtil.toJsonString(NPLoginActivity.getToySession(activity)));
        
        if (result.errorCode == 0) {
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else if (result.errorCode == 1203) {
            activity.setResult(result.errorCode, intent);
            activity.finish();
        } else {
            activity.runOnUiThread(new LoginErrorToast(this, result));
        }
    }
}
