/*
 * Phone variant of the dialog layout that passes construction to its parent and reports its own
 * class name as the widget name.
 */
package com.hihonor.uikit.phone.hwdialogpattern.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class HnDialogLayout extends com.hihonor.uikit.hwdialogpattern.widget.HnDialogLayout {
    /**
     * 构造方法。
     *
     * @param context 上下文。
     * @param attrs   参数合集。
     */
    public HnDialogLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getHonorWidgetName() {
        // This names the phone subclass, not the parent with the same simple name, which is why
        // the parent is written fully qualified.
        return HnDialogLayout.class.getName();
    }
}
