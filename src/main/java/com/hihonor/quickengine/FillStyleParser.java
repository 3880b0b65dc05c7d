/*
 * Parses the value of a canvas fillStyle command into a fill object chosen by a one-letter type: a
 * solid color (A), an image pattern (B), a linear gradient (C) or a radial gradient (D). Gradient
 * and pattern values are split with CanvasCommandParser.splitParams. Any empty or wrongly sized
 * value is logged, and the method returns null, as it does for an unknown type letter.
 */
package com.hihonor.quickengine;

import android.text.TextUtils;

import org.brivirel.common.utils.ColorUtil;

public final class FillStyleParser extends CanvasCommandParser {
    public FillStyleParser() {
        super("fillStyle");
    }

    @Override
    public ParsedItem parse(String value, char type, int start, int end) {
        String commandName = this.name;
        switch(type) {
            case 'A': {
                // The value goes straight to ColorUtil.getColor with no emptiness check, unlike
                // the other types.
                int color = ColorUtil.getColor(value);
                Logger3.debug("Parser", "parse fillStyleColor:" + Integer.toHexString(color));

                return new ColorFillPaint(commandName, value, color);
            }
            case 'B':
                if (TextUtils.isEmpty(value)) {
                    Logger3.error("Parser", "parse fillStyle pattern,param is empty!");
                } else {
                    String[] values = CanvasCommandParser.splitParams(value);
                    // A pattern needs exactly two parts: an image id, parsed with IntUtils.toInt,
                    // and a pattern type string, passed on unchanged.
                    if (values.length != 2) {
                        Logger3.error("Parser", "parse fillStyle pattern,invalid param,specify an json array which length is 2, and index 0 is image id, index 1 is pattern type!");
                    } else {
                        int imageId = IntUtils.toInt(values[0]);
                        String patternType = values[1];
                        return new PatternFillStyle(commandName, value, imageId, patternType);
                    }
                }
                break;
            case 'C':
                if (TextUtils.isEmpty(value)) {
                    Logger3.error("Parser", "parse fillStyle linearGradient,param is empty!");
                    break;
                }

                String[] linearValues = CanvasCommandParser.splitParams(value);
                // A linear gradient needs four coordinates (x0, y0, x1, y1), followed by any
                // number of stop-position and color pairs, so the total must be even and at least
                // 4. For example, 8 values give two color stops; 5 or 7 values are rejected.
                if (linearValues.length < 4 || linearValues.length % 2 != 0) {
                    Logger3.error("Parser", "parse fillStyle linearGradient,invalid param");
                } else {
                    // Numbers that cannot be parsed become NaN rather than causing a rejection, so
                    // a malformed coordinate still yields a gradient object.
                    float x0 = FloatUtils.parseFloatOrNaN(linearValues[0]);
                    float y0 = FloatUtils.parseFloatOrNaN(linearValues[1]);
                    float x1 = FloatUtils.parseFloatOrNaN(linearValues[2]);
                    float y1 = FloatUtils.parseFloatOrNaN(linearValues[3]);
                    LinearGradientSpec gradient = new LinearGradientSpec(x0, y0, x1, y1);

                    if (linearValues.length > 4) {
                        // Each stop reads a position at index i and a color at index i + 1; the
                        // even-length check guarantees that i + 1 is in range.
                        for (int i = 4; i < linearValues.length; i += 2) {
                            float radius = FloatUtils.parseFloatOrNaN(linearValues[i]);
                            int color = ColorUtil.getColor(linearValues[i + 1]);
                            gradient.addColorStop(radius, color);
                        }
                    }
                    return new LinearGradientFillStyle(commandName, value, gradient);
                }
                break;
            case 'D':
                if (TextUtils.isEmpty(value)) {
                    Logger3.error("Parser", "parse fillStyle radialGradient,param is empty!");
                    break;
                }

                String[] radialValues = CanvasCommandParser.splitParams(value);
                // A radial gradient needs the six circle values (x0, y0, r0, x1, y1, r1), followed
                // by stop pairs, so the length must be even and at least 6.
                if (radialValues.length < 6 || radialValues.length % 2 != 0) {
                    Logger3.error("Parser", "parse fillStyle radialGradient,invalid param");
                } else {
                    float x0 = FloatUtils.parseFloatOrNaN(radialValues[0]);
                    float y0 = FloatUtils.parseFloatOrNaN(radialValues[1]);
                    float r0 = FloatUtils.parseFloatOrNaN(radialValues[2]);
                    float x1 = FloatUtils.parseFloatOrNaN(radialValues[3]);
                    float y1 = FloatUtils.parseFloatOrNaN(radialValues[4]);
                    float r1 = FloatUtils.parseFloatOrNaN(radialValues[5]);
                    RadialGradientSpec radialGradient = new RadialGradientSpec(x0, y0, r0, x1, y1, r1);

                    if (radialValues.length > 6) {
                        // Stops start after the six circle values, and are read in pairs in the
                        // same way as for the linear gradient.
                        for (int i = 6; i < radialValues.length; i += 2) {
                            float radius = FloatUtils.parseFloatOrNaN(radialValues[i]);
                            int color = ColorUtil.getColor(radialValues[i + 1]);
                            radialGradient.addColorStop(radius, color);
                        }
                    }
                    return new RadialGradientFillStyle(commandName, value, radialGradient);
                }
                break;
        }
        return null;
    }
}
