/*
 * Measures a preference row so that the title and summary share the width left after padding, the
 * icon and the widget frame. addView records the four children by framework id, and onMeasure uses
 * the plain LinearLayout pass until all four are known. After that, it reads the natural text
 * widths and runs the normal pass. When both texts are visible, it then measures them again at
 * exact widths split by thirds of the text space.
 */
package com.hihonor.uikit.hwlistpattern.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

/**
 * {@link LinearLayout} for a preference row that shares the available width
 * between its title and summary texts.
 */
public class HwPreferenceLayout extends LinearLayout {
    /**
     * Set by addView for a child with id android.R.id.icon; the next three fields follow the same
     * pattern with text1, text2 and widget_frame.
     */
    public View iconView;

    public View titleView;

    public View summaryView;

    public View widgetFrame;

    public HwPreferenceLayout(@NonNull Context context, AttributeSet attributeSet) {
        super(context, attributeSet);
    }

    public String getHonorWidgetName() {
        return HwPreferenceLayout.class.getName();
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Measuring depends on all four children that addView records by id. Until they are all
        // present, only the plain LinearLayout measure is used.
        if (titleView == null || summaryView == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        if (iconView == null || widgetFrame == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }
        // A width spec of 0 is UNSPECIFIED, so these are the natural text widths used for every
        // split below.
        titleView.measure(0, heightMeasureSpec);
        summaryView.measure(0, heightMeasureSpec);
        int titleViewWidth = titleView.getMeasuredWidth();
        int summaryWidth = summaryView.getMeasuredWidth();
        int parentWidth = MeasureSpec.getSize(widthMeasureSpec);
        // The normal pass comes after the natural widths are read because it measures every child
        // again. It also gives the icon and widget frame widths read below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        ViewGroup.LayoutParams titleLayoutParams = titleView.getLayoutParams();
        ViewGroup.LayoutParams summaryLayoutParams = summaryView.getLayoutParams();
        if (!(titleLayoutParams instanceof LinearLayout.LayoutParams)
            || !(summaryLayoutParams instanceof LinearLayout.LayoutParams)) {
            return;
        }
        LinearLayout.LayoutParams titleLinearLayoutParams = (LinearLayout.LayoutParams) titleLayoutParams;
        // titleIndex and summaryIndex are height specs built from the parent height spec minus
        // vertical padding and that view's own margins.
        int titleIndex = ViewGroup.getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom()
            + titleLinearLayoutParams.topMargin + titleLinearLayoutParams.bottomMargin, titleLinearLayoutParams.height);
        LinearLayout.LayoutParams summaryLinearLayoutParams = (LinearLayout.LayoutParams) summaryLayoutParams;
        int summaryIndex = ViewGroup.getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom()
            + summaryLinearLayoutParams.topMargin + summaryLinearLayoutParams.bottomMargin,
            summaryLinearLayoutParams.height);
        int iconViewWidth = iconView.getMeasuredWidth();
        int widgetFrameWidth = widgetFrame.getMeasuredWidth();

        // 最长的文本占用的最大比例为2/3
        int maxTextWidth = (parentWidth - getPaddingStart() - getPaddingEnd()
            - iconViewWidth - widgetFrameWidth) * 2 / 3;
        // 文本可用的总宽度
        int maxWidth = parentWidth - getPaddingStart() - getPaddingEnd()
            - iconViewWidth - widgetFrameWidth;
        // If either text is not visible, the result of the normal pass stands.
        if (titleView.getVisibility() == View.VISIBLE && summaryView.getVisibility() == View.VISIBLE) {
            // With the example, a 250 title becomes 200 and the summary 100; the overflow branch
            // then matches neither of its cases, so this split is kept.
            if (titleViewWidth > maxTextWidth) {
                titleView.measure(
                    MeasureSpec.makeMeasureSpec(maxTextWidth, MeasureSpec.EXACTLY), titleIndex);
                summaryView.measure(MeasureSpec.makeMeasureSpec(maxWidth - maxTextWidth, MeasureSpec.EXACTLY),
                    summaryIndex);
            }
            if (titleViewWidth + summaryWidth > maxWidth) {
                // 标题宽度介于1/3和2/3之间时，标题按实际宽度测量，摘要占剩余宽度
                if (titleViewWidth > maxWidth - maxTextWidth && titleViewWidth <= maxTextWidth) {
                    measureChildrenHeights(widthMeasureSpec, titleViewWidth, maxWidth - titleViewWidth);
                }
                // 标题宽度不超过1/3时，标题占1/3，摘要占2/3
                if (titleViewWidth <= maxWidth - maxTextWidth) {
                    measureChildrenHeights(widthMeasureSpec, maxWidth - maxTextWidth, maxTextWidth);
                }
            } else {
                // 总宽度未超出时，若摘要超过1/3，摘要按实际宽度测量，标题占剩余宽度
                if (summaryWidth > maxWidth - maxTextWidth) {
                    titleView.measure(MeasureSpec
                            .makeMeasureSpec(maxWidth - summaryWidth, MeasureSpec.EXACTLY),
                        titleIndex);
                    summaryView.measure(MeasureSpec.makeMeasureSpec(summaryWidth, MeasureSpec.EXACTLY),
                        summaryIndex);
                }
            }
        }
    }

    /**
     * Measures both texts at the given exact widths with unspecified height. Then it measures the
     * icon and widget frame using the taller text height as an exact height and sets this layout's
     * measured dimension. It expects all four views to be known, as onMeasure checks before
     * calling it.
     */
    public final void measureChildrenHeights(int widthMeasureSpec, int titleTextWidth, int summaryTextWidth) {
        int titSpec = MeasureSpec.makeMeasureSpec(titleTextWidth, MeasureSpec.EXACTLY);
        titleView.measure(titSpec, 0);

        int summarySpec = MeasureSpec.makeMeasureSpec(summaryTextWidth, MeasureSpec.EXACTLY);
        summaryView.measure(summarySpec, 0);
        View titleChild = titleView.getMeasuredHeight() > summaryView.getMeasuredHeight() ?
            titleView : summaryView;
        int titleChildSpec = MeasureSpec.makeMeasureSpec(titleChild.getMeasuredHeight(), MeasureSpec.EXACTLY);
        iconView.measure(0, titleChildSpec);
        widgetFrame.measure(0, titleChildSpec);
        setMeasuredDimension(widthMeasureSpec, titleChildSpec);
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        super.addView(child, index, params);
        if (child == null) {
            return;
        }

        // Inflated children also pass through here, so the views are recorded as XML content is
        // added. findViewById returns the first match in the subtree for each id.
        switch (child.getId()) {
            case android.R.id.icon:
                iconView = findViewById(android.R.id.icon);
                break;
            case android.R.id.text1:
                titleView = findViewById(android.R.id.text1);
                break;
            case android.R.id.text2:
                summaryView = findViewById(android.R.id.text2);
                break;
            case android.R.id.widget_frame:
                widgetFrame = findViewById(android.R.id.widget_frame);
                break;
            default:
                break;
        }
    }
}
