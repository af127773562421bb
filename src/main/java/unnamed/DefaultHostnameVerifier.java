/*
 * Hostname check that defers to the platform's default HTTPS verifier, fetched again on every
 * call, so it accepts exactly the hosts that verifier accepts; the stored request plays no part in
 * the decision.
 */
package unnamed;

import javax.net.ssl.HostnameVerifier;
import javax.net.ssl.HttpsURLConnection;
import javax.net.ssl.SSLSession;

import kr.co.callalin.mdev.network.NXHttpURLRequest;

public class DefaultHostnameVerifier implements HostnameVerifier {
    final NXHttpURLRequest request;

    public DefaultHostnameVerifier(NXHttpURLRequest nXHttpURLRequest) {
        this.request = nXHttpURLRequest;
    }

    @Override // javax.net.ssl.HostnameVerifier
    public boolean verify(String hostname, SSLSession session) {
        return HttpsURLConnection.getDefaultHostnameVerifier().verify(hostname, session);
    }
}
