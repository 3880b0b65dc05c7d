/*
 * Phone variant of the image view that forwards construction, supplies a default image-view helper
 * and reports its own class name as the widget name.
 */
package com.hihonor.uikit.phone.hwimageview.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

import com.hihonor.quickengine.DefaultImageViewHelper;
import com.hihonor.quickengine.ImageViewHelper;

public class HwImageView extends com.hihonor.uikit.hwimageview.widget.HwImageView {
    /**
     * HwImageView构造
     *
     * @param context 上下文
     * @param attrs   属性集
     */
    public HwImageView(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public String getHonorWidgetName() {
        return HwImageView.class.getName();
    }

    // 返回默认的图片视图辅助实现。
    public final ImageViewHelper createImageViewHelper() {
        getContext();
        // Each call builds a new helper with no arguments, and the method is final, so subclasses
        // cannot replace it.
        return new DefaultImageViewHelper();
    }
}
