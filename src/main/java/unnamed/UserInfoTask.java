package unnamed;

import android.os.AsyncTask;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.legoid.NPLegoId;
import kr.co.callalin.android.sns.legoid.request.NPLegoIdReqeustManager;

/**
 * Asks LEGO ID for the current user off the main thread; the manager parses the answer.
 */
public class UserInfoTask extends AsyncTask<Void, Void, Void> {
    final NPLegoId legoId;
    final NXAuthListener listener;

    public UserInfoTask(NPLegoId legoId, NXAuthListener listener) {
        this.legoId = legoId;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... params) {
        NPLegoIdReqeustManager.getInstance().getCurrentUser(NPLegoId.getPluginContext(legoId), listener);
        return null;
    }
}
