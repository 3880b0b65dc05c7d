package com.hihonor.quickengine;

/**
 * Text from the distribution service as it is stored: a missing value becomes empty text.
 */
public final class TextHelper {
    private TextHelper() {
    }

    public static String normalize(String text) {
        return text == null ? "" : text;
    }
}
