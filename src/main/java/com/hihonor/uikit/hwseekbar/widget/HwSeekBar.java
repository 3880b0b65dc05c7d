package com.hihonor.uikit.hwseekbar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

/**
 * A seek bar of the kit.
 */
public class HwSeekBar extends SeekBar {
    public HwSeekBar(Context context) {
        super(context);
    }

    public HwSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwSeekBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The widget's name for the theme and accessibility services; subclasses report their own.
     */
    public String getHonorWidgetName() {
        return HwSeekBar.class.getName();
    }
}
