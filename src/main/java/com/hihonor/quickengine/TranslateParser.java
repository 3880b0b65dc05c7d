package com.hihonor.quickengine;

public final class TranslateParser extends CommandParser.Handler {
    @Override
    public final ParsedItem parse(String[] parts, String arguments) {
        // Requires at least two values in parts; if either one is not a float, the whole command
        // argument text is logged and null is returned.
        float x = FloatUtils.parseFloatOrNaN(parts[0]);
        float y = FloatUtils.parseFloatOrNaN(parts[1]);
        if (FloatUtils.isNaNValue(x) || FloatUtils.isNaNValue(y)) {
            Utils.logWithTag("parse translate error,parameter is invalid,", arguments, "Parser");
            return null;
        }
        return new TranslateOperation(name, arguments, x, y);
    }

    public TranslateParser() {
        super("translate", 2);
    }
}
