package unnamed;

import com.google.android.gms.common.api.ResultCallback;
import com.google.android.gms.common.api.Status;

import kr.co.callalin.android.sns.NPGoogleSignIn;
import kr.co.callalin.android.sns.NXAuthListener;

/**
 * Reports the sign-out status of NPGoogleSignIn.logout as its code and message.
 */
public class GoogleLogoutCallback implements ResultCallback<Status> {
    final NPGoogleSignIn signIn;
    final NXAuthListener listener;

    public GoogleLogoutCallback(NPGoogleSignIn signIn, NXAuthListener listener) {
        this.signIn = signIn;
        this.listener = listener;
    }

    @Override
    public void onResult(Status status) {
        // Callers that need no answer (changing account, the join screen) pass no listener.
        if (listener != null) {
            listener.onResult(status.getStatusCode(), status.getStatusMessage(), null);
        }
    }
}
