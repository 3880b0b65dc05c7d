/*
 * Stores a raw width and height with a design width, and converts pixel values between real and
 * design scales through DisplayUtil using that design width; reset does nothing here.
 */
package com.hihonor.quickengine;

import org.brivirel.honorcard.common.utils.DisplayUtil;

public class BaseLayoutHelper {
    public final int designWidth;
    public final int rawHeight;
    public final int rawWidth;

    public int offsetX;
    public int offsetY;

    public BaseLayoutHelper(int width, int height, int designWidth) {
        this.rawWidth = width;
        this.rawHeight = height;
        this.designWidth = designWidth;
    }

    public final int toDesignPx(int value) {
        return (int) DisplayUtil.getDesignPxByWidth(value, this.designWidth);
    }

    /**
     * Rounds up, so a converted 10.2 becomes 11.0 rather than 10.
     */
    public final float toRealPx(float value) {
        return (float) Math.ceil(DisplayUtil.getRealPxByWidth(value, this.designWidth));
    }

    public void reset() {
    }

}
