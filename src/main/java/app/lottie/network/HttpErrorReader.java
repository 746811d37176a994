/*
 * Wraps an HttpURLConnection to turn a failed response into readable text and to release the
 * connection. getErrorMessage reads the status code and, when it is not 2xx, builds a message from
 * the URL, the code and any error body. close disconnects, and being Closeable lets callers use it
 * in try-with-resources.
 */
package app.lottie.network;

import logging.Logger;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class HttpErrorReader implements Closeable {
    public final HttpURLConnection connection;

    public HttpErrorReader(HttpURLConnection httpURLConnection) {
        this.connection = httpURLConnection;
    }

    /** Returns null for a 2xx response, otherwise a message with the response code and error body. */
    public final String getErrorMessage() {
        HttpURLConnection httpURLConnection = this.connection;
        try {
            // Integer division groups codes by hundreds: 204 gives 2 and returns null, while 302
            // or 404 gives 3 or 4 and carries on. An IOException from this first read is ignored
            // so a message is still attempted below.
            if (httpURLConnection.getResponseCode() / 100 == 2) {
                return null;
            }
        } catch (IOException ignored) {
        }
        try {
            StringBuilder builder = new StringBuilder("Unable to fetch ");
            builder.append(httpURLConnection.getURL());
            builder.append(". Failed with ");
            builder.append(httpURLConnection.getResponseCode());
            builder.append("\n");
            InputStream errorStream = httpURLConnection.getErrorStream();
            if (errorStream == null) {
                return builder.toString();
            }
            BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(errorStream));
            try {
                StringBuilder body = new StringBuilder();
                while (true) {
                    String readLine = bufferedReader.readLine();
                    if (readLine == null) {
                        break;
                    }
                    // Each line gets a trailing newline, so body lines "a" and "b" yield "a\nb\n"
                    // after the code line.
                    body.append(readLine);
                    body.append('\n');
                }
                try {
                    bufferedReader.close();
                } catch (Exception ignored) {
                }
                builder.append(body.toString());
                return builder.toString();
            } catch (Throwable t) {
                try {
                    bufferedReader.close();
                } catch (Exception ignored) {
                }
                throw t;
            }
        } catch (IOException e) {
            Logger.warning("get error failed ", e);
            return e.getMessage();
        }
    }

    @Override
    public final void close() {
        this.connection.disconnect();
    }
}
