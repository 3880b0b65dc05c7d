/*
 * A horizontal LinearLayout that splits the available width between a title frame and a detail
 * frame. addView keeps references to the icon, title, detail and widget frames as they are added,
 * along with the text and image views taken from them by child position. onMeasure first measures
 * title and detail at their natural widths, then lets LinearLayout measure everything. It then
 * re-measures both with exact widths chosen by the rules below, stretches the widget frame to the
 * final height, and sets the measured size. The custom measurement needs all four frames to be
 * present.
 */
package com.hihonor.uikit.hwlistpattern.widget;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.hihonor.quickengine.HwWidgetLogger;
import com.hihonor.uikit.hwimageview.widget.HwImageView;
import com.hihonor.uikit.hwlistpattern.R;
import com.hihonor.uikit.hwtextview.widget.HwTextView;

/**
 * Preference布局，按可用宽度分配标题区和详情区的宽度。
 * <p>标题和详情的宽度之和不超过可用宽度时，标题按预布局宽度占用空间，详情占用剩余宽度。
 * <p>超过可用宽度时，以默认宽度（标题：2/3宽度；详情：1/3宽度）为参考分配空间。
 */
public class HwAutoPreferenceLayout extends LinearLayout {
    private static final String TAG = "HwAutoPreferenceLayout";

    /**
     * Each frame stays null until a child with the matching id is added.
     */
    public View iconFrame;
    public View titleFrame;
    public View detailFrame;
    public View widgetFrame;

    /**
     * These are read by position from their frames: title is child 1 and summary is child 2 of the
     * title frame, and each image is child 0 of its frame.
     */
    public HwTextView titleText;
    public HwTextView summaryText;
    public HwImageView iconView;
    public HwImageView widgetImage;

    /**
     * 构造方法，由系统调用。
     *
     * @param context 应用上下文
     * @param attrs 资源属性AttributeSet
     */
    public HwAutoPreferenceLayout(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void addView(View child, int index, ViewGroup.LayoutParams params) {
        // A null child is logged and ignored instead of being passed on to ViewGroup.
        if (child == null) {
            HwWidgetLogger.error(TAG, "Cannot add a null child view to a ViewGroup", null);
            return; // 不抛出NullPointerException
        }
        super.addView(child, index, params);

        int childId = child.getId();
        if (childId == R.id.hwlistpattern_icon_frame) {
            iconFrame = findViewById(childId);
        } else if (childId == R.id.hwlistpattern_title_frame) {
            titleFrame = findViewById(childId);
        } else if (childId == R.id.hwlistpattern_detail) {
            detailFrame = findViewById(childId);
        } else if (childId == android.R.id.widget_frame) {
            widgetFrame = findViewById(android.R.id.widget_frame);
        } else {
            // Children with other ids return here without recomputing the inner views.
            return;
        }

        // The inner views are looked up again whenever any known frame is added, so they fill in
        // once their frame exists.
        if (titleFrame instanceof LinearLayout) {
            LinearLayout title = (LinearLayout) titleFrame;
            titleText = (HwTextView) title.getChildAt(1);
            summaryText = (HwTextView) title.getChildAt(2);
        }
        if (iconFrame instanceof FrameLayout) {
            FrameLayout iconFrame1 = (FrameLayout) iconFrame;
            iconView = (HwImageView) iconFrame1.getChildAt(0);
        }
        if (widgetFrame instanceof LinearLayout) {
            LinearLayout widgetFrame1 = (LinearLayout) widgetFrame;
            widgetImage = (HwImageView) widgetFrame1.getChildAt(0);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 子View未全部就绪时按LinearLayout默认方式测量
        if (titleFrame == null || detailFrame == null || iconFrame == null || widgetFrame == null) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
            return;
        }

        /* 内容非空时，预测量时显示 */
        if (titleText != null && titleText.getText().length() != 0) {
            titleText.setVisibility(VISIBLE);
        }
        if (summaryText != null && summaryText.getText().length() != 0) {
            summaryText.setVisibility(VISIBLE);
        }
        if (iconView != null && iconView.getDrawable() != null) {
            iconView.setVisibility(VISIBLE);
        }
        if (widgetImage != null && widgetImage.getDrawable() != null) {
            widgetImage.setVisibility(VISIBLE);
        }

        final int width = MeasureSpec.getSize(widthMeasureSpec);
        // UNSPECIFIED mode lets the title and detail report their natural widths, whatever the
        // actual space.
        int textWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.UNSPECIFIED);
        titleFrame.measure(textWidthSpec, heightMeasureSpec);
        // forceLayout discards the detail frame's cached measurement so measure really recomputes
        // it.
        detailFrame.forceLayout();
        detailFrame.measure(textWidthSpec, heightMeasureSpec);
        final int titleWidth = titleFrame.getMeasuredWidth();
        final int detailWidth = detailFrame.getMeasuredWidth();

        // LinearLayout's pass supplies the icon and widget frame widths used below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        final int iconWidth = iconFrame.getVisibility() == GONE ? 0 : iconFrame.getMeasuredWidth();
        final int widgetMinWidth = widgetFrame.getMeasuredWidth();
        int horizontalPadding = getPaddingStart() + getPaddingEnd();

        Resources resources = getContext().getResources();
        int lMargin = resources.getDimensionPixelSize(R.dimen.magic_dimens_element_horizontal_large);
        // For example, width 1080, padding 48 on each side, icon 120, widget 96 and lMargin 24
        // give canUseWidth 744. The same values give a default detail length of 216 and a default
        // title length of 528.
        final int canUseWidth = width - horizontalPadding - iconWidth - widgetMinWidth - lMargin;
        final int defDetailLen = width / 3 - getPaddingEnd() - widgetMinWidth;
        final int defTitleLen = width * 2 / 3 - getPaddingStart() - iconWidth - lMargin;

        // If either frame is hidden, LinearLayout's own measurement stands.
        if (titleFrame.getVisibility() != VISIBLE || detailFrame.getVisibility() != VISIBLE) {
            return;
        }
        int finalTitleWidth;
        int finalDetailWidth;
        if (titleWidth + detailWidth <= canUseWidth) {
            // When both fit, the title keeps its natural width and the detail gets all the rest,
            // which may be more than it needs.
            finalTitleWidth = titleWidth;
            finalDetailWidth = canUseWidth - titleWidth;
        } else {
            // With canUseWidth 744: title 600 and detail 300 give 504/240; title 600 and detail
            // 200 give 544/200; title 300 and detail 600 give 300/444.
            if (titleWidth >= defTitleLen && detailWidth >= defDetailLen) {
                // Both sides are long, so the title is capped at its default share and the detail
                // takes the rest.
                finalTitleWidth = defTitleLen;
                finalDetailWidth = canUseWidth - finalTitleWidth;
            } else if (titleWidth >= defTitleLen) {
                // Only the title is long, so the detail keeps its natural width and the title gets
                // what remains.
                finalDetailWidth = detailWidth;
                finalTitleWidth = canUseWidth - finalDetailWidth;
            } else {
                // The title is under its default share, so it keeps its width and the detail takes
                // what remains.
                finalTitleWidth = titleWidth;
                finalDetailWidth = canUseWidth - finalTitleWidth;
            }
        }

        textWidthSpec = MeasureSpec.makeMeasureSpec(finalTitleWidth, MeasureSpec.EXACTLY);
        // A height spec of 0 is UNSPECIFIED, so the heights come out natural for the new widths.
        titleFrame.measure(textWidthSpec, 0);
        textWidthSpec = MeasureSpec.makeMeasureSpec(finalDetailWidth, MeasureSpec.EXACTLY);
        detailFrame.measure(textWidthSpec, 0);

        // 计算高度
        boolean isIconVisible = iconView.getVisibility() == VISIBLE;
        final int iconHeight = iconView.getMeasuredHeight();
        final int contentHeight = titleFrame.getMeasuredHeight() > detailFrame.getMeasuredHeight()
                ? titleFrame.getMeasuredHeight()
                : detailFrame.getMeasuredHeight();

        final int verticalPadding = getPaddingBottom() + getPaddingTop();
        // The row height is the taller of the content and the icon, if the icon is visible, plus
        // vertical padding. It is raised to the suggested minimum. For example, content 100, a
        // visible icon of 120 and padding 32 give 152.
        int finalHeight = ((!isIconVisible) || iconHeight <= contentHeight ? contentHeight : iconHeight)
                + verticalPadding;
        if (finalHeight <= getSuggestedMinimumHeight()) {
            finalHeight = getSuggestedMinimumHeight();
        }
        final int widgetWidth = widgetFrame.getMeasuredWidth();
        // The widget frame is re-measured to fill the row's inner height at its current width.
        widgetFrame.measure(MeasureSpec.makeMeasureSpec(widgetWidth, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(finalHeight - verticalPadding, MeasureSpec.EXACTLY));

        setMeasuredDimension(widthMeasureSpec, MeasureSpec.makeMeasureSpec(finalHeight, MeasureSpec.AT_MOST));
    }

    /**
     * 获取对象名。
     *
     * @return 所属Widget名
     */
    public String getHonorWidgetName() {
        // Returns the fully qualified class name.
        return HwAutoPreferenceLayout.class.getName();
    }
}
