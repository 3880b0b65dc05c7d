/*
 * Builds one shadow drawable for its view. The constructor decides whether the effect may draw and
 * turns the dp sizes into pixels. updateSize or setSize then gives the drawable its bounds, and
 * draw paints a white rounded rect with a shadow layer inside them.
 */
package com.hihonor.quickengine;

import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

/**
 * The shadow drawn around a view. A plain shadow (immersive false) is always drawn; the immersive
 * light effect needs the system blur (see ImmersiveEffectController) and stays off without it.
 */
public final class ImmersiveEffectHelper {
    public final EffectDrawable effectDrawable;
    public final EffectDrawable effect;

    public ImmersiveEffectHelper(View view, AttributeSet attrs, int defStyleAttr, boolean immersive) {
        // A non-immersive helper is enabled on any device; an immersive one only where the system
        // blur class loads.
        boolean enabled = !immersive || ImmersiveEffectController.isDeviceSupported(view.getContext());
        float density = view.getResources().getDisplayMetrics().density;
        // Elevation is 8 dp and padding 4 dp, in pixels: at density 3 that is 24 and 12, so the
        // drawn rect sits 36 px in from each edge.
        this.effectDrawable = new EffectDrawable(enabled, 8 * density, 4 * density);
        // effect and effectDrawable refer to the same object.
        this.effect = this.effectDrawable;
    }

    public void updateSize(int width, int height) {
        // Bounds start at 0,0, so width and height are in the view's own pixels.
        effectDrawable.setBounds(0, 0, width, height);
        effectDrawable.invalidateSelf();
    }

    public void setSize(int width, int height) {
        updateSize(width, height);
    }

    /** A rounded shadow inside its bounds, inset by elevation and padding. */
    public static final class EffectDrawable extends Drawable {
        public boolean effectEnabled;
        public boolean h;
        public int cornerRadius;
        public final float shadowElevation;
        public final float shadowPadding;
        private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        EffectDrawable(boolean enabled, float shadowElevation, float shadowPadding) {
            this.effectEnabled = enabled;
            this.h = enabled;
            this.shadowElevation = shadowElevation;
            this.shadowPadding = shadowPadding;
            paint.setColor(Color.WHITE);
            // The shadow's blur radius equals the elevation, and it is offset down by half of it;
            // the white fill is what casts the shadow.
            paint.setShadowLayer(shadowElevation, 0, shadowElevation / 2, 0x33000000);
        }

        @Override
        public void draw(Canvas canvas) {
            // Empty bounds, before any size is set or with zero width or height, draw nothing.
            if (!effectEnabled || getBounds().isEmpty()) {
                return;
            }
            float inset = shadowElevation + shadowPadding;
            RectF rect = new RectF(getBounds());
            rect.inset(inset, inset);
            canvas.drawRoundRect(rect, cornerRadius, cornerRadius, paint);
        }

        @Override
        public void setAlpha(int alpha) {
            paint.setAlpha(alpha);
        }

        @Override
        public void setColorFilter(ColorFilter colorFilter) {
            paint.setColorFilter(colorFilter);
        }

        @Override
        public int getOpacity() {
            // Always translucent, because the shadow and the rounded corners leave pixels only
            // partly covered.
            return PixelFormat.TRANSLUCENT;
        }
    }
}
