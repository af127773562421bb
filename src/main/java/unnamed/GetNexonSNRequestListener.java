/*
 * Handles completion of the serial-number lookup request: it first hides the activity's progress
 * dialog, then either returns the serial to the caller and closes the activity, or keeps the
 * activity open and shows the error text through a toast task.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;

import com.callalin.android.ui.NPGetNexonSNActivity;

import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyNexonSNResult;
import kr.co.callalin.toy.api.result.NXToyResult;

public class GetNexonSNRequestListener implements NXToyRequestListener {
    final NPGetNexonSNActivity activity;

    public GetNexonSNRequestListener(NPGetNexonSNActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onComplete(NXToyResult result) {
        // The null check keeps a missing dialog from failing, and isShowing avoids dismissing one
        // that is already hidden.
        if (NPGetNexonSNActivity.getProgressDialog(activity) != null && NPGetNexonSNActivity.getProgressDialog(activity).isShowing()) {
            NPGetNexonSNActivity.getProgressDialog(activity).dismiss();
        }
        
        // On success the cast assumes an NXToyNexonSNResult, and the serial returns to the caller
        // with RESULT_OK.
        if (result.errorCode == 0) {
            NXToyNexonSNResult.ResultSet resultSet = ((NXToyNexonSNResult) result).result;
            Intent intent = new Intent();
            intent.putExtra("nexonSN", resultSet.nexonSN);
            activity.setResult(Activity.RESULT_OK, intent);
            activity.finish();
        } else {
            activity.runOnUiThread(new GetNexonSNErrorToast(this, result));
        }
    }
}
