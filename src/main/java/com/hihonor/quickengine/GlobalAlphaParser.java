/*
 * Reads the first argument of a globalAlpha command as a float and builds a GlobalAlphaOperation
 * from it. A value that does not parse is logged with the raw text, and the method returns null.
 */
package com.hihonor.quickengine;

public final class GlobalAlphaParser extends CanvasCommandParser.FixedArgsParser {
    @Override
    public final ParsedItem parse(String[] strArr, String str) {
        float parseFloatOrNaN = FloatUtils.parseFloatOrNaN(strArr[0]);
        if (FloatUtils.isNaNValue(parseFloatOrNaN)) {
            Utils.logWithTag("parse globalAlpha error,parameter is invalid,", str, "Parser");
            return null;
        }
        return new GlobalAlphaOperation(name, str, parseFloatOrNaN);
    }

    public GlobalAlphaParser() {
        super("globalAlpha", 1);
    }
}
