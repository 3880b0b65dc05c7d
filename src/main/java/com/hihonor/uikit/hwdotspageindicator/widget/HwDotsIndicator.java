/*
 * Draws a page indicator, either as a row or column of dots with one selected dot or, when dotMode
 * is false, as a current/total text label. State lives in public fields. onMeasure sizes the
 * thickness from margins, padding and dot or text height, updateLayout computes dot centres or the
 * text origin, and updateIndicator places the selected dot or rebuilds the label. onDraw only
 * paints those precomputed values, so changes to count, selection or direction go through
 * updateLayout or updateIndicator before invalidate.
 */
package com.hihonor.uikit.hwdotspageindicator.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Interpolator;

import androidx.annotation.NonNull;

import com.hihonor.quickengine.HwWidgetLogger;
import com.hihonor.quickengine.ThemeContextHelper;
import com.hihonor.uikit.hwdotspageindicator.R;

import java.util.Locale;

/**
 * HwDotsIndicator
 */
public class HwDotsIndicator extends View {
    private static final int DEFAULT_ALPHA_SIZE = 255;

    /**
     * Zero-based selected page; updateIndicator ignores it when it falls outside the dot centre
     * array.
     */
    public int currentPage;

    public int previousPage;

    // Elasticity location info.
    public float selectedX;

    public float selectedY;

    public float centerY;

    public float verticalCenterX;

    // Text location info.
    public float textX;

    public float textY;

    public float textWidth;

    public Paint unselectedPaint;

    public Paint selectedPaint;

    public Paint textPaint;

    public Paint.FontMetrics fontMetrics;

    /**
     * Dot centres along the scroll axis, reallocated with pageCount entries by updateLayout; only
     * the array for the current direction is filled.
     */
    public float[] dotCentersX;

    public float[] dotCentersY;

    public int unselectedColor;

    public int selectedColor;

    public int textColor;

    public int textSize;

    public ValueAnimator animator;

    public float startPosition;

    public float endPosition;

    public int duration;

    public Interpolator interpolator;

    public boolean isAnimating = false;

    // Information about the display mode.
    public int pageCount = 0;

    public int scrollDirection;

    // Display coordinate offset.
    public int dotGap;

    public int topMargin;

    public boolean dotMode;

    public int bottomMargin;

    public int dotWidth;

    public int dotDiameter;

    /**
     * Radius for unselected dots; the selected dot uses dotDiameter / 2 instead.
     */
    public float dotRadius;

    public float textHeight;

    public String indicatorText;

    // Whether to consider the RTL layout.
    public boolean rtlEnable = true;

    // Set by the hosting HnDotsIndicator when it falls back to this view.
    public boolean shouldDowngrade;

    public int selectedDotSize;

    public int totalHeight;

    public float fromAlpha;

    public float toAlpha;

    public int alphaDuration;

    public Interpolator alphaInterpolator;

    /**
     * HwDotsIndicator
     *
     * @param context context
     * @param attrs attrs
     * @param defStyle defStyle
     */
    public HwDotsIndicator(@NonNull Context context, AttributeSet attrs, int defStyle) {
        // View receives the context returned by ThemeContextHelper.wrapContext for this defStyle
        // and the indicator theme, not the caller's context directly.
        super(ThemeContextHelper.wrapContext(context, defStyle, R.style.Theme_Magic_HwDotsPageIndicator),
            attrs, defStyle); }

    /**
     * getHonorWidgetName
     *
     * @return widget class name
     */
    public String getHonorWidgetName() {
        return HwDotsIndicator.class.getName();
    }
    public final boolean isRtl() {
        // Counts as right-to-left when the default language code contains ar, fa, iw, ug or ur, or
        // when the view's layout direction is RTL.
        String language = Locale.getDefault().getLanguage();
        boolean isAr = language.contains("ar")
                || language.contains("fa")
                || language.contains("iw");
        boolean isUg = language.contains("ug")
                || language.contains("ur");
        boolean isRtlLayout = getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
        return isAr || isUg || isRtlLayout;
    }

    // Direction 0 means horizontal scrolling.
    public final boolean isHorizontal() { return scrollDirection == 0; }

    /**
     * get indicator scroll direction
     * @return int Direction
     */
    public int getScrollDirection() {
        return scrollDirection;
    }

    /**
     * Thickness across the scroll axis; in text mode the text height is rounded, so 17.6 with
     * margins of 4 and no padding gives 26.
     */
    private int getDesiredHeight() {
        int desired;
        if (dotMode) {
            desired = topMargin + dotDiameter + bottomMargin + getPaddingTop()
                    + getPaddingBottom();
        } else {
            desired = topMargin + bottomMargin + (int) (textHeight + 0.5f) + getPaddingTop()
                    + getPaddingBottom();
        }
        return desired;
    }

    private int getDesiredWidth() {
        // Length of the dot run along the scroll axis. With 3 pages, dotWidth 8, dotDiameter 8 and
        // dotGap 4: 24 + 8 - 8 + 8 = 32.
        return pageCount * dotWidth + dotDiameter - dotWidth + (pageCount - 1) * dotGap;
    }

    public final void updateLayout() {
        if (dotMode) {
            if (isHorizontal()) {
                // Centres the run inside the padded content; the first centre lies half a diameter
                // past the run start, and each next one lies dotWidth + dotGap further on.
                float baseLineX = getPaddingLeft() + (getWidth() - getPaddingLeft()
                    - getPaddingRight() - getDesiredWidth()) / 2.0f;
                float firstCx = baseLineX + dotDiameter / 2.0f;
                dotCentersX = new float[pageCount];
                for (int i = 0; i < pageCount; i++) {
                    dotCentersX[i] = firstCx + i * (dotWidth + dotGap);
                }
                // The dots' shared cross-axis centre sits mid-band between the top and bottom
                // margins, after top padding.
                centerY = getPaddingTop() + (dotDiameter + topMargin + bottomMargin) / 2.0f;
                updateIndicator();
            } else {
                float baseLineY = getPaddingTop() + (getHeight() - getPaddingTop()
                        - getPaddingBottom() - getDesiredWidth()) / 2.0f;
                float firstCY = baseLineY + dotDiameter / 2.0f;
                dotCentersY = new float[pageCount];
                for (int i = 0; i < pageCount; i++) {
                    dotCentersY[i] = firstCY + i * (dotWidth + dotGap);
                }
                verticalCenterX = getPaddingLeft() + (dotDiameter + topMargin + bottomMargin) / 2.f;
                updateIndicator();
            }
        } else {
            // textY turns the band's vertical centre into a baseline by adding half the text
            // height and subtracting fontMetrics.bottom, so fontMetrics must be set before a
            // text-mode layout.
            textX = getPaddingLeft() + (getWidth() - getPaddingLeft() - getPaddingRight())
                    / 2.0f;
            textY = getPaddingTop() + (topMargin + textHeight + bottomMargin) / 2.0f
                    + textHeight / 2.0f - fontMetrics.bottom;
            updateIndicator();
        }
    }

    public final void updateIndicator() {
        if (!dotMode) {
            if (isRtl()) {
                // The label order flips in RTL: page 2 of 5 reads 5/2 instead of 2/5.
                indicatorText = pageCount + "/" + (currentPage + 1);
            } else {
                indicatorText = (currentPage + 1) + "/" + pageCount;
            }
            return;
        }
        // Mirrored dot for RTL: with 5 pages, page 1 maps to dot 3.
        int index = pageCount - 1 - currentPage;
        float[] dotCenters = isHorizontal() ? dotCentersX : dotCentersY;
        // Any page or mirrored index outside the centre array ends the call, leaving the selected
        // dot where it was.
        if (pageCount <= 0 || index < 0 || index >= dotCenters.length
                || currentPage < 0 || currentPage >= dotCenters.length) {
            return;
        }

        float current;
        if (rtlEnable && isRtl()) {
            current = dotCenters[index];
        } else {
            current = dotCenters[currentPage];
        }
        if (isHorizontal()) {
            selectedX = current;
        } else {
            selectedY = current;
        }
        if (previousPage != currentPage && previousPage < pageCount) {
            if (rtlEnable && isRtl()) {
                float previous = dotCenters[pageCount - 1 - previousPage];
            } else {
                float previous = dotCenters[previousPage];
            }
        }
    }
    /**
     * onMeasure
     *
     * @param widthMeasureSpec widthMeasureSpec
     * @param heightMeasureSpec heightMeasureSpec
     */
    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // desiredHeight is the thickness: height when horizontal, width when vertical. The
        // scroll-axis size comes straight from its spec. The thickness takes the spec size under
        // EXACTLY, is capped by it under AT_MOST, and otherwise keeps the desired value.
        boolean horizontal = isHorizontal();
        int desiredHeight = getDesiredHeight();
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);

        switch (MeasureSpec.getMode(heightMeasureSpec)) {
            case MeasureSpec.EXACTLY:
                desiredHeight = horizontal ? heightSize : widthSize;
                break;
            case MeasureSpec.AT_MOST:
                desiredHeight = horizontal ? Math.min(heightSize, desiredHeight)
                    : Math.min(widthSize, desiredHeight);
                break;
            default:
                break;
        }
        setMeasuredDimension(horizontal ? widthSize : desiredHeight,
                horizontal ? desiredHeight : heightSize);
        updateLayout();

    }

    /**
     * onSizeChanged
     *
     * @param w w
     * @param h h
     * @param oldw oldw
     * @param oldh oldh
     */
    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        setMeasuredDimension(w, h);
        updateLayout();
    }

    /**
     * onDraw
     *
     * @param canvas canvas
     */
    @Override
    public final void onDraw(@NonNull Canvas canvas) {
        // With no pages nothing is drawn, so the centre arrays are never indexed while empty.
        if (pageCount <= 0) {
            return;
        }
        if (!dotMode) {
            if (canvas == null) {

                    HwWidgetLogger.d("HwDotsIndicator", "drawNumText, the canvas is null.");

            } else {
                canvas.drawText(indicatorText, textX, textY, textPaint);
            }
        } else {
            if (canvas == null) {
                HwWidgetLogger.d("HwDotsIndicator", "drawUnselected, the canvas is null.");
            } else {
                // Every dot is drawn unselected first; the selected dot is then painted over its
                // slot with full alpha.
                for (int i = 0; i < pageCount; i++) {
                    if (isHorizontal()) {
                        canvas.drawCircle(dotCentersX[i], centerY, dotRadius, unselectedPaint);
                    } else {
                        canvas.drawCircle(verticalCenterX, dotCentersY[i], dotRadius, unselectedPaint);
                    }
                }
            }
            if (canvas == null) {
                HwWidgetLogger.d("HwDotsIndicator", "drawSelected, the canvas is null.");
            } else {
                selectedPaint.setAlpha(DEFAULT_ALPHA_SIZE);
                if (isHorizontal()) {
                    canvas.drawCircle(selectedX, centerY, dotDiameter / 2.f, selectedPaint);
                } else {
                    canvas.drawCircle(verticalCenterX, selectedY, dotDiameter / 2.f, selectedPaint);
                }
            }
        }
    }

    /**
     * setPageCount Set the indicator number.
     *
     * @param pageCount pages count
     */
    public void setPageCount(int pageCount) {
        if (pageCount == this.pageCount || this.pageCount < 0) {
            return;
        }
        // Centres are rebuilt for the new count, and relayout is requested because the desired
        // length changes.
        this.pageCount = pageCount;
        updateLayout();
        requestLayout();
        invalidate();
    }

    /**
     * setSelectedPage select indicator by position.
     *
     * @param pageIndex page index
     */
    public void setSelectedPage(int pageIndex) {
        // Reselecting the current page, or selecting with no pages, is ignored. pageIndex is not
        // range-checked: an out-of-range value is still stored, but in dot mode updateIndicator
        // then leaves the selected dot unmoved.
        if (pageIndex == currentPage || pageCount == 0) {
            return;
        }
        previousPage = currentPage;
        currentPage = pageIndex;
        updateIndicator();
        invalidate();
    }

    /**
     * set rtl layout is enabled
     *
     * @param rtlEnable whether rtl layout is enabled, default enabled
     */
    public void setRtlEnable(boolean rtlEnable) {
        // Only a redraw is requested; selectedX and selectedY keep their values until
        // updateIndicator runs again.
        this.rtlEnable = rtlEnable;
        invalidate();
    }

    /**
     * setScrollDirection Sets the direction of the sliding indicator.
     *
     * @param orientation Slide direction Horizontal sliding and vertical sliding, adjust and modify
     *                    the location of indicators according to the slide direction.
     */
    public void setScrollDirection(int orientation) {
        // 0 means horizontal and any other value vertical. Dot positions are rebuilt for the new
        // direction and a relayout is requested.
        scrollDirection = orientation;
        // Text mode needs no rebuild here, since the text position does not depend on direction;
        // it is recomputed on the next measure.
        if (dotMode) {
            updateLayout();
        }
        requestLayout();
        invalidate();
    }
}
