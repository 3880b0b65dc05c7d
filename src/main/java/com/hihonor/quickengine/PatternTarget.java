/*
 * Sets a bitmap pattern as the fill shader, or starts an async image load when no bitmap is
 * available yet. render looks up the image by id and takes a cached bitmap, decoding one on the
 * spot when off the main thread. It maps the repetition keyword to tile modes and reuses the paint
 * state's pattern bitmap unless the source or repetition changed. With no bitmap, it stores the
 * canvas size and asks the loader to load the image with this object as target. A render that
 * finds the inherited loading flag set returns without requesting another load.
 */
package com.hihonor.quickengine;

import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Shader;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import org.brivirel.honorcard.widgets.canvas.image.CanvasImage;

public final class PatternTarget extends ImageTarget {

    public final int imageId;

    public final String repetition;

    public PatternTarget(String str, String str2, int imageId, String repetition) {
        super(str, str2);
        this.imageId = imageId;
        this.repetition = repetition;
    }

    @Override
    public final void render(@NonNull CardDrawContext drawContext) {
        ImageLoader imageLoader = ImageLoader.Holder.INSTANCE;
        CanvasImage canvasImage = imageLoader.getImage(this.imageId);
        if (canvasImage == null) {
            LogUtils.error("Parser", "setFillStyle pattern error,image is null");
            return;
        }
        Bitmap bitmap = imageLoader.getBitmap(canvasImage);
        // Decoding happens here only off the main thread. On the main thread a missing bitmap
        // falls through to the async load below.
        if (bitmap == null && !ThreadUtils.isMainThread()) {
            bitmap = imageLoader.loadBitmap(canvasImage);
        }
        if (bitmap != null) {
            if (bitmap.isRecycled()) {
                LogUtils.error("CanvasRendering2D", "setFillStyle pattern,bitmap is recycle");
            } else {
                String repetition = this.repetition;
                Shader.TileMode tileModeX;
                Shader.TileMode tileModeY;
                // Any unrecognised keyword clamps on both axes, the same as "no-repeat".
                switch (repetition) {
                    case "repeat":
                        tileModeX = Shader.TileMode.REPEAT;
                        tileModeY = Shader.TileMode.REPEAT;
                        break;
                    case "repeat-x":
                        tileModeX = Shader.TileMode.REPEAT;
                        tileModeY = Shader.TileMode.CLAMP;
                        break;
                    case "repeat-y":
                        tileModeX = Shader.TileMode.CLAMP;
                        tileModeY = Shader.TileMode.REPEAT;
                        break;
                    case "no-repeat":
                    default:
                        tileModeX = Shader.TileMode.CLAMP;
                        tileModeY = Shader.TileMode.CLAMP;
                        break;
                }
                CardPaintState paintState = drawContext.paintState;
                // The pattern bitmap is rebuilt when the source bitmap differs by reference, the
                // repetition text differs, or none has been built yet. Otherwise the cached one is
                // reused.
                if (bitmap != paintState.patternBitmap
                        || !TextUtils.equals(paintState.patternRepetition, repetition)
                        || drawContext.paintState.patternShaderBitmap == null) {
                    // recyclePattern runs before the new bitmap is assigned, so it still sees the
                    // previous pattern.
                    drawContext.paintState.recyclePattern();
                    CardPaintState state = drawContext.paintState;
                    state.patternBitmap = bitmap;
                    state.patternShaderBitmap = CardDrawContext.createPatternBitmap(bitmap, tileModeX, tileModeY);
                }
                // A new shader is set on every call, even when the pattern bitmap is reused.
                drawContext.paintState.fillPaint.setShader(
                        new BitmapShader(drawContext.paintState.patternShaderBitmap, tileModeX, tileModeY));
                drawContext.paintState.patternRepetition = repetition;
            }
            return;
        }
        boolean loading;
        synchronized (this) {
            loading = this.loading;
        }
        if (loading) {
            return;
        }
        // The canvas size is stored on this target before the load is requested.
        this.canvasWidth = drawContext.canvasWidth;
        this.canvasHeight = drawContext.canvasHeight;
        synchronized (this) {
            this.loading = true;
        }
        imageLoader.loadImage(canvasImage, this);
    }
}
