/*
 * Converts pixel values between real screen pixels and design pixels scaled to designWidth,
 * through DisplayUtil.
 */
package com.hihonor.quickengine;

import org.brivirel.common.utils.DisplayUtil;

public class DesignScaler {
    public int currentValue;
    public int pendingValue;
    public final int primaryValue;
    public final int secondaryValue;
    public final int designWidth;

    public DesignScaler(int primaryValue, int secondaryValue, int designWidth) {
        this.primaryValue = primaryValue;
        this.secondaryValue = secondaryValue;
        this.designWidth = designWidth;
    }

    public void update() {
    }

    /**
     * The design value is truncated toward zero by the int cast.
     */
    public final int toDesignPx(int px) {
        return (int) DisplayUtil.getDesignPxByWidth(px, this.designWidth);
    }

    /**
     * Rounded up, so a real size of 10.2 becomes 11.0.
     */
    public final float toRealPx(float f) {
        return (float) Math.ceil(DisplayUtil.getRealPxByWidth(f, this.designWidth));
    }
}
