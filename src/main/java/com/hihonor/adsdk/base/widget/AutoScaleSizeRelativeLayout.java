/*
 * A RelativeLayout that derives its height from the width it is given and clips its children to a
 * rounded rectangle. setRatio asks for a new layout and setRectCornerRadius for a redraw;
 * onMeasure and dispatchDraw read these values on each pass.
 */
package com.hihonor.adsdk.base.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * A layout that keeps a height-to-width ratio and clips its content to rounded corners.
 */
public class AutoScaleSizeRelativeLayout extends RelativeLayout {
    private float ratio;

    private float cornerRadius;

    private final Path clipPath = new Path();

    private final RectF bounds = new RectF();

    public AutoScaleSizeRelativeLayout(Context context) {
        super(context);
    }

    public AutoScaleSizeRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Height divided by width; 0 or less leaves the height as measured.
     */
    public void setRatio(float ratio) {
        this.ratio = ratio;
        requestLayout();
    }

    public void setRectCornerRadius(float radius) {
        this.cornerRadius = radius;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (ratio > 0f) {
            int width = View.MeasureSpec.getSize(widthMeasureSpec);
            // Example: a width of 300 px with ratio 0.5625 gives round(168.75) = 169 px, forced as
            // an EXACTLY height whatever the parent offered.
            int height = Math.round(width * ratio);
            heightMeasureSpec = View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        if (cornerRadius > 0f) {
            // The clip path is rebuilt on each draw from the current size, so it follows resizes;
            // the path and rect are reused fields, not new objects per frame.
            bounds.set(0f, 0f, getWidth(), getHeight());
            clipPath.reset();
            clipPath.addRoundRect(bounds, cornerRadius, cornerRadius, Path.Direction.CW);
            // save and restore bracket the clip, so it applies only to the children and not to
            // what is drawn after them.
            canvas.save();
            canvas.clipPath(clipPath);
            super.dispatchDraw(canvas);
            canvas.restore();
        } else {
            super.dispatchDraw(canvas);
        }
    }
}
