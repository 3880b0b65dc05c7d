/*
 * Parses the six numbers of a transform command into a MatrixTransformStyle in the canvas matrix
 * order a to f: horizontal scale, vertical skew, horizontal skew, vertical scale, then x and y
 * translation.
 */
package com.hihonor.quickengine;

public final class TransformParser2 extends AttributeRegistry.AttributeFactory {
    public TransformParser2() {
        super("transform", 6);
    }

    @Override
    public final ParsedProperty parse(String[] parts, String arguments) {
        boolean invalid;
        // parts must hold at least six entries, since indexes 0–5 are read without a length check.
        float scaleX = FloatParseUtils.parseFloatOrNaN(parts[0]);
        float skewY = FloatParseUtils.parseFloatOrNaN(parts[1]);
        float skewX = FloatParseUtils.parseFloatOrNaN(parts[2]);
        float scaleY = FloatParseUtils.parseFloatOrNaN(parts[3]);
        float translateX = FloatParseUtils.parseFloatOrNaN(parts[4]);
        float translateY = FloatParseUtils.parseFloatOrNaN(parts[5]);
        // The checks stop at the first NaN, and any unparsable number logs the raw arguments and
        // returns null; parts 1, 0, 0, 1, 10 and 20 give unit scale shifted 10 right and 20 down.
        invalid = FloatParseUtils.isNaNValue(scaleX);
        if (!invalid) {
            invalid = FloatParseUtils.isNaNValue(skewY);
            if (!invalid) {
                invalid = FloatParseUtils.isNaNValue(skewX);
                if (!invalid) {
                    invalid = FloatParseUtils.isNaNValue(scaleY);
                    if (!invalid) {
                        invalid = FloatParseUtils.isNaNValue(translateX);
                        if (!invalid) {
                            invalid = FloatParseUtils.isNaNValue(translateY);
                            if (!invalid) {
                                return new MatrixTransformStyle(this.commandName, arguments, scaleX, skewY, skewX, scaleY, translateX, translateY);
                            }
                        }
                    }
                }
            }
        }
        LogUtils2.logWithTag("parse setTransform error,paramter is invalid,", arguments, "Parser");
        return null;
    }
}
