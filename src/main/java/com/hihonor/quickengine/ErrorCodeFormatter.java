/*
 * Error formatter that splits codes at 10000 into two ranges with different tags.
 */
package com.hihonor.quickengine;

import com.google.zxing.common.BitArray;

public final class ErrorCodeFormatter extends BaseErrorFormatter {

    public ErrorCodeFormatter(BitArray errorCodeRange) {
        super(errorCodeRange);
    }

    @Override
    public void appendErrorCode(StringBuilder builder, int code) {
        // Codes below 10000 get "(3202)"; 10000 and above get "(3203)".
        if (code < 10000) {
            builder.append("(3202)");
        } else {
            builder.append("(3203)");
        }
    }

    @Override
    public int toErrorCode(int innerErrorCode) {
        // Example: 10005 becomes 5, while 42 stays 42.
        return innerErrorCode < 10000 ? innerErrorCode : innerErrorCode - 10000;
    }
}
