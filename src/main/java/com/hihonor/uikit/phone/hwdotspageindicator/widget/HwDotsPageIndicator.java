/*
 * Phone variant of the dots page indicator that hands both constructor arguments to its parent and
 * reports its own fully qualified class name.
 */
package com.hihonor.uikit.phone.hwdotspageindicator.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

public class HwDotsPageIndicator extends com.hihonor.uikit.hwdotspageindicator.widget.HwDotsPageIndicator {

    /**
     * 构造方法。
     *
     * @param context 上下文
     * @param attrs   参数集合
     */
    public HwDotsPageIndicator(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getHonorWidgetName() {
        // This yields the phone package name, which differs from the parent's.
        return HwDotsPageIndicator.class.getName();
    }
}
