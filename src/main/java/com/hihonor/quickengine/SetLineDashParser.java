package com.hihonor.quickengine;

import android.text.TextUtils;

public final class SetLineDashParser extends AttributeRegistry {
    @Override
    public final ParsedProperty parse(String str, char c, int i, int i2) {
        float[] fArr = null;
        // A null or empty argument gives a segment with a null dash array rather than an error.
        if (!TextUtils.isEmpty(str)) {
            String[] parts = AttributeRegistry.splitArgs(str);
            int length = parts.length;
            float[] fArr2 = new float[length];
            for (int i3 = 0; i3 < length; i3++) {
                fArr2[i3] = FloatParseUtils.parseFloatOrNaN(parts[i3]);
                // One unparseable entry rejects the whole list and returns null.
                if (FloatParseUtils.isNaNValue(fArr2[i3])) {
                    Logger3.error("Parser", "parse setLineDash error,parameter is invalid," + str);
                    return null;
                }
            }
            fArr = fArr2;
        }
        return new DashedStrokeSegment(this.name, str, fArr);
    }

    public SetLineDashParser() {
        super("setLineDash");
    }
}
