/*
 * Network logger with no fields: sendEvent prints "event message" through NXLog.debug, and
 * sendElapsedTime forwards the name and elapsed time as given to NPMapWrapper.responseElapsedTime.
 */
package unnamed;

import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.npaccount.stats.NPMapWrapper;
import kr.co.callalin.toy.api.request.tools.net.logger.NXToyNetworkLogger;

public final class NetworkEventLogger implements NXToyNetworkLogger {
    @Override // kr.co.callalin.toy.api.request.tools.net.logger.NXToyNetworkLogger
    public void sendEvent(String event, String message) {
        NXLog.debug(event + " " + message);
    }

    @Override // kr.co.callalin.toy.api.request.tools.net.logger.NXToyNetworkLogger
    public void sendElapsedTime(String name, long elapsedTime) {
        NPMapWrapper.responseElapsedTime(name, elapsedTime);
    }
}
