/*
 * Follows redirects by hand, because HttpURLConnection's own follower will not cross between http
 * and https. Each hop opens a new connection with the same headers and 30-second timeouts. The
 * status is read before return, so the caller gets a live connection and must release it with
 * closeConnection.
 */
package unnamed;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Map;

/**
 * Opens the download job's HTTP connections: a GET with the media's request headers, following
 * redirects (also between http and https) when asked, so that getURL() gives the final address.
 */
public final class HttpConnectionUtil {
    private static final int MAX_REDIRECTS = 5;
    private static final int TIMEOUT_MS = 30_000;

    private HttpConnectionUtil() {
    }

    /** Connects and reads the response status; throws on a network failure or an HTTP error. */
    public static HttpURLConnection createConnection(String url, Map<String, String> headers, boolean followRedirects)
            throws IOException {
        String address = url;
        // At most six requests are made, the first and five redirects, and a redirect in the sixth
        // response ends the loop and throws.
        for (int i = 0; i <= MAX_REDIRECTS; i++) {
            HttpURLConnection conn = (HttpURLConnection) new URL(address).openConnection();
            conn.setInstanceFollowRedirects(false);
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            if (headers != null) {
                for (Map.Entry<String, String> e : headers.entrySet()) {
                    conn.setRequestProperty(e.getKey(), e.getValue());
                }
            }
            int code = conn.getResponseCode();
            // A 3xx without a Location header, or any 3xx when followRedirects is false, is
            // returned as it is, not thrown.
            if (followRedirects && code >= 300 && code < 400 && conn.getHeaderField("Location") != null) {
                // A relative Location such as /next resolves against the current address's host
                // and scheme.
                address = new URL(new URL(address), conn.getHeaderField("Location")).toString();
                conn.disconnect();
                continue;
            }
            if (code >= 400) {
                conn.disconnect();
                throw new IOException("HTTP " + code + " for " + address);
            }
            return conn;
        }
        throw new IOException("Too many redirects for " + url);
    }

    public static void closeConnection(HttpURLConnection conn) {
        if (conn != null) {
            conn.disconnect();
        }
    }
}
