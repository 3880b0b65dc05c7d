/*
 * Sizes each child of a container as a fraction of the available width and height taken from
 * measure specs. For every child with a host view and layout params, a non-negative percent sets
 * the layout param size. When the host is a YogaLayout, it also sets the matching Yoga node
 * dimension.
 */
package com.hihonor.quickengine;

import android.view.View;
import android.view.ViewGroup;

import com.facebook.yoga.YogaNode;

import org.brivirel.honorcard.component.Component;
import org.brivirel.honorcard.component.Container;
import org.brivirel.honorcard.component.view.YogaLayout;

/**
 * 说明: 按百分比设置子组件的宽高
 *
 */
public final class PercentLayoutHelper {
    /**
     * 说明:
     * specifications for the percentage of the available width or height
     *
     * @param widthSpec  宽度
     * @param heightSpec 高度
     * @param container  container
     */
    public static void applyPercentSizes(int widthSpec, int heightSpec,
                                         Container container) {
        if (container == null) {
            return;
        }

        int availableWidth = View.MeasureSpec.getSize(widthSpec);
        int availableHeight = View.MeasureSpec.getSize(heightSpec);

        // Children are read by index via P and O; null children, missing host views and views
        // without layout params are skipped.
        int childCount = container.P();
        for (int i = 0; i < childCount; i++) {
            Component child = container.O(i);
            if (null == child) {
                continue;
            }
            View view = child.getHostView();
            if (null == view || null == view.getLayoutParams()) {
                continue;
            }
            YogaNode yogaNode = null;
            if (view instanceof YogaLayout) {
                yogaNode = ((YogaLayout) view).getYogaNode();
            }
            ViewGroup.LayoutParams childLp = view.getLayoutParams();
            float percentWidth = child.getPercentWidth();
            // A negative percent leaves that dimension untouched. The percent is a fraction
            // truncated after scaling, so 0.333 of 1000 pixels gives 333.
            if (percentWidth >= 0) {
                int widthSize = (int) (availableWidth * percentWidth);
                childLp.width = widthSize;
                if (null != yogaNode) {
                    yogaNode.setWidth((float) widthSize);
                }
            }
            float percentHeight = child.getPercentHeight();
            if (percentHeight >= 0) {
                int heightSize = (int) (availableHeight * percentHeight);
                childLp.height = heightSize;
                if (null != yogaNode) {
                    yogaNode.setHeight((float) heightSize);
                }
            }
        }
    }
}
