/*
 * Reads text through TextReader and makes non-empty text end with a newline, so "abc" becomes
 * "abc\n" while null or empty text is returned unchanged.
 */
package com.hihonor.quickengine;

import android.text.TextUtils;

public final class NewlineTextFormatter extends TextReader {

    public static NewlineTextFormatter instance2;

    @Override
    public final String readText(StreamSource streamSource) {
        String text = super.readText(streamSource);
        if (!TextUtils.isEmpty(text) && text.charAt(text.length() - 1) != '\n') {
            text += '\n';
        }
        return text;
    }
}
