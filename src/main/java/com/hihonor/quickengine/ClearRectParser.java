/*
 * Parses the four numeric arguments of a clearRect command into a ClearRectProperty, and logs then
 * returns null when any of x, y, width or height fails validation.
 */
package com.hihonor.quickengine;

public final class ClearRectParser extends AttributeRegistry.AttributeFactory {
    public ClearRectParser() {
        super("clearRect", 4);
    }

    @Override
    public ParsedProperty parseArgs(String[] split, String cmd) {
        // Reads split[0] to split[3] without a length check, so the caller must supply at least
        // four arguments.
        float x = FloatUtils.parseFloat(split[0]);
        float y = FloatUtils.parseFloat(split[1]);
        float width = FloatUtils.parseFloat(split[2]);
        float height = FloatUtils.parseFloat(split[3]);

        if (FloatUtils.isInvalidFloat(x) || FloatUtils.isInvalidFloat(y)
                || FloatUtils.isInvalidFloat(width) || FloatUtils.isInvalidFloat(height)) {
            Utils.logWithTag("parse clearRect,invalid param:", cmd, "Parser");
            return null;
        }
        return new ClearRectProperty(this.name, cmd, x, y, width, height);
    }
}
