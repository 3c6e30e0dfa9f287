/*
 * Wraps an open HTTP connection. close disconnects it, and getErrorBody turns a non-2xx reply into
 * a readable message built from the URL, the status code and the lines of the error stream. It
 * returns null for a 2xx reply.
 */
package app.network;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class HttpResponse implements Closeable {

    public final HttpURLConnection connection;

    public HttpResponse(HttpURLConnection connection) {
        this.connection = connection;
    }

    @Override
    public void close() {
        connection.disconnect();
    }

    public String getErrorBody() {
        boolean success;
        try {
            // Integer division keeps the hundreds digit, so 204 counts as success and 404 or 500
            // do not. An IOException while reading the code counts as failure.
            success = connection.getResponseCode() / 100 == 2;
        } catch (IOException e) {
            success = false;
        }

        if (!success) {
            try {
                StringBuilder message = new StringBuilder("Unable to fetch ").append(connection.getURL())
                        .append(". Failed with ").append(connection.getResponseCode()).append('\n');
                StringBuilder sb = new StringBuilder();
                // With no error stream, the message holds only the URL and the status-code line.
                if (connection.getErrorStream() == null) {
                    return message.toString();
                }
                BufferedReader errorStream = new BufferedReader(new InputStreamReader(connection.getErrorStream()));
                try {
                    String line;
                    while ((line = errorStream.readLine()) != null) {
                        sb.append(line).append('\n');
                    }
                } finally {
                    // Failures while closing the error stream are ignored.
                    try {
                        errorStream.close();
                    } catch (Exception ignored) {
                    }
                }
                return message.append(sb.toString()).toString();
            } catch (IOException e) {
                n5.c_2.c("get error failed ", e);
                // Logs the exception and returns its message, which may itself be null.
                return e.getMessage();
            }
        }
        return null;
    }

}
