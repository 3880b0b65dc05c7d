/*
 * Draws a square radio button whose bitmap face sits inside a thin ring, with an outer stroke
 * whose paint depends on the checked state. onMeasure squares the view and sets radius, and
 * onSizeChanged derives three nested rects from borderWidth and ringStrokeWidth. onDraw rebuilds
 * the bitmap shader into outerRect each frame and then paints in a fixed order: bitmap, ring,
 * state stroke. Callers set bitmap and shapeType through the public fields. setChecked asks for a
 * redraw so the stroke follows the new state.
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

import org.brivirel.common.utils.DisplayUtil;

/**
 * 带圆环描边的图片单选按钮
 */
@SuppressLint("AppCompatCustomView")
public class BitmapRadioButton extends RadioButton {
    public Paint bitmapPaint;
    public Paint checkedPaint;
    public Paint uncheckedPaint;
    public int checkedColor;
    public int uncheckedColor;
    public float uncheckedStrokeWidth;
    public Paint ringPaint;
    public int ringColor;
    public float ringStrokeWidth;
    public Bitmap bitmap;
    public BitmapShader shader;
    public float borderWidth;
    /**
     * 0 draws rounded rectangles with a ring; any other value draws ovals and no ring.
     */
    public int shapeType;
    public float cornerRadius;
    public Context context;

    // 绘制弧形的矩形区域(封闭圆环直径左右方向)
    public RectF innerRect;

    // 绘制弧形的矩形区域(封闭圆环直径左右方向)
    public RectF checkedRect;

    // 绘制弧形的矩形区域(封闭圆环直径左右方向)
    public RectF outerRect;

    // 缩放矩阵
    public Matrix shaderMatrix;

    // 控件宽的一半
    public int radius;

    public BitmapRadioButton(Context context) {
        super(context);
        this.context = context;
        shaderMatrix = new Matrix();
        bitmapPaint = new Paint();
        bitmapPaint.setAntiAlias(true);
        // Both sizes come from DisplayUtil.dip2Pixel, and the unchecked and ring strokes below
        // start at the same width as borderWidth.
        cornerRadius = DisplayUtil.dip2Pixel(this.context, 8);
        shapeType = 0;
        borderWidth = DisplayUtil.dip2Pixel(this.context, 2);
        // 选中边框颜色
        checkedColor = Color.parseColor("#256FFF");
        // Each paint copies its color and width at construction, so later changes to the matching
        // public fields do not alter the drawing unless the paint is updated too.
        checkedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        checkedPaint.setColor(checkedColor);
        checkedPaint.setStrokeWidth(borderWidth);
        checkedPaint.setStyle(Paint.Style.STROKE);

        // 未选中边框颜色
        uncheckedStrokeWidth = borderWidth;
        // Transparent by default, so an unchecked button shows no outer stroke; only the ring
        // remains visible in the rectangle shape.
        uncheckedColor = Color.TRANSPARENT;
        uncheckedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        uncheckedPaint.setColor(uncheckedColor);
        uncheckedPaint.setStrokeWidth(uncheckedStrokeWidth);
        uncheckedPaint.setStyle(Paint.Style.STROKE);

        // 圆环
        ringStrokeWidth = borderWidth;
        ringColor = Color.parseColor("#33FFFFFF");
        ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        ringPaint.setColor(ringColor);
        ringPaint.setStrokeWidth(ringStrokeWidth);
        ringPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * FILL stretches the whole bitmap onto outerRect; with a null bitmap the method returns and
     * bitmapPaint keeps any shader it already had.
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
        // Any exception, such as the rects still being null before the first size change, is
        // logged and the frame is left undrawn.
        try {
            updateShader();
            if (shapeType == 0) {
                // innerRect sits ringStrokeWidth inside checkedRect, so with the default
                // ringStrokeWidth equal to borderWidth the radius cornerRadius - borderWidth keeps
                // the ring's corners concentric with the outer stroke's corners.
                canvas.drawRoundRect(
                        outerRect,
                        cornerRadius - borderWidth,
                        cornerRadius - borderWidth,
                        bitmapPaint);
                canvas.drawRoundRect(
                        innerRect,
                        cornerRadius - borderWidth,
                        cornerRadius - borderWidth,
                        ringPaint);
                if (isChecked()) {
                    canvas.drawRoundRect(checkedRect, cornerRadius, cornerRadius, checkedPaint);
                } else {
                    canvas.drawRoundRect(checkedRect, cornerRadius, cornerRadius, uncheckedPaint);
                }
            } else {
                // The oval shape skips the ring and draws only the state stroke around
                // checkedRect.
                canvas.drawOval(outerRect, bitmapPaint);
                if (isChecked()) {
                    canvas.drawOval(checkedRect, checkedPaint);
                } else {
                    canvas.drawOval(checkedRect, uncheckedPaint);
                }
            }
        } catch (Exception e) {
            Log.e("ImageRadioButton", "", e);
        }
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Takes the smaller side: a measured 120 x 100 becomes 100 x 100 with radius 50.
        int width = Math.min(getMeasuredWidth(), getMeasuredHeight());
        radius = width / 2;
        setMeasuredDimension(width, width);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // Example: for a 100 x 100 view with borderWidth and ringStrokeWidth both 6 px,
        // checkedRect is (6, 6, 94, 94), innerRect is (12, 12, 88, 88) and outerRect is (9, 9, 91,
        // 91).
        float checkedRectLeft = 0.0f + borderWidth;
        float checkedRectTop = 0.0f + borderWidth;
        float checkedRectRight = getWidth() - borderWidth;
        float checkedRectBottom = getHeight() - borderWidth;
        checkedRect =
                new RectF(checkedRectLeft, checkedRectTop, checkedRectRight, checkedRectBottom);
        float rectLeft = 0.0f + borderWidth + ringStrokeWidth;
        float rectTop = 0.0f + borderWidth + ringStrokeWidth;
        float rectRight = getWidth() - borderWidth - ringStrokeWidth;
        float rectBottom = getHeight() - borderWidth - ringStrokeWidth;
        innerRect = new RectF(rectLeft, rectTop, rectRight, rectBottom);
        // A stroke straddles its rect edge, so in the example the ring on innerRect spans 9 to 15
        // and its outer edge meets the bitmap edge at 9. The state stroke on checkedRect spans 3
        // to 9 and sits just outside the bitmap.
        float outerRectLeft = 0.0f + borderWidth + ringStrokeWidth / 2;
        float outerRectTop = 0.0f + borderWidth + ringStrokeWidth / 2;
        float outerRectRight = getWidth() - 0 - borderWidth - ringStrokeWidth / 2;
        float outerRectBottom = getHeight() - 0 - borderWidth - ringStrokeWidth / 2;
        outerRect = new RectF(outerRectLeft, outerRectTop, outerRectRight, outerRectBottom);
    }

    /**
     * 封装具体选中的方法
     *
     * @param checked 是否选中
     */
    @Override
    public void setChecked(boolean checked) {
        super.setChecked(checked);
        // onDraw reads isChecked, so a redraw is requested here to repaint the stroke for the new
        // state.
        invalidate();
    }
}
