/*
 * Lazily created shared reader that opens a StreamSource and returns its whole content as a
 * string. It returns null when the source yields no stream or when an IOException is thrown.
 */
package com.hihonor.quickengine;

import java.io.IOException;
import java.io.InputStream;

public class TextReader {
    public static TextReader instance;

    public static TextReader getInstance() {
        if (instance == null) {
            instance = new TextReader();
        }
        return instance;
    }

    public String readText(StreamSource source) {
        try {
            InputStream stream = source.open();
            if (stream != null) {
                return CloseUtils.readStreamToString(stream);
            }
        } catch (IOException ignored) {
            BitmapLog.log("TextReader", "Fail to read source");
        }
        return null;
    }
}
