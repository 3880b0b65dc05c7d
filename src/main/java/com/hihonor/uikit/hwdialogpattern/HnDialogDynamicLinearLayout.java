/*
 * A LinearLayout that mirrors its vertical sizing into a DynamicHelper bound to this view.
 * Construction creates the helper and passes it the inflation attributes. Every measure pass calls
 * beforeMeasure before LinearLayout measures its children. Each minimum-height or padding change
 * is applied to the view first and then copied to the helper.
 */
package com.hihonor.uikit.hwdialogpattern;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.hihonor.quickengine.DynamicHelper;

/**
 * Dynamic HnDialogDynamicLinearLayout
 */
public class HnDialogDynamicLinearLayout extends LinearLayout {
    @NonNull
    public final DynamicHelper dynamicHelper;

    /**
     * Construct a new {@link HnDialogDynamicLinearLayout} instance object.
     *
     * @param context A context is used to create the view.
     * @param attrs A set of {@link android.util.AttributeSet} parameters.
     */
    public HnDialogDynamicLinearLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs, 0, 0);
        dynamicHelper = new DynamicHelper(this);
        dynamicHelper.init(context, attrs);
    }

    public String getHonorWidgetName() {
        return HnDialogDynamicLinearLayout.class.getName();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        dynamicHelper.beforeMeasure();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void setMinimumHeight(int minHeight) {
        super.setMinimumHeight(minHeight);
        // When the helper's skip flag is set, this one call is not copied into helper.minHeight
        // and the flag is reset, so later calls are copied again.
        if (dynamicHelper.skipMinHeightUpdate) {
            dynamicHelper.skipMinHeightUpdate = false;
        } else {
            dynamicHelper.minHeight = minHeight;
        }
    }

    @Override
    public final void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        dynamicHelper.updateVerticalPadding(top, bottom);
    }

    @Override
    public final void setPaddingRelative(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start, top, end, bottom);
        dynamicHelper.updateVerticalPadding(top, bottom);
    }
}
