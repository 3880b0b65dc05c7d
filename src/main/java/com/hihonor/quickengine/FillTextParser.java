/*
 * Parses a fillText command whose first argument is Base64-encoded UTF-8 text, followed by x, y
 * and an optional maxWidth. It produces a FillTextWithWidthProperty when exactly four arguments
 * are present and a FillTextProperty otherwise. Each failure is logged and yields null.
 */
package com.hihonor.quickengine;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

public final class FillTextParser extends AttributeRegistry {
    public FillTextParser() {
        super("fillText");
    }

    @Override
    public ParsedProperty parseCommand(String cmd, char sep, int paramsBegin, int paramsEnd) {
        if (TextUtils.isEmpty(cmd)) {
            EngineLog.log("Parser", "parse fillText error,parameter is empty!");
            return null;
        }
        String[] split = AttributeRegistry.splitArgs(cmd);
        // Fewer than three arguments is rejected. More than four still parses, but extra arguments
        // are ignored, because only a length of exactly 4 selects the width variant.
        if (split.length < 3) {
            EngineLog.log("Parser", "parse fillText error,paramter num is must be 3 or 4," + cmd);
            return null;
        }
        String content;
        try {
            // Flag 0 is Base64.DEFAULT; malformed input throws an IllegalArgumentException, which
            // is caught below and treated as invalid text.
            byte[] data = Base64.decode(split[0], 0);
            content = new String(data, StandardCharsets.UTF_8);
        } catch (Exception e) {
            EngineLog.log("Parser", "parse fillText error,invalid text");
            return null;
        }
        float x = FloatUtils.parseFloat(split[1]);
        float y = FloatUtils.parseFloat(split[2]);
        if (FloatUtils.isInvalidFloat(x) || FloatUtils.isInvalidFloat(y)) {
            EngineLog.log("Parser", "parse fillText error,parameter is invalid," + cmd);
            return null;
        }
        if (split.length == 4) {
            float maxWidth = FloatUtils.parseFloat(split[3]);
            if (FloatUtils.isInvalidFloat(maxWidth)) {
                EngineLog.log("Parser", "parse fillText error,maxWidth is invalid," + cmd);
                return null;
            }
            return new FillTextWithWidthProperty(name, cmd, content, x, y, maxWidth);
        }
        return new FillTextProperty(name, cmd, content, x, y);
    }
}
