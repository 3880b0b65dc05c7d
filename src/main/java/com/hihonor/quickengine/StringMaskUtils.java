/*
 * Masks text for logs by replacing every second maskable character with '*'. maskIfNeeded and
 * logMasked wrap that single-character rule with empty-input handling.
 */
package com.hihonor.quickengine;

import android.text.TextUtils;
import android.util.Log;

import java.util.regex.Pattern;

public final class StringMaskUtils {
    /**
     * The pattern is tested against one character at a time. It matches a digit, an ASCII letter
     * or a CJK ideograph in the given range.
     */
    public static final Pattern maskPattern = Pattern.compile("[0-9]*[a-zA-Z]*[\u4e00-\u9fa5]*");

    public static String maskString(String content) {
        if (TextUtils.isEmpty(content)) {
            return content;
        }
        int length = content.length();
        // Only matching characters advance the count: the 1st, 3rd and so on are kept, while the
        // 2nd, 4th and so on become '*'. Other characters are copied and skipped. For example,
        // "ab-cd" becomes "a*-c*".
        int matchNumber = 1;
        // A one-character input is always fully masked, even if it is punctuation.
        if (1 == length) {
            return String.valueOf('*');
        }
        StringBuilder sb = new StringBuilder(length);
        for (int index = 0; index < length; index++) {
            char cCharAt = content.charAt(index);
            if (maskPattern.matcher(String.valueOf(cCharAt)).matches()) {
                if (matchNumber % 2 == 0) {
                    sb.append('*');
                } else {
                    sb.append(cCharAt);
                }
                matchNumber++;
            } else {
                sb.append(cCharAt);
            }
        }
        return sb.toString();
    }

    public static String maskIfNeeded(String message, boolean shouldMask) {
        StringBuilder sb = new StringBuilder(512);
        // Null or empty input yields "".
        if (!TextUtils.isEmpty(message)) {
            if (shouldMask) {
                sb.append(maskString(message));
            } else {
                sb.append(message);
            }
        }
        return sb.toString();
    }

    public static void logMasked(String tag, String message) {
        if (TextUtils.isEmpty(message)) {
            return;
        }
        // Masking is turned off here, so the message is logged unmasked at error level.
        Log.e(tag, maskIfNeeded(message, false));
    }
}
