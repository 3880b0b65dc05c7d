/*
 * Phone variant of the edit text that forwards construction, supplies a default edit-text helper
 * and reports its own class name as the widget name.
 */
package com.hihonor.uikit.phone.hwedittext.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.hihonor.quickengine.DefaultEditTextHelper;
import com.hihonor.quickengine.EditTextHelper;

public class HwEditText extends com.hihonor.uikit.hwedittext.widget.HwEditText {
    /**
     * Constructor
     *
     * @param context the context.
     * @param attrs   the attribute collection.
     */
    public HwEditText(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    // 返回默认的编辑框辅助实现。
    public final EditTextHelper createEditTextHelper() {
        getContext();
        // Each call builds a new helper with no arguments, and the method is final, so subclasses
        // cannot replace it.
        return new DefaultEditTextHelper();
    }

    @Override
    public String getHonorWidgetName() {
        return HwEditText.class.getName();
    }
}
