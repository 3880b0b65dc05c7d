package com.hihonor.uikit.hwcardview.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.cardview.widget.CardView;

import com.hihonor.quickengine.ImmersiveEffectController;
import com.hihonor.quickengine.ImmersiveEffectHelper;
import com.hihonor.quickengine.ThemeContextHelper;
import com.hihonor.uikit.hncurvatureround.widget.HnCurvatureRoundUtils;
import com.hihonor.uikit.hncurvatureround.widget.HnSimpleCurvatureRoundDrawable;
import com.hihonor.uikit.hwcardview.R;

/**
 * Card view with an optional curvature round background and blur support.
 */
public class HwCardView extends CardView {
    /**
     * This is non-null only for round type 1. When set, it replaces CardView's background, and
     * color and radius calls go to it instead of to super.
     */
    public HnSimpleCurvatureRoundDrawable roundDrawable;
    public final RectF cardRect = new RectF();
    public final Path clipPath = new Path();
    public final float cornerRadius;

    public final ImmersiveEffectHelper effectHelper;
    public ImmersiveEffectController blurEngine;

    public int viewBlurGrade = -1;

    public int savedAlpha = -1;

    /**
     * Read from XML in the constructor and used only when the round drawable is created. Later
     * setCardBackgroundColor calls do not change it.
     */
    public final int cardBackgroundColor;

    /**
     * Set the background color of the card view.
     *
     * @param color the background color
     */
    public void setCardBackgroundColor(int color) {
        if (roundDrawable != null) {
            roundDrawable.setColor(ColorStateList.valueOf(color));
            return;
        }
        super.setCardBackgroundColor(color);
    }

    /**
     * Set the background color of the card view.
     *
     * @param colorStateList a ColorStateList instance specifying the color states of a color
     */
    public void setCardBackgroundColor(@Nullable ColorStateList colorStateList) {
        if (roundDrawable != null) {
            roundDrawable.setColor(colorStateList);
            return;
        }
        super.setCardBackgroundColor(colorStateList);
    }

    /**
     * HwCardView case with the defined default style.
     *
     * @param context the context
     * @param attrs   the attributes of the XML tag that is inflating the view
     */
    public HwCardView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.hwCardViewStyle);
    }

    /**
     * HwCardView case, including the default style and attributes.
     *
     * @param context the context
     * @param attrs the attributes of the XML tag that is inflating the view
     * @param defStyleAttr an attribute in the current theme that contains a reference to a style resource
     *     that supplies default values for the view
     */
    public HwCardView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(ThemeContextHelper.wrapContext(context, defStyleAttr, R.style.Theme_Magic_HwCardView), attrs, defStyleAttr);
        effectHelper = new ImmersiveEffectHelper(this, attrs, defStyleAttr, true);
        // While the effect draws, outline clipping is turned off and dispatchDraw clips to
        // clipPath instead.
        if (effectHelper.effectDrawable.effectEnabled) {
            setClipToOutline(false);
        }
        // These are read without defStyleAttr, so only the XML attributes and the caller's theme
        // supply the values. The default style passed to super is not consulted.
        TypedArray roundTypeArray = context.obtainStyledAttributes(attrs, R.styleable.HnCurvatureRoundCardViewStyle);
        int roundType = roundTypeArray.getInteger(
                R.styleable.HnCurvatureRoundCardViewStyle_roundType, 0);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CardView);
        cornerRadius = typedArray.getDimensionPixelSize(
                R.styleable.CardView_cardCornerRadius, 0);
        cardBackgroundColor = typedArray.getColor(R.styleable.CardView_cardBackgroundColor, Color.TRANSPARENT);
        // This must come after cornerRadius and cardBackgroundColor are assigned, because the
        // drawable is built from them.
        setRoundType(roundType);
        roundTypeArray.recycle();
        typedArray.recycle();

    }

    /**
     * Set the curvature type of the card view.
     *
     * @param roundType the curvature type
     */
    public void setRoundType(int roundType) {
        // Only type 1 is acted on, and only once. Other types never remove an existing drawable.
        if (roundType == 1 && roundDrawable == null) {
            roundDrawable = new HnSimpleCurvatureRoundDrawable(cardBackgroundColor, cornerRadius, getContext());
            setBackgroundDrawable(roundDrawable);
        }
    }

    /**
     * To set radius's value.
     *
     * @param radius corner radius
     */
    public void setRadius(float radius) {
        // May be called from the super constructor before effectHelper is set
        if (effectHelper != null && effectHelper.effectDrawable.effectEnabled) {
            // The cast truncates, so for example 12.7 becomes 12.
            effectHelper.effectDrawable.cornerRadius = (int)radius;
            effectHelper.effectDrawable.invalidateSelf();
            if (!cardRect.isEmpty()) {
                HnCurvatureRoundUtils.getRoundPathWithType(
                        getContext(), clipPath, HnCurvatureRoundUtils.getWidgetsRoundType(this), cardRect, radius);
            }
        }
        if (roundDrawable != null) {
            // The set is skipped when the radius is unchanged. Returning keeps CardView's own
            // radius untouched while the drawable is in use.
            if (radius != roundDrawable.getRadius()) {
                this.roundDrawable.setRadius(radius);
            }
            return;
        }
        super.setRadius(radius);
    }

    /**
     * The corner radius of the card view.
     *
     * @return the radius of the corner
     */
    public float getRadius() {
        if (roundDrawable != null) {
            return roundDrawable.getRadius();
        }
        return super.getRadius();
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        effectHelper.effectDrawable.draw(canvas);
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        if (effectHelper.effectDrawable.effectEnabled) {
            int width = getWidth();
            int height = getHeight();
            // clipPath is built only for nonzero sizes in onSizeChanged, so a zero-size view draws
            // without clipping.
            if (width == 0 || height == 0) {
                super.dispatchDraw(canvas);
                return;
            }
            canvas.save();
            canvas.clipPath(clipPath);
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Zero or unchanged sizes keep the previous clip path and effect size.
        if (w == 0 || h == 0) {
            return;
        }
        if (w == oldw && h == oldh) {
            return;
        }
        effectHelper.updateSize(w, h);
        cardRect.set(0, 0, w, h);
        HnCurvatureRoundUtils.getRoundPathWithType(
                getContext(), clipPath, HnCurvatureRoundUtils.getWidgetsRoundType(this), cardRect, getRadius());
    }

    /**
     * Set this view to blur.
     *
     * @param viewBlurEnable True to enable blur, false otherwise.
     */
    public void setViewBlurEnable(boolean viewBlurEnable) {
        Context context = getContext();
        if (context == null) {
            return;
        }
        // When blur is unsupported nothing happens, and that includes restoring the saved alpha.
        boolean blurEnable = ImmersiveEffectController.isBlurSupported(context);
        if (blurEnable) {
            // The default grade is resolved from night mode only while the grade is -1. It then
            // stays until setViewBlurGrade resets it.
            if (viewBlurGrade == -1) {
                int appStyleMode = context.getResources().getConfiguration().uiMode
                        & Configuration.UI_MODE_NIGHT_MASK;
                boolean darkMode = appStyleMode == Configuration.UI_MODE_NIGHT_YES;
                viewBlurGrade = darkMode ? 106 : 102;
            }

            if (roundDrawable != null) {
                if (viewBlurEnable) {
                    // The round background is hidden while blur shows, and its alpha is kept so
                    // disabling can restore it.
                    if (savedAlpha == -1) {
                        savedAlpha = roundDrawable.getAlpha();
                    }
                    roundDrawable.setAlpha(0);
                } else {
                    if (savedAlpha != -1) {
                        roundDrawable.setAlpha(savedAlpha);
                        savedAlpha = -1;
                    }
                }
                roundDrawable.invalidateSelf();
            }
            // A new controller is created on every call and replaces the previous reference.
            blurEngine = new ImmersiveEffectController(
                    context, this, viewBlurGrade, false);
            if (viewBlurEnable) {
                int colorBackground = context.getResources().getColor(R.color.magic_card_bg);
                blurEngine.setBlurColor(colorBackground);
            }
            blurEngine.setBlurEnabled(viewBlurEnable);
        }
    }

    /**
     * Set the blur grade of this view. Values outside 100..107 reset it to the default.
     *
     * @param blurGrade the blur grade of this view
     */
    public void setViewBlurGrade(int blurGrade) {
        // For example, 103 is kept, while 99 or 108 becomes -1, so the next blur enable picks the
        // night-mode default again.
        if (100 <= blurGrade && blurGrade <= 107) {
            this.viewBlurGrade = blurGrade;
        } else {
            this.viewBlurGrade = -1;
        }
    }

    /**
     * Get the widget name
     *
     * @return the widget name
     */
    public String getHonorWidgetName() {
        return HwCardView.class.getName();
    }
}
