/*
 * Parses setLineDash arguments into a float dash array wrapped in a DashedStrokeSegment. An empty
 * argument string gives a null array, while a non-numeric entry logs an error and returns null.
 */
package com.hihonor.quickengine;

import android.text.TextUtils;

public final class SetLineDashParser extends AttributeRegistry {
    @Override
    public final ParsedProperty parse(String arguments, char c, int i, int i2) {
        float[] dashArray = null;
        if (!TextUtils.isEmpty(arguments)) {
            String[] parts = AttributeRegistry.splitArgs(arguments);
            int length = parts.length;
            float[] dashes = new float[length];
            for (int index = 0; index < length; index++) {
                dashes[index] = FloatParseUtils.parseFloatOrNaN(parts[index]);
                // A single bad value rejects the whole list. If the second of three parts is not a
                // number, no partial array is kept and the method returns null.
                if (FloatParseUtils.isNaNValue(dashes[index])) {
                    Logger3.error("Parser", "parse setLineDash error,parameter is invalid," + arguments);
                    return null;
                }
            }
            dashArray = dashes;
        }
        return new DashedStrokeSegment(this.name, arguments, dashArray);
    }

    public SetLineDashParser() {
        super("setLineDash");
    }
}
