/*
 * Receives a decoded bitmap from the Fresco pipeline and copies it. On the view's UI thread it
 * then sets a rounded version onto the target view, or the plain copy when rounding gives null.
 * callback2 hears only about failures; a successful load shows up as the new image and nothing
 * else.
 */
package com.hihonor.quickengine.image;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.hihonor.uikit.hwimageview.widget.HwImageView;

public final class CallbackBitmapSubscriber extends BaseBitmapDataSubscriber {
    public final ImageUtil.Callback2 callback2;
    public final ImageView imageView;
    public final int radius;

    public CallbackBitmapSubscriber(ImageUtil.Callback2 callback2, HwImageView target, int borderRadius) {
        this.callback2 = callback2;
        this.imageView = target;
        // radius is in dp; circleCrop scales it by screen density.
        this.radius = borderRadius;
    }

    @Override
    public final void onNewResultImpl(Bitmap bitmap) {
        // Runs on the UI thread through post. A null crop result falls back to the uncropped
        // bitmap. The source bitmap is only valid until this method returns, so a copy is used.
        final Bitmap ownedBitmap = bitmap == null ? null : bitmap.copy(
                bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false);
        imageView.post(new Runnable() {
            @Override
            public void run() {
                // A null input, such as when a null bitmap arrived, makes circleCrop return null,
                // so setImageBitmap(null) then clears the view.
                Bitmap roundedBitmap = ImageUtil.circleCrop(ownedBitmap, radius, imageView);
                if (roundedBitmap != null) {
                    imageView.setImageBitmap(roundedBitmap);
                } else {
                    imageView.setImageBitmap(ownedBitmap);
                }
            }
        });
    }

    @Override
    public final void onFailureImpl(
            DataSource<CloseableReference<CloseableImage>> dataSource) {
        Log.e("ImageUtil", "load fail 4 observer");
        // callback2 may be null; the failure is then only logged.
        if (callback2 != null) {
            callback2.onFailure();
        }
    }
}
