package com.hihonor.quickengine;

public final class TranslateParser extends CommandParser.Handler {
    @Override
    public final ParsedItem parse(String[] strArr, String str) {
        // Requires at least two values in strArr; if either one is not a float, the whole command
        // str is logged and null is returned.
        float parseFloatOrNaN = FloatUtils.parseFloatOrNaN(strArr[0]);
        float parseFloatOrNaN2 = FloatUtils.parseFloatOrNaN(strArr[1]);
        if (FloatUtils.isNaNValue(parseFloatOrNaN) || FloatUtils.isNaNValue(parseFloatOrNaN2)) {
            Utils.logWithTag("parse translate error,parameter is invalid,", str, "Parser");
            return null;
        }
        return new TranslateOperation(name, str, parseFloatOrNaN, parseFloatOrNaN2);
    }

    public TranslateParser() {
        super("translate", 2);
    }
}
