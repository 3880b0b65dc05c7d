/*
 * Parses a canvas rotate command from its single argument into a RotateCommand carrying the parsed
 * angle.
 */
package com.hihonor.quickengine;

public final class RotateParserFactory extends CanvasCommandParser.CommandParserBase {
    public RotateParserFactory() {
        super("rotate", 1);
    }

    @Override
    public final ParsedItem parse(String[] strArr, String str) {
        float parseFloatOrNaN = FloatUtils.parseFloatOrNaN(strArr[0]);
        // When the parsed value is NaN, the raw arguments are logged and null is returned instead
        // of a command.
        if (!FloatUtils.isNaNValue(parseFloatOrNaN)) {
            return new RotateCommand(this.name, str, parseFloatOrNaN);
        }
        Utils.logWithTag("parse rotate error,parameter is invalid,", str, "Parser");
        return null;
    }
}
