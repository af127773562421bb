/*
 * Runs LEGO ID sign-in as a state machine. The task is its own listener, and step records which
 * request the next onResult answers. doInBackground starts the first request; each later request
 * is issued from onResult after the previous one succeeds. endpointConfigStatus is shared across
 * tasks, so only one task configures at a time.
 */
package unnamed;

import android.os.AsyncTask;
import android.os.Bundle;

import java.util.Locale;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.legoid.NPLegoId;
import kr.co.callalin.android.sns.legoid.NPLegoIdAccessToken;
import kr.co.callalin.android.sns.legoid.request.NPLegoIdReqeustManager;

/**
 * LEGO ID sign-in, one step per answer: configure the endpoints (once per process), show the login
 * screen, fetch the partner token, read the user's id. Reports 0 with KEY_ID and KEY_ACCESSTOKEN,
 * or the first step's failure.
 */
public class LoginTask extends AsyncTask<Void, Void, Void> implements NXAuthListener {
    private static final int STEP_CONFIG = 0;
    private static final int STEP_LOGIN = 1;
    private static final int STEP_TOKEN = 2;
    private static final int STEP_USER = 3;

    final NPLegoId legoId;
    final NXAuthListener listener;
    /**
     * Set before each request is made so the callback can tell which answer it received.
     */
    private int step;
    /**
     * Kept from the token step so the final bundle can pair it with the user's id.
     */
    private String accessToken;

    public LoginTask(NPLegoId legoId, NXAuthListener listener) {
        this.legoId = legoId;
        this.listener = listener;
    }

    @Override
    protected Void doInBackground(Void... params) {
        NPLegoIdReqeustManager manager = NPLegoIdReqeustManager.getInstance();
        if (legoId.endpointConfigStatus.get() == NPLegoId.LEGO_CONFIG_STATUS_COMPLETED) {
            step = STEP_LOGIN;
            manager.login(NPLegoId.getActivity(legoId), this);
        } else if (legoId.endpointConfigStatus.compareAndSet(NPLegoId.LEGO_CONFIG_STATUS_FAILED, NPLegoId.LEGO_CONFIG_STATUS_IN_PROGRESS)) {
            // compareAndSet moves FAILED to IN_PROGRESS atomically, so among racing tasks exactly
            // one configures.
            step = STEP_CONFIG;
            manager.executeEndpointConfigurator(NPLegoId.getAppContext(legoId), NPLegoId.getEnvironment(legoId), Locale.getDefault().toString(), this);
        } else {
            // Any other status, such as IN_PROGRESS held by another task, ends this attempt
            // without a retry.
            listener.onResult(NPLegoId.CODE_LEGOID_CONFIGURATOR_IN_PROGRESS, "endpoint configuration in progress", null);
        }
        return null;
    }

    @Override
    public void onResult(int errorCode, String errorDetail, Bundle bundle) {
        NPLegoIdReqeustManager manager = NPLegoIdReqeustManager.getInstance();
        if (step == STEP_CONFIG) {
            // Written before the error check, so a failure returns the status to FAILED and a
            // later task can retry.
            legoId.endpointConfigStatus.set(errorCode == 0 ? NPLegoId.LEGO_CONFIG_STATUS_COMPLETED : NPLegoId.LEGO_CONFIG_STATUS_FAILED);
            if (errorCode != 0) {
                listener.onResult(NPLegoId.CODE_LEGOID_CONFIGURATOR_FAILED, errorDetail, null);
                return;
            }
            step = STEP_LOGIN;
            manager.login(NPLegoId.getActivity(legoId), this);
        } else if (errorCode != 0) {
            // From the login step on, a failure is passed through with its own code, detail and
            // bundle.
            listener.onResult(errorCode, errorDetail, bundle);
        } else if (step == STEP_LOGIN) {
            step = STEP_TOKEN;
            NPLegoIdAccessToken.getInstance().requestAccessToken(NPLegoId.getExperience(legoId), this);
        } else if (step == STEP_TOKEN) {
            step = STEP_USER;
            accessToken = bundle.getString("KEY_ACCESSTOKEN");
            manager.getCurrentUser(NPLegoId.getAppContext(legoId), this);
        } else {
            Bundle data = new Bundle();
            // Trace: login 0, token 0 with token T, user 0 with id U gives 0 and {KEY_ID: U,
            // KEY_ACCESSTOKEN: T, KEY_SNS_NAME: SERVICE_NAME}.
            data.putString("KEY_ID", bundle.getString("KEY_ID"));
            data.putString("KEY_ACCESSTOKEN", accessToken);
            data.putString("KEY_SNS_NAME", NPLegoId.SERVICE_NAME);
            listener.onResult(0, "", data);
        }
    }
}
