/*
 * Reads a whole file into memory and decodes it as UTF-8. The stream is closed on both the success
 * path and the failure path.
 */
package com.hihonor.quickengine;

import android.util.Log;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.charset.Charset;

public final class FileReadUtils {
    public static String readFileToString(String path) throws IOException {
        FileInputStream inputStream = null;
        try {
            inputStream = new FileInputStream(path);
            byte[] buffer = new byte[8192];
            // The file length only sizes the buffer. A zero length, or a long that casts to zero
            // or a negative int for files over 2 GB, falls back to the default capacity.
            int length = (int) new File(path).length();
            ByteArrayOutputStream outputStream = length > 0 ? new ByteArrayOutputStream(length) : new ByteArrayOutputStream();
            while (true) {
                int read = inputStream.read(buffer);
                if (read == -1) {
                    break;
                }
                outputStream.write(buffer, 0, read);
            }
            byte[] bytes = outputStream.toByteArray();
            try {
                // Close errors on success are logged and swallowed, so the decoded text is still
                // returned.
                inputStream.close();
            } catch (IOException e) {
                Log.e("FileUtils", "Fail to closeQuietly", e);
            }
            return new String(bytes, Charset.forName("UTF-8"));
        } catch (Throwable th) {
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e2) {
                    Log.e("FileUtils", "Fail to closeQuietly", e2);
                }
            }
            throw th;
        }
    }
}
