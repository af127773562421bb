/*
 * Completes the service-info request on the join screen: it hides the progress dialog when present
 * and showing, then hands the result to the join-page task on the UI thread whatever the error
 * code.
 */
package unnamed;

import com.callalin.android.ui.NXJoinSelectActivity;

import kr.co.callalin.toy.api.request.NXToyRequestListener;
import kr.co.callalin.toy.api.result.NXToyResult;

public class JoinSelectRequestListener implements NXToyRequestListener {
    final NXJoinSelectActivity activity;

    public JoinSelectRequestListener(NXJoinSelectActivity activity) {
        this.activity = activity;
    }
    
    @Override
    public void onComplete(NXToyResult result) {
        if (NXJoinSelectActivity.getProgressDialog(activity) != null && NXJoinSelectActivity.getProgressDialog(activity).isShowing()) {
            NXJoinSelectActivity.getProgressDialog(activity).dismiss();
        }
        
        // The task itself chooses between the needverify=1 and needverify=0 page.
        activity.runOnUiThread(new JoinPageOpenTask(this, result));
    }
}
