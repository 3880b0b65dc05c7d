/*
 * Handler for the one-argument lineWidth command. It parses the argument as a float and returns a
 * StrokeWidthOperation; if the argument is not a number, it logs the raw text and returns null.
 */
package com.hihonor.quickengine;

public final class LineWidthParser extends CommandParser.Handler {
    @Override
    public final ParsedItem parse(String[] strArr, String str) {
        float parseFloatOrNaN = FloatUtils.parseFloatOrNaN(strArr[0]);
        if (FloatUtils.isNaNValue(parseFloatOrNaN)) {
            Utils.logWithTag("parse lineWidth error,parameter is invalid,", str, "Parser");
            return null;
        }
        return new StrokeWidthOperation(name, str, parseFloatOrNaN);
    }

    public LineWidthParser() {
        super("lineWidth", 1);
    }
}
