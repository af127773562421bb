/*
 * Sends one POST per call and returns the HTTP status together with the whole response body. It
 * logs a request event, a response event and the elapsed time through a logger that can be
 * swapped. The connection gets 30-second connect and read timeouts and every header whose value is
 * not null. The body is then written and its stream closed, and the response is read to its end
 * into a byte array. The connection is disconnected on every exit, including when an IOException
 * is thrown.
 */
package kr.co.callalin.toy.api.request.tools.net;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

import kr.co.callalin.mdev.network.NXHttpURLRequestResult;
import kr.co.callalin.toy.api.request.tools.net.logger.NXToyNetworkLogger;

import unnamed.HttpNetworkLogger;

/**
 * Posts a request body with its headers and reads back the status and body. Each call is logged
 * as an event, and its time under the URL's path.
 */
public class NXToyHttpNetwork {
    private static final int TIMEOUT_MS = 30000;

    /**
     * Built with this network as its argument; setLogger replaces it for every later post on this
     * instance.
     */
    private NXToyNetworkLogger logger = new HttpNetworkLogger(this);

    public void setLogger(NXToyNetworkLogger logger) {
        this.logger = logger;
    }

    /**
     * Throws when no answer came; any HTTP status is returned with its body.
     */
    public NXHttpURLRequestResult post(String url, Map<String, String> headers, byte[] body) throws IOException {
        // Taken before the URL is parsed, so the logged time covers connecting, writing and
        // reading the whole body.
        long start = System.currentTimeMillis();
        URL target = new URL(url);
        logger.sendEvent("request", url);
        HttpURLConnection connection = (HttpURLConnection) target.openConnection();
        try {
            connection.setRequestMethod("POST");
            connection.setConnectTimeout(TIMEOUT_MS);
            connection.setReadTimeout(TIMEOUT_MS);
            // Headers whose value is null are skipped, so such a header is not sent at all.
            for (Map.Entry<String, String> header : headers.entrySet()) {
                if (header.getValue() != null) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
            }
            // Must be set before getOutputStream, which HttpURLConnection needs before it will
            // write a request body.
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body);
            }
            NXHttpURLRequestResult result = new NXHttpURLRequestResult();
            result.httpStatus = connection.getResponseCode();
            // Statuses of 400 and above are read from the error stream, so a 404 returns its body
            // in the result and throws nothing. getErrorStream can return null, for example when
            // there is no body.
            InputStream in = result.httpStatus < 400 ? connection.getInputStream() : connection.getErrorStream();
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            // With no stream, result.bytes ends up as an empty array rather than null.
            if (in != null) {
                try (InputStream stream = in) {
                    byte[] buffer = new byte[4096];
                    for (int n; (n = stream.read(buffer)) != -1; ) {
                        bytes.write(buffer, 0, n);
                    }
                }
            }
            result.bytes = bytes.toByteArray();
            // The response event and the elapsed time are logged only when nothing above threw.
            logger.sendEvent("response", url + " " + result.httpStatus);
            // Only the path is used as the name, so a URL with path /a/b and a query string is
            // logged as /a/b.
            logger.sendElapsedTime(target.getPath(), System.currentTimeMillis() - start);
            return result;
        } finally {
            connection.disconnect();
        }
    }
}
