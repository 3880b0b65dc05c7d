/*
 * Receives the result of an asynchronous image load for a PageTextView. On success it places the
 * bitmap into a placeholder LevelListDrawable, scaled to fit the target box, and refreshes the
 * text. On failure it only updates bookkeeping. In both cases it decrements the view's
 * pendingImages counter and posts a follow-up runnable with the target height.
 */
package com.hihonor.quickengine;

import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.LevelListDrawable;

import com.facebook.common.references.CloseableReference;
import com.facebook.imagepipeline.image.CloseableImage;

import org.brivirel.widgets.view.text.PageTextView;

public final class PageImageCallback implements org.brivirel.common.utils.a.b {

    public final PageTextView textView;

    public final String cacheKey;

    public final LevelListDrawable placeholder;

    public final int targetWidth;

    public final int targetHeight;

    public PageImageCallback(
            PageTextView textView,
            String cacheKey,
            LevelListDrawable placeholder,
            int targetWidth,
            int targetHeight
    ) {
        this.textView = textView;
        this.cacheKey = cacheKey;
        this.placeholder = placeholder;
        this.targetWidth = targetWidth;
        this.targetHeight = targetHeight;
    }

    @Override
    public void a() {
        textView.pendingImages--;
        textView.post(new SwitchedActionRunnable(targetHeight, 1, this));
    }

    @Override
    public void b(CloseableReference<CloseableImage> imageReference, Bitmap res) {
        CloseableBitmapRef holder = new CloseableBitmapRef(imageReference);
        // The image reference is kept in the view's images map under cacheKey, and the drawable is
        // built from that holder's bitmap.
        textView.images.put(cacheKey, holder);
        // 生成bitmap, 占位图设置bitmap
        BitmapDrawable drawable = new BitmapDrawable(null, holder.getBitmap());
        LevelListDrawable ld = placeholder;
        // The bitmap is added as level 1 and shown by setLevel(1) below.
        ld.addLevel(1, 1, drawable);
        float scaleX = (float) targetWidth / (float) res.getWidth();
        float scaleY = (float) targetHeight / (float) res.getHeight();
        // 缩放图片
        if (scaleX >= 1 && scaleY >= 1) {
            int x = (targetWidth - res.getWidth()) / 2;
            ld.setBounds(x, 0, x + res.getWidth(), res.getHeight());
        } else {
            float size = Math.min(scaleX, scaleY);
            int w = (int) (res.getWidth() * size);
            int h = (int) (res.getHeight() * size);
            int x = (targetWidth - w) / 2;
            ld.setBounds(x, 0, x + w, h);
        }
        ld.setLevel(1);
        // Setting the current text again makes the view render it with the updated drawable
        // bounds.
        textView.setText(textView.getText());
        textView.pendingImages--;
        textView.post(new IndexedActionRunnable(targetHeight, 4, this));
    }
}
