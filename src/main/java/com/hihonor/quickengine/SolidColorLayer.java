/*
 * Renders a Lottie solid-color layer as a filled rectangle spanning layer.j by layer.k in the
 * color layer.l. The bounds method maps that rectangle through this.l, the draw method combines
 * the color's alpha, an opacity value and the parent alpha into the paint alpha and fills the
 * rectangle's four corners transformed by the given matrix, and the property method keeps a
 * color-filter callback that drawing applies to the paint.
 */
package com.hihonor.quickengine;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieDrawable;
import com.airbnb.lottie.model.layer.Layer;

public final class SolidColorLayer extends com.airbnb.lottie.model.layer.a {
    public final RectF rect = new RectF();
    public final ShapePaint paint = new ShapePaint();
    public final Layer layer;
    public final float[] points = new float[8];
    public final Path path = new Path();
    @Nullable
    public ColorCallback<ColorFilter> colorCallback;

    public SolidColorLayer(LottieDrawable lottieDrawable, Layer layer2) {
        super(lottieDrawable, layer2);
        this.layer = layer2;
        // Alpha starts at zero; each draw recomputes it before filling.
        this.paint.setAlpha(0);
        this.paint.setStyle(Paint.Style.FILL);
        this.paint.setColor(this.layer.l);
    }

    @Override
    public final void c(@Nullable ListItemData listItemData, Object obj) {
        super.c(listItemData, obj);
        // Only the COLOR_FILTER property is kept here; a null value clears the callback.
        if (obj != LottieProperties.COLOR_FILTER) {
            return;
        }
        if (listItemData == null) {
            this.colorCallback = null;
        } else {
            this.colorCallback = new ColorCallback<>(listItemData, null);
        }
    }

    @Override
    public final void e(RectF rectF, Matrix matrix, boolean withParents) {
        super.e(rectF, matrix, withParents);
        // The result overwrites whatever super.e put in rectF.
        this.rect.set(0.0f, 0.0f, (float) this.layer.j, (float) this.layer.k);
        this.l.mapRect(this.rect);
        rectF.set(this.rect);
    }

    @Override
    public final void j(Canvas canvas, Matrix matrix, int parentAlpha) {
        int opacity;
        int alpha = Color.alpha(this.layer.l);
        if (alpha != 0) {
            BaseKeyframeAnimation<Integer, Integer> opacityAnimation = this.u.j;
            // Without an opacity animation full opacity, 100, is assumed.
            if (opacityAnimation == null) {
                opacity = 100;
            } else {
                opacity = opacityAnimation.getValue().intValue();
            }
            // Example: color alpha 128, opacity 100 and parent alpha 128 give 128/255 * 100/100 *
            // 128/255 * 255, about 64.25, truncated to 64.
            int paintAlpha = (int) ((((((float) alpha) / 255.0f) * ((float) opacity)) / 100.0f) * (((float) parentAlpha) / 255.0f) * 255.0f);
            this.paint.setAlpha(paintAlpha);
            if (this.colorCallback != null) {
                this.paint.setColorFilter((ColorFilter) this.colorCallback.getValue());
            }
            // The corners go clockwise from the origin and are mapped through the draw matrix, so
            // rotation or skew is followed exactly rather than boxed.
            if (paintAlpha > 0) {
                this.points[0] = 0.0f;
                this.points[1] = 0.0f;
                this.points[2] = (float) this.layer.j;
                this.points[3] = 0.0f;
                this.points[4] = (float) this.layer.j;
                this.points[5] = (float) this.layer.k;
                this.points[6] = 0.0f;
                this.points[7] = (float) this.layer.k;
                matrix.mapPoints(this.points);
                this.path.reset();
                this.path.moveTo(this.points[0], this.points[1]);
                this.path.lineTo(this.points[2], this.points[3]);
                this.path.lineTo(this.points[4], this.points[5]);
                this.path.lineTo(this.points[6], this.points[7]);
                this.path.lineTo(this.points[0], this.points[1]);
                this.path.close();
                canvas.drawPath(this.path, this.paint);
            }
        }
    }
}
