/*
 * Shows a pager position either as a row or column of dots drawn through a fusion view child, or
 * as "current/total" text painted in onDraw; on SDK levels below TIRAMISU it instead embeds a
 * configured HwDotsIndicator child and forwards most calls to it. initAttributes runs once from
 * the constructor and either builds that fallback or derives dot or text sizes. onMeasure and
 * onSizeChanged call calculateDotPositions to fill dotXs or dotYs. While layoutReady is false,
 * onLayout then adds a fresh fusion view and combineData creates one ball per page plus the named
 * selected balls. Most setters change state and call relayoutChildren, which drops the fusion
 * view, clears layoutReady and requests layout so the balls are rebuilt; scroll and selection
 * calls only move named balls.
 */
package com.hihonor.uikit.hwdotspageindicator.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.view.animation.Interpolator;
import android.widget.FrameLayout;

import androidx.annotation.ColorInt;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;

import com.hihonor.hnanimscene.AnimScene;
import com.hihonor.hnanimscene.ParameterInvalidException;
import com.hihonor.quickengine.HwWidgetLogger;
import com.hihonor.quickengine.NaviPointEffect;
import com.hihonor.quickengine.Utils;
import com.hihonor.uikit.hwdotspageindicator.R;
import com.dorbebex.vieweffect.hnfusioneffect.HnFusionView;

import java.util.ArrayList;
import java.util.Locale;

public class HnDotsIndicator extends FrameLayout {
    private static final String TAG = "HnDotsIndicator";
    /**
     * Multiplies dotGap in every position and width formula. Because it is final and 1.0 it leaves
     * the gap unchanged, and the scale checks in hasShadow and isMoveEffectEnabled always pass.
     */
    public final float defaultScale = 1.0f;
    public int numTextColor;
    public float numTextSize;
    public float numTextY;
    public int orientation;
    public boolean rtlEnabled = true;
    public boolean enableMoveEffection = true;
    public int dotType;
    /**
     * Non-null only when initAttributes built the fallback on an older SDK; nearly every public
     * method tests it first and either forwards to it or returns early.
     */
    public HwDotsIndicator downgradeIndicator;
    public int totalHeight;
    /**
     * Radius of the unselected balls, half of dotDiameter; scaledRadius below is this times
     * scaleFactor and sizes the selected balls.
     */
    public float dotRadius;
    public float dotDiameter;
    public boolean showAsDot;
    public float scaledRadius;
    /**
     * Diameter of the selected ball, dotDiameter × scaleFactor in dot mode; it sets the ball box
     * height and, with scaledRadius, the inset of the first dot centre.
     */
    public float selectedDotSize;
    public Paint textPaint;
    public Paint.FontMetrics fontMetrics;
    public float dotGap;
    public int bottomMargin;
    public int topMargin;
    @ColorInt
    public int selectedColor;
    @ColorInt
    public int unselectedColor;
    public HnFusionViewV2 fusionView;
    public int pageCount;
    /**
     * Set once onLayout has built the balls; relayoutChildren and setPageCount clear it so the
     * next onLayout rebuilds them.
     */
    public boolean layoutReady;
    public boolean hasCustomIcon;
    public boolean hasStartAddIcon;
    public boolean hasEndAddIcon;
    /**
     * Allows the extra "current_shadow" ball; see hasShadow for the other conditions it depends
     * on.
     */
    public boolean supportCycle = false;
    public Drawable customIcon;
    /**
     * Touch position in the fusion view's x coordinates, set by setFishEyeEffectTouchX and clamped
     * to the first and last dot in calculateDotPositions.
     */
    public float touchX;
    public boolean touchActive;
    public float centerY;
    public float centerX;
    /**
     * Dot centres along the main axis, one per page, measured from the fusion view's edge; the
     * selected balls are placed from dotXs[0] plus whole steps of the dot pitch.
     */
    public float[] dotXs;
    public float[] dotYs;
    public float[] fishEyeWeights;
    public boolean useCustomIconHeight = true;
    public float scaleFactor;
    public String pageText;
    /**
     * Index of the dot that gets the selected ball; with a custom icon it is one more than the
     * page passed to setSelectedPage, because the icon takes slot 0.
     */
    public int currentPage;
    public float numTextX;
    public float numTextHeight;
    public boolean autoPlay;

    public HnDotsIndicator(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * Attributes are read here, before any measure pass, so sizes and the fallback decision are
     * fixed before onMeasure runs.
     */
    public HnDotsIndicator(Context context, @Nullable AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle, 0);
        initAttributes(context, attrs, defStyle);
    }

    /**
     * Builds a new fusion view on each call and stores it in fusionView. The ball box is width ×
     * height for a horizontal row; for a column the two are swapped, so the same width and height
     * formulas serve both orientations.
     */
    public final void addFusionView() {
        this.fusionView = new HnFusionViewV2(getContext());
        this.fusionView.setShouldRTL(isRtl());
        LayoutParams layoutParams;
        if (isHorizontal()) {
            layoutParams = new LayoutParams((int) getBallDesiredWidth(), (int) getBallDesiredHeight());
        } else {
            layoutParams = new LayoutParams((int) getBallDesiredHeight(), (int) getBallDesiredWidth());
        }
        layoutParams.gravity = 17;
        this.fusionView.setClipChildren(false);
        this.fusionView.setClipToPadding(false);
        addView(this.fusionView, layoutParams);
    }

    /**
     * Vertical extent of the ball box: both paddings, the selected diameter and both margins.
     * Example: no padding, selectedDotSize 12 and margins 6 + 6 give 24.
     */
    private float getBallDesiredHeight() {
        return getPaddingBottom() + getPaddingTop() + this.selectedDotSize + ((float) (this.topMargin + this.bottomMargin));
    }

    /**
     * Length of the ball box along the row. Example with 4 pages, dotDiameter 10, dotGap 8,
     * selectedDotSize 12: gaps 24, dots 64, expansion 2, selected room 24, so 90 for dotType 0;
     * dotType 1 reserves the expansion twice, matching the extra "current_double" ball, giving 92.
     */
    private float getBallDesiredWidth() {
        float dotTotalGaps = (this.pageCount - 1) * this.dotGap * this.defaultScale;
        float dotsWidth = this.pageCount * this.dotDiameter + dotTotalGaps;
        float realMostExpandWidth = this.selectedDotSize - this.dotDiameter;
        float selectedWidth = this.selectedDotSize * 2.0f;
        return this.dotType == 1 ? realMostExpandWidth * 2.0f + dotsWidth + selectedWidth : dotsWidth + realMostExpandWidth + selectedWidth;
    }

    /**
     * Text height is rounded to the nearest pixel by adding 0.5 before truncation, then margins
     * and paddings are added.
     */
    private int getNumberDesiredHeight() {
        return ((int) (this.numTextHeight + 0.5f)) + this.topMargin + this.bottomMargin + getPaddingTop() + getPaddingBottom();
    }

    private int getRealDesiredHeight() {
        return (int) getBallDesiredHeight();
    }

    private int getRealDesiredWidth() {
        return (int) getBallDesiredWidth();
    }

    /**
     * Moves a neighbour ball while the pager scrolls; offset is the fraction of the way from page
     * index to index + 1. With a shadow ball, scrolling past either end is ignored. Offsets of
     * exactly 0.5, 0 or below do nothing here. The pitch between dots is dotGap × defaultScale +
     * dotDiameter.
     */
    public final void updateHorizontalScroll(float offset, int index) {
        if (this.downgradeIndicator != null || !isMoveEffectEnabled()) {
            return;
        }
        if (hasShadow() && index == this.dotXs.length - 1 && offset > 0.0f) {
            return;
        }
        if (hasShadow() && index == 0 && offset < 0.0f) {
            return;
        }
        // Past halfway the ball of the next page (ceil of index + offset) is moved. Example:
        // offset 0.6 gives targetOffset 1 − 0.1 / 2 = 0.95, so that ball sits 0.95 pitches past
        // dot index, just short of its home at 1.0.
        if (offset > 0.5d) {
            int targetPos = (int) Math.ceil(index + offset);
            if (offset < 0.8333333432674408d) {
                float targetOffset = 1.0f - ((offset - 0.5f) / 2.0f);
                HwWidgetLogger.info(TAG, "targetPos = " + targetPos + ", targetOffset = " + targetOffset);
                this.fusionView.updateMinorBallPosition((index + targetOffset) * ((this.defaultScale * this.dotGap) + this.dotDiameter) + this.dotXs[0], this.centerY, String.valueOf(targetPos));
            } else {
                this.fusionView.updateMinorBallPosition(((this.defaultScale * this.dotGap) + this.dotDiameter) * (index + offset) + this.dotXs[0], this.centerY, String.valueOf(targetPos));
                HwWidgetLogger.info(TAG, "targetPos = " + targetPos + ",together");
            }
        } else if (offset < 0.5d && offset > 0.0f) {
            // Before halfway the ball of page index itself moves: offset 0.3 gives (0.5 − 0.3) ×
            // 0.5 = 0.1 pitch past its home, and at 0.5 it is back home.
            if (offset > 0.1666666567325592d) {
                float targetOffset = (float) ((0.5d - offset) * 0.5d);
                HwWidgetLogger.info(TAG, "targetPos = " + index + ", targetOffset = " + targetOffset);
                this.fusionView.updateMinorBallPosition((index + targetOffset) * ((this.defaultScale * this.dotGap) + this.dotDiameter) + this.dotXs[0], this.centerY, String.valueOf(index));
            } else {
                this.fusionView.updateMinorBallPosition((index + offset) * ((this.defaultScale * this.dotGap) + this.dotDiameter) + this.dotXs[0], this.centerY, String.valueOf(index));
                HwWidgetLogger.info(TAG, "targetPos = " + index + ",together");
            }
        }
    }

    /**
     * Same ball motion as updateHorizontalScroll, with dotYs along the column and centerX as the
     * fixed coordinate; the worked numbers there apply unchanged.
     */
    public final void updateVerticalScroll(float offset, int index) {
        if (this.downgradeIndicator != null || !isMoveEffectEnabled()) {
            return;
        }
        if (hasShadow() && index == this.dotYs.length - 1 && offset > 0.0f) {
            return;
        }
        if (hasShadow() && index == 0 && offset < 0.0f) {
            return;
        }
        if (offset > 0.5d) {
            int targetPos = (int) Math.ceil(index + offset);
            if (offset < 0.8333333432674408d) {
                float targetOffset = 1.0f - ((offset - 0.5f) / 2.0f);
                HwWidgetLogger.info(TAG, "targetPos = " + targetPos + ", targetOffset = " + targetOffset);
                this.fusionView.updateMinorBallPosition(this.centerX, (index + targetOffset) * ((this.defaultScale * this.dotGap) + this.dotDiameter) + this.dotYs[0], String.valueOf(targetPos));
            } else {
                this.fusionView.updateMinorBallPosition(this.centerX, ((this.defaultScale * this.dotGap) + this.dotDiameter) * (index + offset) + this.dotYs[0], String.valueOf(targetPos));
                HwWidgetLogger.info(TAG, "targetPos = " + targetPos + ",together");
            }
        } else if (offset < 0.5d && offset > 0.0f) {
            if (offset > 0.1666666567325592d) {
                float targetOffset = (float) ((0.5d - offset) * 0.5d);
                HwWidgetLogger.info(TAG, "targetPos = " + index + ", targetOffset = " + targetOffset);
                this.fusionView.updateMinorBallPosition(this.centerX, (index + targetOffset) * ((this.defaultScale * this.dotGap) + this.dotDiameter) + this.dotYs[0], String.valueOf(index));
            } else {
                this.fusionView.updateMinorBallPosition(this.centerX, (index + offset) * ((this.defaultScale * this.dotGap) + this.dotDiameter) + this.dotYs[0], String.valueOf(index));
                HwWidgetLogger.info(TAG, "targetPos = " + index + ",together");
            }
        }
    }

    /**
     * Fills dotXs or dotYs from the current sizes, or computes the text anchor in number mode, and
     * refreshes pageText. It runs on every measure and size change, so any fish-eye layout is
     * recomputed from the even spacing each time.
     */
    public final void calculateDotPositions() {
        if (this.downgradeIndicator != null) {
            return;
        }
        if (this.showAsDot) {
            if (isHorizontal()) {
                this.dotXs = new float[this.pageCount];
                for (int i = 0; i < this.pageCount; i++) {
                    // Even spacing from an inset of selectedDotSize + scaledRadius. Example: pitch
                    // 18, selectedDotSize 12, scaledRadius 6 place centres at 18, 36, 54 and so
                    // on.
                    this.dotXs[i] = ((this.dotGap * this.defaultScale) + this.dotDiameter) * i + (this.selectedDotSize + this.scaledRadius);
                }
                // The balls sit halfway down the ball box, which is the fusion view's height in a
                // horizontal row.
                this.centerY = getBallDesiredHeight() / 2.0f;
                updatePageText();
                HwWidgetLogger.info(TAG, "calculateFishEyeEffect " + this.touchActive + ", mTouchX = " + this.touchX);
                if (isHorizontal() && this.touchActive) {
                    // Fish-eye effect: redistribute the dots around the touch position.
                    int length = this.dotXs.length - 1;
                    // Clamping keeps the touch inside the row, so the weights below are measured
                    // from a point between the first and last dot.
                    if (this.touchX <= this.dotXs[0]) {
                        this.touchX = this.dotXs[0];
                    } else if (this.touchX >= this.dotXs[this.dotXs.length - 1]) {
                        this.touchX = this.dotXs[this.dotXs.length - 1];
                    }
                    this.fishEyeWeights = new float[this.pageCount];
                    int aboveMiddleIndex = 0;
                    for (int i = 0; i < this.dotXs.length; i++) {
                        // Each weight is the distance from the touch raised to 0.6, so weights
                        // grow more slowly than distance.
                        this.fishEyeWeights[i] = (float) Math.pow(Math.abs(this.touchX - this.dotXs[i]), 0.6000000238418579d);
                        // aboveMiddleIndex ends as the last dot at or before the touch; the last
                        // dot counts when the touch is clamped onto it.
                        if (i < this.dotXs.length - 1 && this.dotXs[i] <= this.touchX && this.touchX < this.dotXs[i + 1]) {
                            aboveMiddleIndex = i;
                        } else if (i == this.dotXs.length - 1 && this.dotXs[i] <= this.touchX) {
                            aboveMiddleIndex = i;
                        }
                    }
                    // Ratio of the row's span to the sum of the end weights, passed to
                    // Utils.scaleOffset for every dot.
                    float middle = (this.dotXs[length] - this.dotXs[0]) / (this.fishEyeWeights[0] + this.fishEyeWeights[length]);
                    for (int i = 0; i < this.dotXs.length; i++) {
                        // Dots up to the touch are placed from the first dot's weight and
                        // position, the rest from the last dot's, so both end dots keep their
                        // place.
                        if (i <= aboveMiddleIndex) {
                            this.dotXs[i] = Utils.scaleOffset(this.fishEyeWeights[0], this.fishEyeWeights[i], middle, this.dotXs[0]);
                        } else {
                            this.dotXs[i] = Utils.scaleOffset(this.fishEyeWeights[i], this.fishEyeWeights[length], middle, this.dotXs[length]);
                        }
                    }
                }
            } else {
                this.dotYs = new float[this.pageCount];
                for (int i = 0; i < this.pageCount; i++) {
                    this.dotYs[i] = ((this.dotGap * this.defaultScale) + this.dotDiameter) * i + (this.selectedDotSize + this.scaledRadius);
                }
                // For a column the fusion view's width is the ball box height, so half of it
                // centres the balls across the column.
                this.centerX = getBallDesiredHeight() / 2.0f;
                updatePageText();
            }
        } else {
            int paddingLeft = getPaddingLeft();
            // Number mode centres the text horizontally between the paddings; the paint is set to
            // centre alignment to match.
            this.numTextX = ((getWidth() - getPaddingRight() - paddingLeft) / 2.0f) + paddingLeft;
            float paddingTop = getPaddingTop();
            // Baseline that centres the text block inside the margins. Example: numTextHeight 20,
            // margins 10 and 10, no top padding, fontMetrics.bottom 4: 10 + 20 − 4 = 26.
            this.numTextY = this.numTextHeight / 2.0f + ((this.topMargin + this.numTextHeight + this.bottomMargin) / 2.0f + paddingTop) - this.fontMetrics.bottom;
            updatePageText();
        }
    }

    /**
     * Pushes colours and radii into the fusion view's engine, then creates every ball from dotXs
     * or dotYs. Positions must already be computed, which onLayout checks before calling. Balls
     * are named: a page's index as text for an unselected dot, plus "current", "current_double"
     * and "current_shadow".
     */
    public final void combineData() {
        HwWidgetLogger.info(TAG, "combineData mPageCount =  " + this.pageCount);
        // Style of the selected (main) balls.
        NaviPointEffect mainEngine = this.fusionView.engine;
        if (mainEngine != null) {
            mainEngine.selectedColor = Color.valueOf(this.selectedColor);
            mainEngine.selectRadius1 = this.scaledRadius;
            Color.valueOf(this.selectedColor);
            mainEngine.selectRadius2 = this.scaledRadius;
            ArrayList mainBallList = mainEngine.selectedBalls;
            if (mainBallList == null) {
                Log.e("NaviPointEffect", "mMainBallList is null");
            } else {
                for (int i = 0; i < mainBallList.size(); i++) {
                    if (mainBallList.get(i) != null) {
                        ((NaviPointEffect.Ball) mainBallList.get(i)).color = Color.valueOf(this.selectedColor);
                        ((NaviPointEffect.Ball) mainBallList.get(i)).radius = this.scaledRadius;
                    }
                }
            }
            // The engine is refreshed after its style fields change so the new colour and radius
            // take effect.
            mainEngine.refresh();
        }
        // Style of the unselected (minor) balls.
        NaviPointEffect minorEngine = this.fusionView.engine;
        if (minorEngine != null) {
            minorEngine.unselectedColor = Color.valueOf(this.unselectedColor);
            minorEngine.unselectRadius = this.dotRadius;
            minorEngine.refresh();
        }
        if (isHorizontal()) {
            float[] fArr = this.dotXs;
            if (fArr != null && fArr.length > 0) {
                for (int dot = 0; dot < this.dotXs.length; dot++) {
                    // A custom icon always takes slot 0 and wins over a start add icon there; an
                    // end add icon is used only when no custom icon is set.
                    if (dot == 0 && this.hasCustomIcon) {
                        this.fusionView.addIconView(this.dotXs[dot], this.centerY, this.dotRadius, this.customIcon, this.useCustomIconHeight);
                    } else if ((dot == 0 && this.hasStartAddIcon) || (dot == this.dotXs.length - 1 && this.hasEndAddIcon && !this.hasCustomIcon)) {
                        // The add drawable is tinted with the unselected colour so it matches the
                        // ordinary dots.
                        Drawable addIcon = getResources().getDrawable(R.drawable.icsvg_add_filled);
                        addIcon.setTint(this.unselectedColor);
                        this.fusionView.addIconView(this.dotXs[dot], this.centerY, this.dotRadius, addIcon, false);
                    } else {
                        this.fusionView.createDot(this.dotXs[dot], this.centerY, this.dotRadius, String.valueOf(dot));
                    }
                }
                int current = this.currentPage;
                int selectedDot;
                // An out-of-range currentPage falls back to slot 0 for the selected ball.
                if (current >= 0 && current < this.dotXs.length) {
                    selectedDot = current;
                } else {
                    selectedDot = 0;
                }
                // dotType 1 shows two selected balls on adjacent slots. If current is the last
                // slot or out of range, the pair restarts at 0: with 4 dots and current 3,
                // "current" goes to dotXs[0] and "current_double" to dotXs[1].
                if (this.dotType == 1 && this.dotXs.length > 1) {
                    if (current < 0 || current >= this.dotXs.length - 1) {
                        current = 0;
                    }
                    this.fusionView.createDot(this.dotXs[current + 1], this.centerY, this.scaledRadius, "current_double");
                    selectedDot = current;
                }
                this.fusionView.createDot(this.dotXs[selectedDot], this.centerY, this.scaledRadius, "current");
                // The shadow ball starts on top of the selected ball and is restyled with colour
                // value 0.
                if (hasShadow()) {
                    this.fusionView.createDot(this.dotXs[selectedDot], this.centerY, this.scaledRadius, "current_shadow");
                    this.fusionView.updateBallStyle(0, "current_shadow", this.scaledRadius);
                }
            }
        } else {
            float[] fArr4 = this.dotYs;
            if (fArr4 != null && fArr4.length > 0) {
                // The column loop runs to pageCount and never adds icons, so icon flags have no
                // effect in vertical orientation here.
                for (int dot = 0; dot < this.pageCount; dot++) {
                    this.fusionView.createDot(this.centerX, this.dotYs[dot], this.dotRadius, String.valueOf(dot));
                }
                int current = this.currentPage;
                int selectedDot;
                if (current >= 0 && current < this.dotYs.length) {
                    selectedDot = current;
                } else {
                    selectedDot = 0;
                }
                if (this.dotType == 1) {
                    float[] fArr5 = this.dotYs;
                    if (fArr5.length > 1) {
                        if (current < 0 || current >= fArr5.length - 1) {
                            current = 0;
                        }
                        this.fusionView.createDot(this.centerX, fArr5[current + 1], this.scaledRadius, "current_double");
                        selectedDot = current;
                    }
                }
                this.fusionView.createDot(this.centerX, this.dotYs[selectedDot], this.scaledRadius, "current");
                if (hasShadow()) {
                    this.fusionView.createDot(this.centerX, this.dotYs[selectedDot], this.scaledRadius, "current_shadow");
                    this.fusionView.updateBallStyle(0, "current_shadow", this.scaledRadius);
                }
            }
        }
    }

    /**
     * Sets up the paint and margins for number mode. Text height comes from the font metrics,
     * bottom minus top.
     */
    public final void initTextPaint() {
        Resources res = getResources();
        this.numTextSize = (float) res.getDimensionPixelSize(R.dimen.magic_text_size_body2);
        this.totalHeight = res.getDimensionPixelSize(R.dimen.hwdotspageindicator_total_height);
        this.textPaint = new Paint(1);
        this.textPaint.setTextSize(this.numTextSize);
        this.textPaint.setColor(this.numTextColor);
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setTypeface(Typeface.create(res.getString(R.string.magic_text_font_family_regular), 0));
        this.fontMetrics = this.textPaint.getFontMetrics();
        this.numTextHeight = this.fontMetrics.bottom - this.fontMetrics.top;
        // Without a usable total height the resource margin is used; otherwise the text is centred
        // in it, e.g. total 48 and text 20 give margins of 14.
        if (this.totalHeight <= 0) {
            this.topMargin = res.getDimensionPixelSize(R.dimen.hwdotspageindicator_margin_l);
            this.bottomMargin = res.getDimensionPixelSize(R.dimen.hwdotspageindicator_margin_l);
            return;
        }
        this.topMargin = (int) ((((float) this.totalHeight) - this.numTextHeight) / 2.0f);
        this.bottomMargin = this.topMargin;
    }

    /**
     * Reads styled attributes. On SDK levels below TIRAMISU it builds and adds the fallback
     * indicator and returns early, so the dot and text fields of this view keep their defaults. On
     * newer levels it reads colours, icons and sizes, then derives dot metrics or the text paint.
     */
    public final void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.HwDotsPageIndicator, defStyle, 0);
        this.orientation = a.getInt(R.styleable.HwDotsPageIndicator_hnOrientation, 0);
        this.dotType = a.getInt(R.styleable.HwDotsPageIndicator_hnDotType, 0);
        this.autoPlay = a.getBoolean(R.styleable.HwDotsPageIndicator_hwIsAutoPlay, false);
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
            // Older systems fall back to the plain dots indicator.
            a.recycle();
            removeAllViews();
            // The fallback's public fields are filled directly here, mirroring the sizing this
            // class does for itself further down.
            HwDotsIndicator indicator = new HwDotsIndicator(context, attrs, defStyle);
            this.downgradeIndicator = indicator;
            indicator.shouldDowngrade = false;
            TypedArray hwArray = context.obtainStyledAttributes(attrs, R.styleable.HwDotsPageIndicator, defStyle, 0);
            int orientation2 = hwArray.getInt(R.styleable.HwDotsPageIndicator_hnOrientation, 0);
            if (indicator.shouldDowngrade) {
                indicator.scrollDirection = 1;
            } else {
                indicator.scrollDirection = orientation2;
            }
            hwArray.getBoolean(R.styleable.HwDotsPageIndicator_hwIsAutoPlay, false);
            indicator.unselectedColor = hwArray.getColor(R.styleable.HwDotsPageIndicator_hwUnselectedDotColor, ContextCompat.getColor(indicator.getContext(), R.color.magic_control_normal_3));
            indicator.selectedColor = hwArray.getColor(R.styleable.HwDotsPageIndicator_hwSelectedDotColor, ContextCompat.getColor(indicator.getContext(), R.color.magic_accent));
            indicator.dotMode = hwArray.getBoolean(R.styleable.HwDotsPageIndicator_hwIsShowAsDot, true);
            indicator.textColor = hwArray.getColor(R.styleable.HwDotsPageIndicator_hwNumTextColor, ContextCompat.getColor(indicator.getContext(), R.color.magic_selector_text_secondary));
            hwArray.recycle();
            if (indicator.dotMode) {
                Resources res = indicator.getResources();
                if (indicator.isHorizontal()) {
                    indicator.dotDiameter = res.getDimensionPixelSize(R.dimen.hwdotspageindicator_default_dot_size);
                    indicator.dotGap = res.getDimensionPixelSize(R.dimen.hwdotspageindicator_default_gap);
                    indicator.selectedDotSize = res.getDimensionPixelSize(R.dimen.hwdotspageindicator_default_selected_dot_size);
                    indicator.totalHeight = res.getDimensionPixelSize(R.dimen.hwdotspageindicator_total_height);
                } else {
                    indicator.dotDiameter = res.getDimensionPixelSize(R.dimen.hwdotspageindicator_vertical_dot_size);
                    indicator.dotGap = res.getDimensionPixelSize(R.dimen.hwdotspageindicator_vertical_gap);
                    indicator.selectedDotSize = res.getDimensionPixelSize(R.dimen.hwdotspageindicator_vertical_selected_dot_size);
                    indicator.totalHeight = res.getDimensionPixelSize(R.dimen.hwdotspageindicator_vertical_total_height);
                }
                if (indicator.totalHeight <= 0) {
                    indicator.topMargin = res.getDimensionPixelSize(R.dimen.hwdotspageindicator_margin_m);
                    indicator.bottomMargin = res.getDimensionPixelSize(R.dimen.hwdotspageindicator_margin_m);
                } else {
                    // A positive total height centres the selected dot vertically: (total −
                    // selectedDotSize) / 2 on each side.
                    indicator.bottomMargin = indicator.topMargin = (int) ((indicator.totalHeight - indicator.selectedDotSize) / 2.0f);
                }
                indicator.dotRadius = indicator.dotDiameter / 2.0f;
                indicator.unselectedPaint = new Paint(1);
                indicator.unselectedPaint.setColor(indicator.unselectedColor);
                indicator.selectedPaint = new Paint(1);
                indicator.selectedPaint.setColor(indicator.selectedColor);
                new Paint(1).setColor(indicator.selectedColor);
                // Alpha animation values are read from the named scene; on
                // ParameterInvalidException the code uses 0 to 1 alpha over 150 with the platform
                // fast_out_slow_in interpolator.
                try {
                    AnimScene scene = new AnimScene(indicator.getContext(), "anim_dots_page_indicator");
                    AnimScene.TypeValue floatType = AnimScene.TypeValue.TYPE_FLOAT;
                    indicator.fromAlpha = (Float) scene.getValue("dots", "alpha", "fromAlpha", floatType);
                    indicator.toAlpha = (Float) scene.getValue("dots", "alpha", "toAlpha", floatType);
                    indicator.alphaDuration = (Integer) scene.getValue("dots", "alpha", "duration", AnimScene.TypeValue.TYPE_INT);
                    indicator.alphaInterpolator = (Interpolator) scene.getValue("dots", "alpha", "interpolator", AnimScene.TypeValue.TYPE_INTERPOLATOR);
                } catch (ParameterInvalidException e) {
                    HwWidgetLogger.error("HwDotsIndicator", "can't get parameter: " + e.getMessage(), null);
                    indicator.fromAlpha = 0.0f;
                    indicator.toAlpha = 1.0f;
                    indicator.alphaDuration = 150;
                    indicator.alphaInterpolator = AnimationUtils.loadInterpolator(indicator.getContext(), android.R.interpolator.fast_out_slow_in);
                }
            } else {
                Resources res = indicator.getResources();
                indicator.textSize = res.getDimensionPixelSize(R.dimen.magic_text_size_body2);
                indicator.totalHeight = res.getDimensionPixelSize(R.dimen.hwdotspageindicator_total_height);
                indicator.textPaint = new Paint(1);
                indicator.textPaint.setTextSize(indicator.textSize);
                indicator.textPaint.setColor(indicator.textColor);
                indicator.textPaint.setTextAlign(Paint.Align.CENTER);
                indicator.textPaint.setTypeface(Typeface.create(indicator.getResources().getString(R.string.magic_text_font_family_regular), 0));
                Paint.FontMetrics hwFontMetrics = indicator.textPaint.getFontMetrics();
                indicator.fontMetrics = hwFontMetrics;
                indicator.textHeight = hwFontMetrics.bottom - hwFontMetrics.top;
                indicator.topMargin = res.getDimensionPixelSize(R.dimen.hwdotspageindicator_margin_l);
                indicator.bottomMargin = res.getDimensionPixelSize(R.dimen.hwdotspageindicator_margin_l);
            }
            // The fallback wraps its content and is the only child until something else is added.
            addView(this.downgradeIndicator, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
            HwWidgetLogger.info(TAG, "shouldDowngrade true");
            return;
        }
        this.unselectedColor = a.getColor(R.styleable.HwDotsPageIndicator_hwUnselectedDotColor, ContextCompat.getColor(getContext(), R.color.magic_pageindicator_dot_normal));
        this.selectedColor = a.getColor(R.styleable.HwDotsPageIndicator_hwSelectedDotColor, ContextCompat.getColor(getContext(), R.color.magic_accent));
        this.showAsDot = a.getBoolean(R.styleable.HwDotsPageIndicator_hwIsShowAsDot, true);
        this.numTextColor = a.getColor(R.styleable.HwDotsPageIndicator_hwNumTextColor, ContextCompat.getColor(getContext(), R.color.magic_selector_text_secondary));
        // Defaults to 1.2; a value below 1 throws IllegalArgumentException from the constructor,
        // since selected balls would be smaller than unselected ones.
        this.scaleFactor = a.getFloat(R.styleable.HwDotsPageIndicator_hwScaleFactor, 1.2f);
        if (this.scaleFactor < 1.0f) {
            throw new IllegalArgumentException("The scale factor must not be less than 1");
        }
        this.hasStartAddIcon = a.getBoolean(R.styleable.HwDotsPageIndicator_hnHasStartAddIcon, false);
        this.hasEndAddIcon = a.getBoolean(R.styleable.HwDotsPageIndicator_hnHasEndAddIcon, false);
        this.customIcon = a.getDrawable(R.styleable.HwDotsPageIndicator_hnCustomIcon);
        // 0 when the attribute is absent, which later selects the resource default for the
        // orientation.
        this.dotDiameter = (float) a.getDimensionPixelSize(R.styleable.HwDotsPageIndicator_hnDotDiameter, 0);
        if (this.customIcon != null) {
            this.hasCustomIcon = true;
        }
        a.recycle();
        if (this.showAsDot) {
            Resources res = getResources();
            if (isHorizontal()) {
                if (this.dotDiameter <= 0.0f) {
                    this.dotDiameter = (float) res.getDimensionPixelOffset(R.dimen.hwdotspageindicator_default_dot_size);
                }
                this.dotGap = (float) res.getDimensionPixelOffset(R.dimen.hwdotspageindicator_default_gap);
                this.selectedDotSize = (float) res.getDimensionPixelOffset(R.dimen.hwdotspageindicator_default_selected_dot_size);
                this.totalHeight = res.getDimensionPixelOffset(R.dimen.hwdotspageindicator_total_height);
            } else {
                if (this.dotDiameter <= 0.0f) {
                    this.dotDiameter = (float) res.getDimensionPixelOffset(R.dimen.hwdotspageindicator_vertical_dot_size);
                }
                this.dotGap = (float) res.getDimensionPixelOffset(R.dimen.hwdotspageindicator_vertical_gap);
                this.selectedDotSize = (float) res.getDimensionPixelOffset(R.dimen.hwdotspageindicator_vertical_selected_dot_size);
                this.totalHeight = res.getDimensionPixelOffset(R.dimen.hwdotspageindicator_vertical_total_height);
            }
            // The selected size is always derived from the diameter here, e.g. 10 × 1.2 = 12, with
            // dotRadius 5 and scaledRadius 6.
            this.selectedDotSize = this.dotDiameter * this.scaleFactor;
            this.dotRadius = this.dotDiameter / 2.0f;
            this.scaledRadius = this.dotRadius * this.scaleFactor;
            // A positive total height centres the selected ball vertically; otherwise a fixed
            // resource margin is used.
            if (this.totalHeight <= 0) {
                this.topMargin = res.getDimensionPixelSize(R.dimen.hwdotspageindicator_margin_m);
                this.bottomMargin = res.getDimensionPixelSize(R.dimen.hwdotspageindicator_margin_m);
            } else {
                this.topMargin = (int) ((((float) this.totalHeight) - this.selectedDotSize) / 2.0f);
                this.bottomMargin = this.topMargin;
            }
        } else {
            initTextPaint();
        }
    }

    public Drawable getCustomDrawable() {
        return this.customIcon;
    }

    public int getDotType() {
        return this.dotType;
    }

    public String getHonorWidgetName() {
        return HnDotsIndicator.class.getName();
    }

    /**
     * Ball box length from getBallDesiredWidth, used to locate the row inside the view for touch
     * conversion.
     */
    public int getRealWidth() {
        return (int) getBallDesiredWidth();
    }

    public final boolean isHorizontal() {
        return this.orientation == 0;
    }

    /**
     * Sets the engine's animation constant from the smallest of the three radii: a minimum radius
     * of 5 gives 5 × 0.08 / 12.5 = 0.032.
     */
    public final void recoverMinorBallAnimation() {
        HnFusionView hnFusionView = this.fusionView;
        if (hnFusionView != null) {
            NaviPointEffect engine = hnFusionView.engine;
            if (engine != null) {
                engine.animK = Math.min(Math.min(engine.selectRadius1, engine.selectRadius2), engine.unselectRadius) * 0.08f / 12.5f;
                Log.i("NaviPointEffect", "recoverMinorBallAnimation, mK: " + engine.animK);
                engine.refresh();
            }
        }
    }

    /**
     * Forces the balls to be rebuilt. With the fallback it only requests the fallback's layout.
     * Otherwise it does nothing until there are pages and a measured width; then it removes the
     * fusion view, clears layoutReady and recomputes positions, so the next onLayout adds a fresh
     * view and calls combineData.
     */
    public final void relayoutChildren() {
        HwWidgetLogger.info(TAG, "relayoutChildren");
        HwDotsIndicator hwDotsIndicator = this.downgradeIndicator;
        if (hwDotsIndicator != null) {
            hwDotsIndicator.requestLayout();
        } else if (this.pageCount != 0 && getMeasuredWidth() != 0) {
            HnFusionViewV2 hnFusionViewV2 = this.fusionView;
            if (hnFusionViewV2 != null) {
                hnFusionViewV2.removeAllBalls();
                removeView(this.fusionView);
            }
            this.layoutReady = false;
            calculateDotPositions();
            updatePageText();
            requestLayout();
        }
    }

    /**
     * With rtlEnabled false the result is always false. Otherwise a default language code
     * containing any of the listed codes, or a layout direction equal to 1, makes it true.
     */
    public final boolean isRtl() {
        if (!this.rtlEnabled) {
            return false;
        }
        String language = Locale.getDefault().getLanguage();
        boolean noneContainVr = !language.contains("ar") && !language.contains("fa") && !language.contains("iw");
        boolean noneContainUgUr = !language.contains("ug") && !language.contains("ur");
        return !noneContainVr || !noneContainUgUr || getLayoutDirection() == 1;
    }

    /**
     * The shadow ball is used only with cycling on, single selection, no icons and no active
     * fish-eye touch.
     */
    public final boolean hasShadow() {
        return this.supportCycle && this.dotType != 1 && !this.hasCustomIcon && !this.hasStartAddIcon && !this.hasEndAddIcon && !this.touchActive && this.defaultScale == 1.0f;
    }

    /**
     * Scroll motion is off with any icon or while a fish-eye touch is active, because those
     * layouts no longer follow the even pitch the scroll formulas assume.
     */
    public final boolean isMoveEffectEnabled() {
        return this.enableMoveEffection && !this.hasCustomIcon && !this.hasStartAddIcon && !this.hasEndAddIcon && !this.touchActive && this.defaultScale == 1.0f;
    }

    /**
     * Only number mode builds text: currentPage 2 of 5 gives "3/5", and "5/3" in RTL. In dot mode
     * pageText is left as it was.
     */
    public void updatePageText() {
        if (!this.showAsDot) {
            if (isRtl()) {
                this.pageText = this.pageCount + "/" + (this.currentPage + 1);
                return;
            }
            this.pageText = (this.currentPage + 1) + "/" + this.pageCount;
        }
    }

    @Override // android.view.View
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        boolean debugEnabled = HwWidgetLogger.debugEnabled;
        // Text is drawn only in number mode and only with at least one page.
        if (this.pageCount > 0 && !this.showAsDot) {
            if (canvas == null) {
                HwWidgetLogger.warn(TAG, "drawNumText, the canvas is null.");
                return;
            }
            HwWidgetLogger.info(TAG, "drawNumText" + this.pageText + "   " + this.numTextX + "  " + this.numTextY);
            canvas.drawText(this.pageText, this.numTextX, this.numTextY, this.textPaint);
        }
    }

    @Override // android.view.ViewGroup, android.view.View
    public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        boolean debugEnabled = HwWidgetLogger.debugEnabled;
        if (this.downgradeIndicator == null) {
            // A ViewGroup skips onDraw by default; clearing the flag lets the number text be
            // drawn.
            setWillNotDraw(false);
            // Balls are built once per layoutReady cycle and only for two or more pages; if
            // positions are not yet computed, layout returns and retries on the next pass.
            if (this.showAsDot && !this.layoutReady && this.pageCount > 1) {
                if (isHorizontal()) {
                    if (this.dotXs == null) {
                        return;
                    }
                    // Order matters: the view must exist before its balls are cleared and created,
                    // and the animation constant is applied after combineData refreshes the
                    // engine.
                    addFusionView();
                    this.fusionView.removeAllBalls();
                    combineData();
                    recoverMinorBallAnimation();
                    this.layoutReady = true;
                } else {
                    if (this.dotYs == null) {
                        return;
                    }
                    addFusionView();
                    this.fusionView.removeAllBalls();
                    combineData();
                    recoverMinorBallAnimation();
                    this.layoutReady = true;
                }
            }
        }
    }

    @Override // android.view.View
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (this.downgradeIndicator == null) {
            int desiredHeight = View.MeasureSpec.getSize(heightMeasureSpec);
            int desiredWidth = View.MeasureSpec.getSize(widthMeasureSpec);
            int widthSpecMode = View.MeasureSpec.getMode(widthMeasureSpec);
            int heightSpecMode = View.MeasureSpec.getMode(heightMeasureSpec);
            if (this.showAsDot) {
                if (isHorizontal()) {
                    int desiredHeight2 = getRealDesiredHeight();
                    getRealDesiredWidth();
                    if (heightSpecMode != 1073741824) {
                        desiredHeight = desiredHeight2;
                    }
                    setMeasuredDimension(widthSpecMode == View.MeasureSpec.UNSPECIFIED ? getRealDesiredWidth() : desiredWidth, desiredHeight);
                } else {
                    int desiredHeight3 = getRealDesiredHeight();
                    getRealDesiredWidth();
                    if (widthSpecMode != 1073741824) {
                        desiredWidth = desiredHeight3;
                    }
                    setMeasuredDimension(desiredWidth, heightSpecMode == View.MeasureSpec.UNSPECIFIED ? getRealDesiredWidth() : desiredHeight);
                }
            } else {
                int numberHeight = getNumberDesiredHeight();
                getBallDesiredWidth();
                setMeasuredDimension(desiredWidth, numberHeight);
            }
            calculateDotPositions();
        }
    }

    @Override // android.view.View
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Re-stores the new size before positions are recomputed, so the text anchor in number
        // mode uses the current width.
        setMeasuredDimension(w, h);
        calculateDotPositions();
    }

    public void setAddIcon(boolean usedAddIcon) {
        // Start and end add icons are always set together; a relayout happens only when either
        // flag changes.
        if (this.hasStartAddIcon != usedAddIcon || this.hasEndAddIcon != usedAddIcon) {
            this.hasStartAddIcon = usedAddIcon;
            this.hasEndAddIcon = usedAddIcon;
            relayoutChildren();
        }
    }

    /**
     * Scales the four sizes in place without recomputing positions or relayout, and repeated calls
     * compound: scale 2 twice gives 4 times the size. dotGap is not scaled.
     */
    public void setDotScale(float scale) {
        this.dotRadius *= scale;
        this.dotDiameter *= scale;
        this.scaledRadius *= scale;
        this.selectedDotSize *= scale;
    }

    public void setDotType(int dotType2) {
        HwWidgetLogger.info(TAG, "setDotType: " + dotType2);
        this.dotType = dotType2;
        relayoutChildren();
    }

    public void setEnableMoveEffection(boolean enableMoveEffection2) {
        this.enableMoveEffection = enableMoveEffection2;
    }

    public void setEyeEffectSelectListener(EyeEffectSelectListener eyeEffectSelectListener) {
    }

    /**
     * Converts a window x coordinate to the fusion view's coordinates by subtracting the left edge
     * of the centred ball box. Example: view at window x 100, width 300, box length 90: the box
     * starts at 100 + 150 − 45 = 205, so moveX 250 gives touchX 45. touchActive is set and nothing
     * here clears it, which turns off shadow and scroll motion.
     */
    public void setFishEyeEffectTouchX(float moveX) {
        int[] location = new int[2];
        getLocationInWindow(location);
        this.touchX = moveX - ((float) ((location[0] + (getWidth() / 2)) - (getRealWidth() / 2)));
        this.touchActive = true;
        relayoutChildren();
    }

    /**
     * Changes only the stored gap; new positions appear after the next measure pass or relayout.
     */
    public void setGap(int gap) {
        this.dotGap = (float) gap;
    }

    /**
     * Switching mode creates the text paint on first use and fills in dot sizes if none were
     * computed, e.g. when the view started in number mode.
     */
    public void setIsShowAsDot(boolean isShowAsDot) {
        if (this.showAsDot != isShowAsDot) {
            this.showAsDot = isShowAsDot;
            if (this.textPaint == null) {
                initTextPaint();
            }
            if (isShowAsDot && this.selectedDotSize <= 0.0f) {
                initDotSizes();
            }
            relayoutChildren();
        }
    }

    /**
     * Fills dot metrics from resources for the current orientation, keeping any diameter already
     * set, and derives selected sizes from scaleFactor as initAttributes does.
     */
    private void initDotSizes() {
        Resources res = getResources();
        boolean horizontal = isHorizontal();
        if (this.dotDiameter <= 0.0f) {
            this.dotDiameter = (float) res.getDimensionPixelOffset(horizontal ? R.dimen.hwdotspageindicator_default_dot_size : R.dimen.hwdotspageindicator_vertical_dot_size);
        }
        this.dotGap = (float) res.getDimensionPixelOffset(horizontal ? R.dimen.hwdotspageindicator_default_gap : R.dimen.hwdotspageindicator_vertical_gap);
        this.selectedDotSize = this.dotDiameter * this.scaleFactor;
        this.dotRadius = this.dotDiameter / 2.0f;
        this.scaledRadius = this.dotRadius * this.scaleFactor;
    }

    public void setNumTextColor(@ColorInt int color) {
        // Applies only in number mode; a colour given in dot mode is not stored.
        if (!this.showAsDot && this.numTextColor != color) {
            this.numTextColor = color;
            Paint paint = this.textPaint;
            if (paint != null) {
                paint.setColor(this.numTextColor);
            }
            invalidate();
        }
    }

    /**
     * Forwards to the fallback when present. Otherwise equal counts are ignored; one page or fewer
     * removes the fusion view and clears layoutReady without a relayout, so onLayout builds
     * nothing; a larger count relayouts.
     */
    public void setPageCount(int pageCountSet) {
        HwWidgetLogger.info(TAG, "setPageCount: pages = " + pageCountSet + ", mPageCount = " + this.pageCount);
        HwDotsIndicator hwDotsIndicator = this.downgradeIndicator;
        if (hwDotsIndicator != null) {
            hwDotsIndicator.setPageCount(pageCountSet);
        } else if (pageCountSet != this.pageCount && this.pageCount >= 0) {
            if (pageCountSet <= 1) {
                this.pageCount = pageCountSet;
                this.layoutReady = false;
                HnFusionViewV2 hnFusionViewV2 = this.fusionView;
                if (hnFusionViewV2 != null) {
                    hnFusionViewV2.removeAllBalls();
                    removeView(this.fusionView);
                }
            } else {
                this.pageCount = pageCountSet;
                relayoutChildren();
            }
        }
    }

    public void setRtlEnable(boolean rtlEnable) {
        HwWidgetLogger.info(TAG, "setRtlEnable " + rtlEnable);
        HwDotsIndicator hwDotsIndicator = this.downgradeIndicator;
        if (hwDotsIndicator != null) {
            hwDotsIndicator.setRtlEnable(rtlEnable);
        } else if (this.rtlEnabled != rtlEnable) {
            this.rtlEnabled = rtlEnable;
            relayoutChildren();
        }
    }

    /**
     * With the fallback the colour is set on it and it is redrawn; otherwise a changed colour
     * rebuilds all balls through relayoutChildren.
     */
    public void setSelectedColor(@ColorInt int selectedColor2) {
        HwDotsIndicator hwDotsIndicator = this.downgradeIndicator;
        if (hwDotsIndicator != null) {
            hwDotsIndicator.selectedColor = selectedColor2;
            hwDotsIndicator.invalidate();
        } else if (this.selectedColor != selectedColor2) {
            this.selectedColor = selectedColor2;
            relayoutChildren();
        }
    }

    public void setSelectedPage(int selectedPage) {
        HwWidgetLogger.info(TAG, "setSelectedPage " + selectedPage + ", mPageCount = " + this.pageCount + ",mCurrentPage = " + this.currentPage + ",mHasCustomDot = " + this.hasCustomIcon);
        HwDotsIndicator hwDotsIndicator = this.downgradeIndicator;
        if (hwDotsIndicator != null) {
            hwDotsIndicator.setSelectedPage(selectedPage);
            return;
        }
        // Nothing happens with zero pages. A page at or past the count wraps, e.g. 7 of 5 becomes
        // 2, and a custom icon shifts the target one slot right.
        int i = this.pageCount;
        if (i != 0) {
            int selectedPage2 = selectedPage >= i ? selectedPage % i : selectedPage;
            this.currentPage = this.hasCustomIcon ? selectedPage2 + 1 : selectedPage2;
            updatePageText();
            if (this.showAsDot && this.fusionView != null) {
                if (isHorizontal()) {
                    float[] fArr = this.dotXs;
                    if (fArr != null && fArr.length > 0) {
                        // Same pair rule as combineData: for dotType 1 a selection on the last
                        // slot moves the pair to slots 0 and 1.
                        int first = (this.dotType == 1 && fArr.length > 1 && this.currentPage >= fArr.length - 1) ? 0 : this.currentPage;
                        // The selected ball is placed at a whole number of pitches from the first
                        // dot rather than read from dotXs, matching the even layout.
                        this.fusionView.updateMinorBallPosition((((this.defaultScale * this.dotGap) + this.dotDiameter) * ((float) first)) + fArr[0], this.centerY, "current");
                        if (this.dotType == 1) {
                            this.fusionView.updateMinorBallPosition((((this.defaultScale * this.dotGap) + this.dotDiameter) * ((float) (first + 1))) + this.dotXs[0], this.centerY, "current_double");
                        }
                    }
                } else {
                    float[] fArr = this.dotYs;
                    if (fArr != null && fArr.length > 0) {
                        int first = (this.dotType == 1 && fArr.length > 1 && this.currentPage >= fArr.length - 1) ? 0 : this.currentPage;
                        this.fusionView.updateMinorBallPosition(this.centerX, (((this.defaultScale * this.dotGap) + this.dotDiameter) * ((float) first)) + fArr[0], "current");
                        if (this.dotType == 1) {
                            this.fusionView.updateMinorBallPosition(this.centerX, (((this.defaultScale * this.dotGap) + this.dotDiameter) * ((float) (first + 1))) + this.dotYs[0], "current_double");
                        }
                    }
                }
                // With a shadow, the selected ball takes the selected colour and the shadow ball
                // is restyled with colour value 0.
                if (hasShadow()) {
                    this.fusionView.updateBallStyle(this.selectedColor, "current", this.scaledRadius);
                    this.fusionView.updateBallStyle(0, "current_shadow", this.scaledRadius);
                }
            }
            invalidate();
        }
    }

    /**
     * Stored only; it affects hasShadow on the next rebuild or selection.
     */
    public void setSupportCycle(boolean supportCycle2) {
        this.supportCycle = supportCycle2;
    }

    /**
     * Mirrors setSelectedColor for the unselected colour.
     */
    public void setUnselectedColor(@ColorInt int unselectedColor2) {
        HwDotsIndicator hwDotsIndicator = this.downgradeIndicator;
        if (hwDotsIndicator != null) {
            hwDotsIndicator.unselectedColor = unselectedColor2;
            hwDotsIndicator.invalidate();
        } else if (this.unselectedColor != unselectedColor2) {
            this.unselectedColor = unselectedColor2;
            relayoutChildren();
        }
    }

    /**
     * Read when combineData adds the custom icon view.
     */
    public void setUseCustomIconHeight(boolean useCustomIconHeight2) {
        this.useCustomIconHeight = useCustomIconHeight2;
    }

    public interface EyeEffectSelectListener {
    }
}
