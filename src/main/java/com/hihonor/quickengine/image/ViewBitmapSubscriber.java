package com.hihonor.quickengine.image;

import android.graphics.Bitmap;
import android.util.Log;
import android.widget.ImageView;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.hihonor.uikit.hwimageview.widget.HwImageView;

/**
 * Sets the loaded image on the view with rounded corners. Load failures are only logged.
 */
public final class ViewBitmapSubscriber extends BaseBitmapDataSubscriber {
    public final ImageView imageView;
    public final int radius;

    public ViewBitmapSubscriber(HwImageView target, int borderRadius) {
        this.imageView = target;
        this.radius = borderRadius;
    }

    @Override
    public final void onNewResultImpl(Bitmap bitmap) {
        // Cropping is posted to the UI thread, where setImageBitmap is allowed and the view size
        // is read. A null crop result falls back to the unrounded bitmap. The bitmap is only valid
        // during this callback, so a copy is handed to the UI thread.
        final Bitmap bitmapCopy = bitmap == null ? null : bitmap.copy(
                bitmap.getConfig() != null ? bitmap.getConfig() : Bitmap.Config.ARGB_8888, false);
        imageView.post(new Runnable() {
            @Override
            public void run() {
                Bitmap roundedBitmap = ImageUtil.circleCrop(bitmapCopy, radius, imageView);
                if (roundedBitmap != null) {
                    imageView.setImageBitmap(roundedBitmap);
                } else {
                    imageView.setImageBitmap(bitmapCopy);
                }
            }
        });
    }

    @Override
    public final void onFailureImpl(
            DataSource<CloseableReference<CloseableImage>> dataSource) {
        Log.e("ImageUtil", "load fail");
    }
}
