/*
 * Wraps an HttpURLConnection to turn a failed response into a readable message, and disconnects it
 * on close so it can be used in try-with-resources.
 */
package com.hihonor.quickengine;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.BufferedReader;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;

public final class HttpResponseChecker implements Closeable {
    @NonNull
    public final HttpURLConnection connection;

    public HttpResponseChecker(@NonNull HttpURLConnection connection) {
        this.connection = connection;
    }

    @Override
    public void close() {
        connection.disconnect();
    }

    @Nullable
    public String getErrorMessage() {
        boolean isOK;

        try {
            // Any 2xx status counts as success, e.g. 204 / 100 == 2; an IOException while reading
            // the status counts as failure.
            isOK = (connection.getResponseCode() / 100 == 2);
        } catch (IOException e) {
            isOK = false;
        }

        try {
            // Calls getResponseCode again for the message; if that throws, the exception's own
            // message is returned instead.
            return isOK ? null : "Unable to fetch " + connection.getURL() + ". Failed with "
                + connection.getResponseCode() + "\n" + readErrorStream(connection);
        } catch (IOException e) {
            com.airbnb.lottie.utils.Logger.warning("get error failed ", e);
            return e.getMessage();
        }
    }

    public static String readErrorStream(HttpURLConnection connection) throws IOException {
        InputStream errorStream = connection.getErrorStream();
        // With no error body the message ends right after the status code and a newline.
        if (errorStream == null) {
            return "";
        }
        BufferedReader reader = new BufferedReader(new InputStreamReader(errorStream));

        String line;
        StringBuilder sb = new StringBuilder();
        try {
            // Each line gets a trailing '\n', so line endings are normalized; the reader decodes
            // with the platform default charset.
            while ((line = reader.readLine()) != null) {
                sb.append(line);
                sb.append('\n');
            }
        } catch (Exception e) {
            throw e;
        } finally {
            try {
                reader.close();
            } catch (Exception e) {
                // Ignore
            }
        }

        return sb.toString();
    }
}
