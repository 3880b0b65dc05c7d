/*
 * Parses a two-argument scale command into a ScaleCommand, or logs the raw text and returns null
 * when either factor is not a number.
 */
package com.hihonor.quickengine;

public final class ScaleParser extends CommandParsers.CommandParserBase {
    public ScaleParser() {
        super("scale", 2);
    }

    @Override
    public final ParsedItem parse(String[] paramArray, String raw) {
        // An argument that does not parse, such as "abc", becomes NaN and sends control to the
        // error branch.
        float scaleX = FloatUtils.parseFloatOrNaN(paramArray[0]);
        float scaleY = FloatUtils.parseFloatOrNaN(paramArray[1]);
        if (FloatUtils.isNaNValue(scaleX) || FloatUtils.isNaNValue(scaleY)) {
            Utils.logWithTag("parse scale error,parameter is invalid,",
                    raw,
                    "Parser");
            return null;
        } else {
            return new ScaleCommand(name, raw, scaleX, scaleY);
        }
    }
}
