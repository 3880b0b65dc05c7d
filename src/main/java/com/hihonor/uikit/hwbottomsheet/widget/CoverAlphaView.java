/*
 * A mask view that keeps its settings in public fields. The constructor reads a cover color and a
 * corner radius from resources and starts with clipping on and night blur off. The setters only
 * store the sheet reference and the flags; none of them calls invalidate, so a change shows only
 * on the next redraw that some other call causes.
 */
package com.hihonor.uikit.hwbottomsheet.widget;

import android.content.Context;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;

import com.hihonor.uikit.hwbottomsheet.R;

/**
 * cover alpha view class
 */
public class CoverAlphaView extends View {
    public final RectF bounds;

    /**
     * Read once in the constructor from the same dimension that DragOuterLayoutView uses for its
     * top corner radius.
     */
    public int dragViewRadius;

    public final RectF tempBounds;

    public boolean nightBlur;

    public HwBottomSheet bottomSheet;

    public boolean coverAlphaClip;

    public int coverColor;

    public final Path clipPath;

    public CoverAlphaView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.clipPath = new Path();
        // Defaults are clipping on and night blur off. setCoverAlphaClip and setNightBlur change
        // them later.
        this.coverAlphaClip = true;
        this.nightBlur = false;
        this.bounds = new RectF();
        this.tempBounds = new RectF();
        this.dragViewRadius = getResources().getDimensionPixelSize(R.dimen.hwbottomsheet_drag_view_radius);
        // The default mask color comes from resources. setCoverColor overwrites it without
        // redrawing.
        this.coverColor = getResources().getColor(R.color.magic_mask_thin);
    }

    public String getHonorWidgetName() {
        return CoverAlphaView.class.getName();
    }

    /**
     * set HwBottomSheet
     *
     * @param hwBottomSheet HwBottomSheet
     */
    public void setBottomSheet(HwBottomSheet hwBottomSheet) {
        this.bottomSheet = hwBottomSheet;
    }

    /**
     * set CoverAlphaClip
     *
     * @param coverAlphaClip is CoverAlphaClip
     */
    public void setCoverAlphaClip(boolean coverAlphaClip) {
        this.coverAlphaClip = coverAlphaClip;
    }

    /**
     * set CoverColor
     *
     * @param coverColor CoverColor
     */
    public void setCoverColor(int coverColor) {
        this.coverColor = coverColor;
    }

    /**
     * set NightBlur
     *
     * @param nightBlur nightBlur
     */
    public void setNightBlur(boolean nightBlur) {
        this.nightBlur = nightBlur;
    }

}
