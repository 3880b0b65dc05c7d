package com.hihonor.quickengine;

import android.text.TextUtils;
import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;

/**
 * Byte and string conversions shared by the cache store, the device header and the digests.
 */
public final class Base64Util {
    private static final char[] HEX_DIGITS = "0123456789abcdef".toCharArray();

    private Base64Util() {
    }

    /**
     * Base64 of the UTF-8 bytes, without line breaks. Null or empty gives "".
     */
    public static String encode(String text) {
        if (TextUtils.isEmpty(text)) {
            return "";
        }
        return Base64.encodeToString(stringToBytes(text), Base64.NO_WRAP);
    }

    public static byte[] stringToBytes(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }

    /**
     * Lower-case hex, two digits a byte.
     */
    public static String bytesToString(byte[] bytes) {
        char[] out = new char[bytes.length * 2];
        for (int i = 0; i < bytes.length; i++) {
            out[i * 2] = HEX_DIGITS[(bytes[i] >> 4) & 0x0f];
            out[i * 2 + 1] = HEX_DIGITS[bytes[i] & 0x0f];
        }
        return new String(out);
    }

    /**
     * Writes one header field: a length byte, then at most 255 UTF-8 bytes. A null or empty
     * value is a single zero byte.
     */
    public static void writeString(ByteArrayOutputStream out, String value) throws IOException {
        if (TextUtils.isEmpty(value)) {
            out.write(0);
            return;
        }
        byte[] bytes = stringToBytes(value);
        int length = Math.min(bytes.length, 255);
        out.write(length);
        out.write(bytes, 0, length);
    }
}
