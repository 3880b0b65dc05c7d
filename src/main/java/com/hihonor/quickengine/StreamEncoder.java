/*
 * Copies an input stream into a file through a 64 KiB buffer borrowed from a shared byte array
 * pool. It returns true when the copy completes and false on an I/O error.
 */
package com.hihonor.quickengine;

import android.util.Log;

import androidx.annotation.NonNull;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public final class StreamEncoder implements FileEncoder {

    public final ByteArrayPool arrayPool;

    public StreamEncoder(ByteArrayPool arrayPool) {
        this.arrayPool = arrayPool;
    }

    @Override
    public final boolean encode(@NonNull Object data, @NonNull File file, @NonNull EncodeOptions options) {
        // The data must be an InputStream; any other type throws ClassCastException before the pool is
        // touched.
        InputStream inputStream = (InputStream) data;
        ByteArrayPool pool = this.arrayPool;
        // The buffer is returned to the pool in the finally block, on success and failure alike.
        byte[] buffer = (byte[]) pool.get(65536, byte[].class);
        OutputStream outputStream = null;
        try {
            outputStream = new FileOutputStream(file);
            // Only the count returned by each read is written, since a read may fill less than the
            // whole buffer.
            int read = inputStream.read(buffer);
            while (read != -1) {
                outputStream.write(buffer, 0, read);
                read = inputStream.read(buffer);
            }
            outputStream.close();
            return true;
        } catch (IOException e) {
            Log.isLoggable("StreamEncoder", 3);
            // Any IOException from opening, reading or writing gives false. The input stream is
            // left open for the caller in every case.
            return false;
        } finally {
            // The stream is closed again here; a second close is harmless.
            if (outputStream != null) {
                try {
                    outputStream.close();
                } catch (IOException ignored) {
                }
            }
            // Returning the buffer in finally puts it back even when an unchecked exception
            // escapes.
            pool.put(buffer);
        }
    }
}
