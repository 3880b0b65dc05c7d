/*
 * Draws a square radio button whose face is a bitmap stretched into a rounded rectangle or an
 * oval, with a stroke that shows the checked state. onMeasure squares the view and stores radius,
 * and onSizeChanged builds innerRect and outerRect from strokeWidth and inset. onDraw rebuilds the
 * shader from bitmap into outerRect on every frame before painting. Callers set bitmap, shapeType
 * and inset through the public fields, and setChecked asks for a redraw.
 */
package com.hihonor.quickengine.card.editable.selector;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.util.Log;
import android.widget.RadioButton;

/**
 * 图片单选按钮
 */
@SuppressLint("AppCompatCustomView")
public class BitmapNoneRadioButton extends RadioButton {
    public Paint bitmapPaint;
    public Paint checkedPaint;
    public int checkedColor;
    public Paint uncheckedPaint;
    public int uncheckedColor;
    public Bitmap bitmap;
    public BitmapShader shader;
    public float strokeWidth;
    /**
     * 0 draws rounded rectangles; any other value draws an oval face and a circle that appears
     * only when checked.
     */
    public int shapeType;
    public float cornerRadius;
    /**
     * Read only in onSizeChanged, so a new value takes effect at the next size change; at 0 the
     * bitmap and the stroke share one rect.
     */
    public int inset;

    // 绘制弧形的矩形区域(封闭圆环直径左右方向)
    public RectF innerRect;

    // 绘制弧形的矩形区域(封闭圆环直径左右方向)
    public RectF outerRect;

    // 缩放矩阵
    public Matrix shaderMatrix = new Matrix();

    // 控件宽的一半
    public int radius;

    public BitmapNoneRadioButton(Context context) {
        super(context);
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        // dp to px with a rounding offset: at density 3.0 this gives 8 * 3 + 0.5 = 24.5 px, and
        // strokeWidth below gives 6.5 px.
        cornerRadius = 8 * getResources().getDisplayMetrics().density + 0.5F;
        shapeType = 0;
        strokeWidth = 2 * getResources().getDisplayMetrics().density + 0.5F;
        // 选中边框颜色
        checkedColor = Color.parseColor("#256FFF");
        // The paints copy color and width here, so changing checkedColor, uncheckedColor or
        // strokeWidth later does not change the drawing unless the paints are updated as well.
        checkedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        checkedPaint.setColor(checkedColor);
        checkedPaint.setStrokeWidth(strokeWidth);
        checkedPaint.setStyle(Paint.Style.STROKE);
        // 未选中边框颜色
        uncheckedColor = Color.parseColor("#33FFFFFF");
        uncheckedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        uncheckedPaint.setColor(uncheckedColor);
        uncheckedPaint.setStrokeWidth(strokeWidth);
        uncheckedPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * FILL maps the whole bitmap onto outerRect without keeping its aspect ratio; with a null
     * bitmap it returns early and bitmapPaint keeps whatever shader it already had.
     */
    public final void updateShader() {
        if (bitmap == null) {
            return;
        }
        // 创建BitmapShader，并且使用它来作为paint的shader
        shader = new BitmapShader(bitmap, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);
        shaderMatrix.setRectToRect(
                new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight()),
                outerRect,
                Matrix.ScaleToFit.FILL);
        shader.setLocalMatrix(shaderMatrix);
        bitmapPaint.setShader(shader);
    }

    @Override
    public final void onDraw(Canvas canvas) {
        // Any exception, such as outerRect still being null before the first size change, is
        // logged and the frame is left undrawn.
        try {
            updateShader();
            if (shapeType == 0) {
                canvas.drawRoundRect(outerRect, cornerRadius, cornerRadius, bitmapPaint);
                if (isChecked()) {
                    canvas.drawRoundRect(innerRect, cornerRadius, cornerRadius, checkedPaint);
                } else {
                    canvas.drawRoundRect(innerRect, cornerRadius, cornerRadius, uncheckedPaint);
                }
            } else {
                canvas.drawOval(outerRect, bitmapPaint);
                if (isChecked()) {
                    // Centred at (radius, radius), which is the view centre only because onMeasure
                    // makes the view square; at width 100 and strokeWidth 6.5 the circle radius is
                    // 43.5.
                    canvas.drawCircle(radius, radius, radius - strokeWidth, checkedPaint);
                }
            }
        } catch (Exception e) {
            Log.e("ImageRadioButton", "", e);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // A measured 120 x 100 becomes 100 x 100 with radius 50.
        int width = Math.min(getMeasuredWidth(), getMeasuredHeight());
        radius = width / 2;
        setMeasuredDimension(width, width);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // For a 100 x 100 view with strokeWidth 6.5 and inset 0, both rects are (6.5, 6.5, 93.5,
        // 93.5); an inset of 4 shrinks outerRect to (10.5, 10.5, 89.5, 89.5).
        innerRect =
                new RectF(
                        0.0f + strokeWidth,
                        0.0f + strokeWidth,
                        getWidth() - strokeWidth,
                        getHeight() - strokeWidth);
        outerRect =
                new RectF(
                        0.0f + strokeWidth + inset,
                        0.0f + strokeWidth + inset,
                        getWidth() - strokeWidth - inset,
                        getHeight() - strokeWidth - inset);
    }

    /**
     * 封装具体选中的方法
     *
     * @param checked 是否选中
     */
    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        invalidate();
    }
}
