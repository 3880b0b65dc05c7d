package com.hihonor.uikit.hwimageview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image view of the kit.
 */
public class HwImageView extends ImageView {
    public HwImageView(Context context) {
        super(context);
    }

    public HwImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public HwImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The widget's name for the theme and accessibility services; subclasses report their own.
     */
    public String getHonorWidgetName() {
        return HwImageView.class.getName();
    }
}
