package com.hihonor.quickengine;

import org.brivirel.common.utils.DisplayUtil;

public class DesignScaler {
    public int currentValue;
    public int pendingValue;
    public final int primaryValue;
    public final int secondaryValue;
    public final int designWidth;

    public DesignScaler(int i, int i2, int i3) {
        this.primaryValue = i;
        this.secondaryValue = i2;
        this.designWidth = i3;
    }

    public void update() {
    }

    public final int toDesignPx(int i) {
        return (int) DisplayUtil.getDesignPxByWidth(i, this.designWidth);
    }

    public final float toRealPx(float f) {
        return (float) Math.ceil(DisplayUtil.getRealPxByWidth(f, this.designWidth));
    }
}
