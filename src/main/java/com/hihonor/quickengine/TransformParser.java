/*
 * Parses a transform command of six numbers into a MatrixTransformStyle, passing them on in
 * argument order.
 */
package com.hihonor.quickengine;

public final class TransformParser extends CanvasCommandParsers.CommandParserBase {
    public TransformParser() {
        super("transform", 6);
    }

    @Override
    public final ParsedItem parse(String[] args, String rawArgs) {
        float horizontalScale = FloatUtils.parseFloatOrNaN(args[0]);
        float horizontalSkew = FloatUtils.parseFloatOrNaN(args[1]);
        float verticalSkew = FloatUtils.parseFloatOrNaN(args[2]);
        float verticalScale = FloatUtils.parseFloatOrNaN(args[3]);
        float horizontalMove = FloatUtils.parseFloatOrNaN(args[4]);
        float verticalMove = FloatUtils.parseFloatOrNaN(args[5]);
        // If any of the six values is NaN, the whole command is rejected: it is logged with the
        // raw arguments and null is returned, so no partial transform is built. For example, "1 0
        // 0 1 10 x" is rejected because of its last value.
        if (FloatUtils.isNaNValue(horizontalScale) || FloatUtils.isNaNValue(horizontalSkew) || FloatUtils.isNaNValue(verticalSkew) || FloatUtils.isNaNValue(verticalScale) || FloatUtils.isNaNValue(horizontalMove) || FloatUtils.isNaNValue(verticalMove)) {
            Utils.logWithTag("parse setTransform error,paramter is invalid,", rawArgs, "Parser");
            return null;
        }
        return new MatrixTransformStyle(this.commandName, rawArgs, horizontalScale, horizontalSkew, verticalSkew, verticalScale, horizontalMove, verticalMove);
    }
}
