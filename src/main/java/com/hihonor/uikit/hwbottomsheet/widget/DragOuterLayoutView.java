/*
 * A frame that clips its children to a rectangle whose two top corners are rounded. It finds its
 * HwBottomSheet parent when attached to a window. While the sheet is dragging and draggable, or
 * when corner rounding is turned off, it clips with a plain rounded-rectangle path. Otherwise it
 * hands the clip to HnCurvatureRoundUtils with the view's round type.
 */
package com.hihonor.uikit.hwbottomsheet.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;

import com.hihonor.uikit.hncurvatureround.widget.HnCurvatureRoundUtils;
import com.hihonor.uikit.hwbottomsheet.R;

/**
 * DragOuterLayoutView class
 */
public class DragOuterLayoutView extends FrameLayout {
    public final Path clipPath;

    public final RectF clipBounds;

    /**
     * Corner radius in pixels, read from the drag-view radius dimension in the constructor.
     */
    public int cornerRadius;

    public HwBottomSheet bottomSheet;

    public DragOuterLayoutView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        this.clipPath = new Path();
        this.clipBounds = new RectF();
        this.cornerRadius = getResources().getDimensionPixelSize(R.dimen.hwbottomsheet_drag_view_radius);
    }

    /**
     * getHonorWidgetName
     *
     * @return HonorWidgetName
     */
    public String getHonorWidgetName() {
        return DragOuterLayoutView.class.getName();
    }

    @Override
    public final void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (getParent() instanceof HwBottomSheet) {
            // Set only when the direct parent is a HwBottomSheet. Otherwise it stays null, and
            // dispatchDraw takes the curvature-round branch.
            this.bottomSheet = (HwBottomSheet) getParent();
        }
    }

    @Override
    public final void dispatchDraw(Canvas canvas) {
        // Saving first and restoring after the children draw keeps the clip limited to this view's
        // drawing.
        canvas.save();
        // The path is reused on every frame, so it is cleared before new geometry is added.
        this.clipPath.reset();
        // Path corner order is top-left, top-right, bottom-right, bottom-left, each as an x,y
        // pair. Only the top two corners get the radius.
        float[] outerRadii = {this.cornerRadius, this.cornerRadius, this.cornerRadius, this.cornerRadius, 0.0F,
                0.0F, 0.0F, 0.0F};
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        // && binds tighter than ||, so this reads: no sheet, or (corners enabled and (not
        // draggable or not dragging)).
        if (bottomSheet == null || bottomSheet.cornerEnabled
                && (!bottomSheet.draggable || bottomSheet.getSheetState() != HwBottomSheet.SheetState.DRAGGING)) {
            this.clipBounds.set(0.0F, 0.0F, (float) width, (float) height);
            HnCurvatureRoundUtils.clipCanvasWithType(getContext(), canvas, clipPath,
                    HnCurvatureRoundUtils.getWidgetsRoundType(this), clipBounds, outerRadii);
        } else {
            // This branch also covers corners being disabled, and it still clips with the top
            // radius.
            this.clipPath.addRoundRect(0.0F, 0.0F, width, height, outerRadii, Path.Direction.CW);
            canvas.clipPath(this.clipPath);
        }
        super.dispatchDraw(canvas);
        canvas.restore();
    }
}
