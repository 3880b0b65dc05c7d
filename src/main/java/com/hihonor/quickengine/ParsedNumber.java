/*
 * Result of scanning an unsigned decimal integer in a string: the value, and the position just
 * past its last digit.
 */
package com.hihonor.quickengine;

public final class ParsedNumber {
    public final long value;
    public final int endIndex;

    public ParsedNumber(long value, int endIndex) {
        this.value = value;
        this.endIndex = endIndex;
    }

    // Reads decimal digits from startChar; null when there are none or the value exceeds Integer.MAX_VALUE
    public static ParsedNumber parseNumber(int startChar, String jsonStr, int jsonStrLen) {
        long numVal = 0;
        int startPos = startChar;
        int strLen = jsonStrLen;
        if (startPos >= strLen) {
            return null;
        }
        int i = startPos;
        while (i < strLen && jsonStr.charAt(i) >= '0' && jsonStr.charAt(i) <= '9') {
            numVal = (numVal * 10L) + (jsonStr.charAt(i) - '0');
            // Checked after every digit, so the long never nears overflow; "2147483648" returns
            // null, while "2147483647" is accepted.
            if (numVal > 2147483647L) {
                return null;
            }
            i++;
        }
        // No digit at startChar, as in "-5" or "x", gives null; a sign is never consumed.
        if (i == startPos) {
            return null;
        }
        return new ParsedNumber(numVal, i);
    }
}
