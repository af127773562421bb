/*
 * Writes each network event and elapsed time to the debug log as the category, a space and then
 * the value. For example, category "login" with time 120 logs "login 120".
 */
package unnamed;

import kr.co.callalin.mdev.log.NXLog;
import kr.co.callalin.toy.api.request.tools.net.NXToyHttpNetwork;
import kr.co.callalin.toy.api.request.tools.net.logger.NXToyNetworkLogger;

public class HttpNetworkLogger implements NXToyNetworkLogger {

    final NXToyHttpNetwork network;

    public HttpNetworkLogger(NXToyHttpNetwork network) {
        this.network = network;
    }

    @Override
    public void sendEvent(String category, String action) {
        NXLog.debug(category + " " + action);
    }

    @Override
    public void sendElapsedTime(String category, long time) {
        NXLog.debug(category + " " + time);
    }
}
