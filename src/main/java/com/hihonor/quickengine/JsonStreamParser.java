/*
 * Collects the whole stream into memory first, then decodes the bytes as UTF-8 and parses one
 * JSONObject. Read and parse errors are thrown to the caller.
 */
package com.hihonor.quickengine;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Reads a whole UTF-8 stream as one JSON object. The caller closes the stream.
 */
public final class JsonStreamParser {
    private JsonStreamParser() {
    }

    public static JSONObject parse(InputStream inputStream) throws IOException, JSONException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[8192];
        int read;
        // Each read can fill part of the 8192-byte buffer, so only the first read bytes are
        // copied.
        while ((read = inputStream.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
        // Decoding once at the end keeps multi-byte characters whole even when a read splits them.
        // Text that is not one object throws JSONException.
        return new JSONObject(new String(out.toByteArray(), StandardCharsets.UTF_8));
    }
}
