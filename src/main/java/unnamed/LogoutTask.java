/*
 * Runs the manager's logout on the AsyncTask background thread with the LEGO ID service context.
 * The answer reaches the listener through the manager, not through this task.
 */
package unnamed;

import android.os.AsyncTask;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.legoid.NPLegoId;
import kr.co.callalin.android.sns.legoid.request.NPLegoIdReqeustManager;

/**
 * Logs the LEGO ID user out off the main thread; LegoIdLogoutCallback reports.
 */
public class LogoutTask extends AsyncTask<Void, Void, Void> {
    final NPLegoId legoId;
    final NXAuthListener listener;

    public LogoutTask(NPLegoId legoId, NXAuthListener listener) {
        this.legoId = legoId;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... params) {
        // The task itself returns nothing; the only report is through the listener.
        NPLegoIdReqeustManager.getInstance().logout(NPLegoId.getServiceContext(legoId), listener);
        return null;
    }
}
