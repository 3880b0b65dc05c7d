/*
 * Turns the text arguments of a setLineDash canvas command into a DashPathStyle holding the dash
 * lengths as floats.
 */
package com.hihonor.quickengine;

import android.text.TextUtils;

public final class LineDashParser extends CanvasCommandParser {
    public LineDashParser() {
        super("setLineDash");
    }

    @Override
    public final ParseResult parse(String arguments, char separator, int start, int end) {
        boolean isNaNValue;
        // Empty or null arguments yield a style with a null dash array rather than a parse
        // failure.
        if (TextUtils.isEmpty(arguments)) {
            return new DashPathStyle(this.commandName, arguments, null);
        }
        String[] parts = split(arguments);
        float[] dashes = new float[parts.length];
        for (int i = 0; i < parts.length; i++) {
            dashes[i] = FloatUtils.parseFloatOrNaN(parts[i]);
            isNaNValue = FloatUtils.isNaNValue(dashes[i]);
            // One unparsable entry rejects the whole command: for parts "4" and "x", the second
            // parses to NaN and null is returned after a warning.
            if (isNaNValue) {
                Logger3.warn("Parser", "parse setLineDash error,parameter is invalid," + arguments);
                return null;
            }
        }
        return new DashPathStyle(this.commandName, arguments, dashes);
    }
}
