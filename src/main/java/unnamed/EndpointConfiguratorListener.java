/*
 * Adapts the LEGO SDK endpoint-configurator callback to NXAuthListener. Completion reports code 0
 * with no bundle, and failure goes through the manager's shared connection-error mapping, so the
 * codes match the other LEGO ID steps.
 */
package unnamed;

import com.lego.android.sdk.core.ConnectionErrors;
import com.lego.android.sdk.legoid.Interfaces;

import kr.co.callalin.android.sns.NXAuthListener;
import kr.co.callalin.android.sns.legoid.request.NPLegoIdReqeustManager;

/**
 * Reports the endpoint configuration: 0 when done, else the manager's connection-error mapping.
 */
public class EndpointConfiguratorListener implements Interfaces.IEndpointConfigurator {
    final NPLegoIdReqeustManager manager;
    final NXAuthListener listener;

    public EndpointConfiguratorListener(NPLegoIdReqeustManager manager, NXAuthListener listener) {
        this.manager = manager;
        this.listener = listener;
    }

    @Override
    public void onEndpointConfiguratorRequestComplete() {
        // No data is returned; LoginTask reads only the code at this step.
        listener.onResult(0, "success", null);
    }

    @Override
    public void onEndpointConfiguratorRequestFailed(ConnectionErrors error, String errorMessage) {
        NPLegoIdReqeustManager.handleConnectionError(manager, error, errorMessage, listener);
    }
}
