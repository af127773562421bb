/*
 * Receives the network's request and response events, and each call's elapsed time in milliseconds
 * keyed by URL path.
 */
package kr.co.callalin.toy.api.request.tools.net.logger;

public interface NXToyNetworkLogger {
    void sendEvent(String category, String action);

    void sendElapsedTime(String name, long time);
}
