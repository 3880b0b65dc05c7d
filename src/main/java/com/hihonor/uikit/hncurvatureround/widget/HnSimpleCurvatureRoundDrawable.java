/*
 * Builds the rounded rectangle on every draw from the current bounds and radius through
 * HnCurvatureRoundUtils. The paint colour is taken from the colour list for the current state in
 * setColor and again in onStateChange. An alpha given to setAlpha is applied again after each
 * colour change, because setting a paint colour replaces its alpha.
 */
package com.hihonor.uikit.hncurvatureround.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * A card background: its bounds filled in one colour, with rounded corners of the given radius.
 * The colour follows the drawable's state when a colour list is given.
 */
public class HnSimpleCurvatureRoundDrawable extends Drawable {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private final Context context;

    private final RectF bounds = new RectF();

    private final Path path = new Path();

    private ColorStateList color;

    private float radius;

    /**
     * -1 means setAlpha was never called, so the colour's own alpha is kept; setAlpha stores
     * 0..255 here.
     */
    private int alpha = -1;

    public HnSimpleCurvatureRoundDrawable(int color, float radius, Context context) {
        this(ColorStateList.valueOf(color), radius, context);
    }

    public HnSimpleCurvatureRoundDrawable(ColorStateList color, float radius, Context context) {
        this.context = context;
        this.radius = radius;
        setColor(color);
    }

    public void setColor(ColorStateList color) {
        // A null list becomes the transparent colour 0, so later getColorForState calls never meet
        // null.
        this.color = color == null ? ColorStateList.valueOf(0) : color;
        applyColor(this.color.getColorForState(getState(), this.color.getDefaultColor()));
        invalidateSelf();
    }

    /** Sets the paint colour and keeps the alpha set through setAlpha, if any. */
    private void applyColor(int newColor) {
        paint.setColor(newColor);
        if (alpha >= 0) {
            paint.setAlpha(alpha);
        }
    }

    public ColorStateList getColor() {
        return color;
    }

    public float getRadius() {
        return radius;
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidateSelf();
    }

    @Override
    public void draw(Canvas canvas) {
        bounds.set(getBounds());
        // The shared path is reset and refilled on each draw, so a new radius or new bounds needs
        // no other bookkeeping.
        HnCurvatureRoundUtils.getRoundPathWithType(context, path, HnCurvatureRoundUtils.TYPE_NORMAL, bounds, radius);
        canvas.drawPath(path, paint);
    }

    @Override
    protected void onBoundsChange(Rect newBounds) {
        super.onBoundsChange(newBounds);
        invalidateSelf();
    }

    @Override
    public boolean isStateful() {
        return color != null && color.isStateful();
    }

    @Override
    protected boolean onStateChange(int[] state) {
        // The paint's colour includes any setAlpha value. With alpha 128 set and a list colour of
        // 0xFFFF0000, the paint holds 0x80FF0000, so the two differ and applyColor runs again.
        int newColor = color.getColorForState(state, color.getDefaultColor());
        if (newColor == paint.getColor()) {
            return false;
        }
        applyColor(newColor);
        return true;
    }

    @Override
    public void setAlpha(int alpha) {
        this.alpha = alpha;
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public int getAlpha() {
        return paint.getAlpha();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the colour, since rounded corners leave parts of the
        // bounds undrawn.
        return PixelFormat.TRANSLUCENT;
    }
}
