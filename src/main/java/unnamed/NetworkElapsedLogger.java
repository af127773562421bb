/*
 * NXToyNetworkLogger that writes each event to the debug log as event and message joined by one
 * space, and passes every named elapsed time unchanged to NPMapWrapper.responseElapsedTime; it
 * holds no fields.
 */
package unnamed;

import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.npaccount.stats.NPMapWrapper;
import kr.co.callalin.toy.api.request.tools.net.logger.NXToyNetworkLogger;

public final class NetworkElapsedLogger implements NXToyNetworkLogger {
    @Override // kr.co.callalin.toy.api.request.tools.net.logger.NXToyNetworkLogger
    public void sendEvent(String event, String message) {
        NXLog.debug(event + " " + message);
    }

    @Override // kr.co.callalin.toy.api.request.tools.net.logger.NXToyNetworkLogger
    public void sendElapsedTime(String name, long elapsedTime) {
        NPMapWrapper.responseElapsedTime(name, elapsedTime);
    }
}
