/*
 * Wraps an HttpURLConnection to turn a failed response into readable text. close disconnects the
 * connection, so a caller can use it in try-with-resources after reading. readErrorBody returns
 * null for any 2xx status. Otherwise it returns a message with the URL and status code, followed
 * by the error stream's lines when one exists. An IOException raised while reading is logged and
 * its message is returned instead.
 */
package unnamed;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

import com.airbnb.lottie.utils.Logger;

public final class HttpErrorReader implements Closeable {
    public final HttpURLConnection connection;

    public HttpErrorReader(HttpURLConnection httpURLConnection) {
        this.connection = httpURLConnection;
    }

    @Override
    public final void close() {
        this.connection.disconnect();
    }

    public final String readErrorBody() {
        boolean successful = false;
        try {
            // Integer division keeps only the status class, so 204 / 100 is 2, which counts as
            // success, while 404 / 100 is 4, which does not.
            if (connection.getResponseCode() / 100 == 2) {
                successful = true;
            }
        } catch (IOException e) {
            // an unreadable response code counts as a failure
        }
        if (successful) {
            return null;
        }
        try {
            // getResponseCode is called again here; if it throws, the catch below returns the
            // exception message.
            StringBuilder message = new StringBuilder().append("Unable to fetch ").append(connection.getURL()).append(". Failed with ")
                    .append(connection.getResponseCode()).append("\n");
            InputStream errorStream = connection.getErrorStream();
            // Without an error stream, the result is just the header line ending in a newline.
            if (errorStream == null) {
                return message.toString();
            }
            BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream));
            StringBuilder body = new StringBuilder();
            try {
                while (true) {
                    String line = reader.readLine();
                    if (line == null) {
                        break;
                    }
                    body.append(line);
                    // readLine strips line breaks, so each line gets a newline added back; the
                    // body then ends with one.
                    body.append('\n');
                }
            } finally {
                // A failure while closing is swallowed, so it cannot replace the text already
                // read.
                try {
                    reader.close();
                } catch (Exception e) {
                }
            }
            return message.append(body.toString()).toString();
        } catch (IOException e) {
            Logger.error("get error failed ", e);
            return e.getMessage();
        }
    }
}
