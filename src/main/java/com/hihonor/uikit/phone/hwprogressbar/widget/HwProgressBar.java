package com.hihonor.uikit.phone.hwprogressbar.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;

/**
 * 进度条控件
 */
@RemoteViews.RemoteView
public class HwProgressBar extends com.hihonor.uikit.hwprogressbar.widget.HwProgressBar {

    /**
     * 默认的样式
     *
     * @param context 上下文
     */
    public HwProgressBar(@NonNull Context context) {
        // Passing null attrs applies only theme defaults.
        this(context, null);
    }

    /**
     * 默认的样式
     *
     * @param context 上下文
     * @param attrs 属性Set
     */
    public HwProgressBar(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * HwProgressBar 构造函数，使用系统水平进度条样式
     *
     * @param context  上下文
     * @param defStyle 样式（未使用）
     */
    public HwProgressBar(Context context, int defStyle) {
        // defStyle is ignored: every instance gets the platform horizontal style and no XML
        // attributes.
        super(context, null, android.R.attr.progressBarStyleHorizontal);
    }

    @Override
    public String getHonorWidgetName() {
        // Reports this subclass's name, not the parent's; subclasses that don't override this
        // report it too.
        return HwProgressBar.class.getName();
    }

}
