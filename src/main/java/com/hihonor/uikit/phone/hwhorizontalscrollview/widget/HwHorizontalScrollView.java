/*
 * Phone variant of the horizontal scroll view that supplies a default event hub bound to its
 * context and reports its own class name.
 */
package com.hihonor.uikit.phone.hwhorizontalscrollview.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.hihonor.quickengine.DefaultViewEventHub;
import com.hihonor.quickengine.ViewEventHub;

public class HwHorizontalScrollView extends com.hihonor.uikit.hwhorizontalscrollview.widget.HwHorizontalScrollView {
    // 返回基于当前上下文的默认事件处理实现。
    public final ViewEventHub createViewEventHub() {
        // Each call builds a fresh hub, and the method is final, so subclasses cannot substitute
        // another.
        return new DefaultViewEventHub(getContext());
    }

    @Override
    public String getHonorWidgetName() {
        return HwHorizontalScrollView.class.getName();
    }

    public HwHorizontalScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
