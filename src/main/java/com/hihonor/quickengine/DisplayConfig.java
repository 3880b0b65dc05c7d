package com.hihonor.quickengine;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;

/**
 * The window background of the card editing sheet: the whole screen in one colour (the card
 * colour while the sheet is open, transparent while it is dragged). It keeps the screen and card
 * sizes that it was made for.
 */
public final class DisplayConfig extends Drawable {
    public final int screenWidth;
    public final int cardWidth;
    public final int screenHeight;
    public final int color;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public DisplayConfig(int screenWidth, int cardWidth, int screenHeight, int color) {
        this.screenWidth = screenWidth;
        this.cardWidth = cardWidth;
        this.screenHeight = screenHeight;
        this.color = color;
        paint.setColor(color);
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawRect(getBounds(), paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        int alpha = paint.getAlpha();
        return alpha == 0 ? PixelFormat.TRANSPARENT : alpha == 255 ? PixelFormat.OPAQUE : PixelFormat.TRANSLUCENT;
    }

    @Override
    public int getIntrinsicWidth() {
        return screenWidth;
    }

    @Override
    public int getIntrinsicHeight() {
        return screenHeight;
    }
}
