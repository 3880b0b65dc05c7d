/*
 * Parses a strokeText attribute into a drawable text command. The raw value is split into
 * parameters: the first is Base64-encoded UTF-8 text, the next two are the x and y coordinates,
 * and an optional fourth is a maximum width. Empty input, too few parameters, text that cannot be
 * decoded and numbers that cannot be parsed are each logged and give null. Otherwise four
 * parameters give a command with a maximum width, and three give one without.
 */
package com.hihonor.quickengine;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class StrokeTextParser extends AttributeRegistry {
    public StrokeTextParser() {
        super("strokeText");
    }

    @Override
    public final ParsedProperty parse(String raw, char separator, int start, int end) {
        // Null or empty input stops here, before any splitting.
        if (TextUtils.isEmpty(raw)) {
            Logger3.error("Parser", "parse strokeText error,parameter is empty!");
            return null;
        } else {
            String[] params = AttributeRegistry.splitParams(raw);
            // With fewer than three parameters, the text or a coordinate is missing.
            if (params.length < 3) {
                StringBuilder msg = new StringBuilder("parse strokeText error,paramter num is must be 3 or 4,");
                msg.append(raw);
                Logger3.error("Parser", msg.toString());
                return null;
            } else {
                String text;
                try {
                    // Base64.decode throws IllegalArgumentException on malformed input; the catch
                    // turns that into a null result.
                    text = new String(Base64.decode(params[0], Base64.DEFAULT), StandardCharsets.UTF_8);
                } catch (Exception e) {
                    Logger3.error("Parser", "parse fillText error,invalid text");
                    return null;
                }

                // A coordinate that does not parse comes back as NaN. For example, parameters
                // {text, "10", "x"} fail on y and reach the error branch below.
                float x = FloatParseUtils.parseFloatOrNaN(params[1]);
                float y = FloatParseUtils.parseFloatOrNaN(params[2]);
                if (!FloatParseUtils.isNaNValue(x) && !FloatParseUtils.isNaNValue(y)) {
                    // Exactly four parameters selects the max-width variant, and the width is
                    // checked the same way as the coordinates.
                    if (params.length == 4) {
                        float maxWidth = FloatParseUtils.parseFloatOrNaN(params[3]);
                        if (FloatParseUtils.isNaNValue(maxWidth)) {
                            StringBuilder msg = new StringBuilder("parse strokeText error,maxWidth is invalid,");
                            msg.append(raw);
                            Logger3.error("Parser", msg.toString());
                            return null;
                        }

                        return new StrokeTextWithMaxWidthCommand(name, raw, text, x, y, maxWidth);
                    } else {
                        return new BaselineTextDrawable(name, raw, text, x, y);
                    }
                } else {
                    StringBuilder msg = new StringBuilder("parse strokeText error,parameter is invalid,");
                    msg.append(raw);
                    Logger3.error("Parser", msg.toString());
                    return null;
                }
            }
        }
    }
}
