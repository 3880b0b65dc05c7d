/*
 * Reads a whole stream into memory, closes it, and decodes the bytes as UTF-8 text.
 */
package com.hihonor.quickengine;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.charset.Charset;

public final class StreamUtil {
    /**
     * A null stream yields an empty string. A read failure propagates as an IOException after the
     * stream has been closed.
     */
    public static String readStreamAsString(InputStream in) throws IOException {
        byte[] array;
        try {
            ByteArrayOutputStream swapStream = new ByteArrayOutputStream();
            byte[] buffer = new byte[8192];

            while(true) {
                if (in == null) {
                    array = swapStream.toByteArray();
                    break;
                }

                // Each read fills the 8192-byte buffer only partly or wholly; rc bounds the write
                // so stale buffer bytes are never copied.
                int rc = in.read(buffer);
                if (rc == -1) {
                    array = swapStream.toByteArray();
                    break;
                }

                swapStream.write(buffer, 0, rc);
            }
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException e) {
                    // a failed close does not affect the data already read
                }
            }

        }

        // Decoding happens only after every byte has been collected, so UTF-8 characters that were
        // split across two reads are decoded whole.
        return new String(array, Charset.forName("UTF-8"));
    }
}
