package com.hihonor.quickengine;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * The charset that LineReader decodes with: US-ASCII, the only one it accepts.
 */
public final class CharsetConstants {
    public static final Charset ENCODING = StandardCharsets.US_ASCII;
    public static final Charset DEFAULT = ENCODING;

    private CharsetConstants() {
    }
}
