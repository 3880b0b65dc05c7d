/*
 * Phone-package seek bar that passes construction to the shared HwSeekBar and adds only two
 * things: its own widget name, and a SeekBarEventHub built from the view's context.
 */
package com.hihonor.uikit.phone.hwseekbar.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.hihonor.quickengine.SeekBarEventHub;
import com.hihonor.quickengine.ViewEventHub;

/**
 * Phone variant of {@link com.hihonor.uikit.hwseekbar.widget.HwSeekBar}.
 */
public class HwSeekBar extends com.hihonor.uikit.hwseekbar.widget.HwSeekBar {
    public HwSeekBar(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getHonorWidgetName() {
        // Unqualified HwSeekBar resolves to this subclass, so the phone class name is returned
        // rather than the parent's.
        return HwSeekBar.class.getName();
    }

    public final ViewEventHub createViewEventHub() {
        return new SeekBarEventHub(getContext());
    }
}
