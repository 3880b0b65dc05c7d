/*
 * Draws an elevation shadow for an anchor view through ImmersiveEffectHelper. The view measures
 * taller than its parent allows by one shadow inset above and one below, so the shadow can spread
 * past the content. When the size changes and anchorView is set, the helper's shadow is sized to
 * the anchor's width plus a margin on each side, and shadowOffsetX is set so that onDraw centers
 * it horizontally. anchorView must be assigned before a size change, or the offset and the helper
 * size stay at their defaults.
 */
package com.hihonor.uikit.hwbottomsheet.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.hihonor.quickengine.ImmersiveEffectHelper;

/**
 * ShadowView class.
 */
public class CoverShadowView extends View {
    public View anchorView;

    public final int shadowInset;

    public final ImmersiveEffectHelper shadowHelper;

    public float shadowOffsetX;

    public CoverShadowView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        shadowHelper = new ImmersiveEffectHelper(this, attrs, 0, false);
        // The inset is fixed at construction from the helper's elevation, so the helper must be
        // created first.
        shadowInset = (int) getShadowElevation();
    }

    /**
     * Honor Widget Name
     *
     * @return Honor Widget Name
     */
    public String getHonorWidgetName() {
        return CoverShadowView.class.getName();
    }

    /**
     * Is UsedInLauncher
     *
     * @param usedInLauncher UsedInLauncher true or false
     */
    public void setUsedInLauncher(boolean usedInLauncher) {
    }

    public float getShadowElevation() {
        return shadowHelper.effect.shadowElevation;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.save();
        // The shift comes from the last onSizeChanged. It stays 0 until an anchor has been seen.
        canvas.translate(shadowOffsetX, 0.0F);
        shadowHelper.effect.draw(canvas);
        canvas.restore();
    }

    @Override
    public final void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t - shadowInset, r, b - shadowInset);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = MeasureSpec.getSize(heightMeasureSpec);
        // Adds the inset above and below the given size. For example, an inset of 10 and a given
        // height of 100 measure 120.
        setMeasuredDimension(width, shadowInset * 2 + height);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Only a real change of width or height recomputes the shadow geometry.
        if (w != oldw || h != oldh) {
            if (anchorView != null) {
                int margin = (int) (shadowHelper.effect.shadowElevation
                        + shadowHelper.effect.shadowPadding);
                // Centers the shadow on the anchor, moved left by one margin. For example, w 400,
                // anchor 360 and margin 12 give (40 >>> 1) - 12 = 8.
                shadowOffsetX = ((w - anchorView.getMeasuredWidth()) >>> 1) - margin;
                shadowHelper.setSize(margin * 2 + anchorView.getMeasuredWidth(), h);
            }
        }
    }
}
