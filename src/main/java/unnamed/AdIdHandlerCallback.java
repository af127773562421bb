/*
 * Unpacks ad-ID results that arrive as Messages and passes them on to a listener; handleMessage
 * assumes that each message's obj is an NXToyAdIdResult, which is what AdIdFetchTask posts.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import kr.co.callalin.npaccount.NPAccount;
import kr.co.callalin.toy.api.result.NXToyAdIdResult;
import kr.co.callalin.toy.listener.NPListener;

public class AdIdHandlerCallback implements Handler.Callback {

    final NPAccount account;

    final NPListener listener;

    public AdIdHandlerCallback(NPAccount account, NPListener listener) {
        super();
        this.account = account;
        this.listener = listener;
    }

    @Override
    public boolean handleMessage(Message msg) {
        NXToyAdIdResult result = (NXToyAdIdResult) msg.obj;
        listener.onResult(result);
        // Returning true marks the message as handled, so the Handler's own handleMessage is not
        // called for it.
        return true;
    }

}
