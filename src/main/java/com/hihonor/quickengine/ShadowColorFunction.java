/*
 * Parser factory for the one-argument shadowColor canvas command, turning its argument into a
 * color through ColorUtil.getColor.
 */
package com.hihonor.quickengine;

import org.brivirel.common.utils.ColorUtil;

public final class ShadowColorFunction extends CanvasCommandParser.Factory {
    public ShadowColorFunction() {
        super("shadowColor", 1);
    }

    @Override
    public final ParseResult create(String[] strArr, String str) {
        return new ShadowColorValue(this.name, str, ColorUtil.getColor(strArr[0]));
    }
}
