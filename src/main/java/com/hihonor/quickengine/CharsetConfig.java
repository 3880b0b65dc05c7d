package com.hihonor.quickengine;

import java.nio.charset.Charset;

/**
 * Both values are read once, when the class loads, so later changes to the default charset are not
 * seen. Names are compared ignoring case.
 */
public final class CharsetConfig {

    /**
     * Name of the platform default charset.
     */
    public static final String defaultCharsetName = Charset.defaultCharset().name();

    /**
     * Whether the default charset is a Japanese one.
     */
    public static final boolean isJapaneseCharset = "Shift_JIS".equalsIgnoreCase(defaultCharsetName)
            || "EUC-JP".equalsIgnoreCase(defaultCharsetName);

    private CharsetConfig() {
    }
}
