/*
 * Reports a Facebook game-request dialog outcome. Success puts the recipient ids into a
 * "recipients" string list in a Bundle with code 0. Cancel sends 90401, and an error sends 90403
 * with the exception text. No branch checks the listener for null.
 */
package unnamed;

import android.os.Bundle;

import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.share.widget.GameRequestDialog;

import java.util.ArrayList;
import java.util.List;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.facebook.NPFacebook;

public class GameRequestCallback implements FacebookCallback {

    final NPFacebook facebook;
    final NXAuthListener listener;

    /**
     * Creates a new instance of {@link GameRequestCallback}.
     *
     * @param facebook The {@link NPFacebook} instance.
     * @param listener The {@link NXAuthListener} instance.
     */
    public GameRequestCallback(NPFacebook facebook, NXAuthListener listener) {
        this.facebook = facebook;
        this.listener = listener;
    }

    @Override
    public void onSuccess(Object o) {
        handleRequestSuccess((GameRequestDialog.Result) o);
    }

    public void handleRequestSuccess(GameRequestDialog.Result result) {
        List<String> requestRecipients = result.getRequestRecipients();

        Bundle bundle = new Bundle();
        // Bundle.putStringArrayList needs an ArrayList, so the recipient list is copied. A null
        // recipient list throws here.
        bundle.putStringArrayList("recipients", new ArrayList<String>(requestRecipients));
        listener.onResult(0, "", bundle);
    }

    @Override
    public void onCancel() {
        listener.onResult(90401, "user cancel", null);
    }

    @Override
    public void onError(FacebookException exception) {
        listener.onResult(90403, exception.toString(), null);
    }
}
