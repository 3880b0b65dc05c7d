/*
 * Receives the outcome of an image preload for a FlexImageView and reports it. Both callbacks
 * measure elapsed time against startTimeMs and only log when the view has no loadErrorListener.
 * That listener is cast to PreloadCallback, so it must be one. A returned bitmap raises a
 * preloadsuccess event on the owning Image when it asked for one. A missing bitmap or a pipeline
 * failure is reported with an error code and passed to the callback's onError.
 */
package org.brivirel.honorcard.widgets.view.image;

import android.graphics.Bitmap;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.PreloadCallback;
import com.hihonor.quickengine.Utils;

import java.util.HashMap;

import org.brivirel.honorcard.common.utils.DisplayUtil;
import org.brivirel.honorcard.render.jsruntime.ipc.JsServiceProxyFactory;
import org.brivirel.honorcard.widgets.Image;

public final class ImagePreloadSubscriber extends BaseBitmapDataSubscriber {

    public final FlexImageView imageView;

    /**
     * Must come from SystemClock.elapsedRealtime, since both callbacks subtract it from that
     * clock.
     */
    public final long startTimeMs;

    public ImagePreloadSubscriber(FlexImageView imageView, long startTimeMs) {
        this.imageView = imageView;
        this.startTimeMs = startTimeMs;
    }

    @Override
    public final void onNewResultImpl(@Nullable Bitmap bitmap) {
        Logger3.e("Card.FlexImageView", " load image success :before load");
        // Elapsed milliseconds since the preload began, so a start at 1000 and a result at 4500
        // gives 3500.
        long costTime = SystemClock.elapsedRealtime() - startTimeMs;
        Logger3.e(
                "Card.FlexImageView",
                " load image success :before load: "
                        + JsServiceProxyFactory.Holder.INSTANCE.serviceStatus
                        + " ---time: "
                        + costTime);
        if (imageView.loadErrorListener != null) {
            if (bitmap != null) {
                // Successes are reported only when slower than 3000 ms, so 3500 is reported and
                // 2000 is not; failures below are reported regardless of time.
                if (costTime > 3000) {
                    imageView.reportPreload(
                            imageView.getContext(),
                            true,
                            costTime,
                            bitmap.getWidth(),
                            bitmap.getHeight(),
                            0,
                            "preload success",
                            imageView.source.toString(),
                            String.valueOf(JsServiceProxyFactory.Holder.INSTANCE.serviceStatus));
                }
                // Only the bitmap's width and height are read, and no reference to it is kept
                // after this call.
                PreloadCallback callback = (PreloadCallback) imageView.loadErrorListener;
                int width = bitmap.getWidth();
                int height = bitmap.getHeight();
                Image image = callback.image;
                Utils.appendAndLog(
                        new StringBuilder("OnPreLoad, package: ")
                                .append(image.getPackageName())
                                .append(", width: ")
                                .append(width)
                                .append(", height: ")
                                .append(height)
                                .append(", mPreloadSuccessListener: "),
                        image.mPreloadSuccessListener,
                        "Card.Image");
                // Sizes are converted by DisplayUtil against the engine's design width, and the
                // event is fired only if the Image registered a preload success listener.
                if (image.mPreloadSuccessListener) {
                    HashMap<String, Object> params = new HashMap<>();
                    params.put("width", DisplayUtil.getDesignPxByWidth(width, image.mHapEngine.getDesignWidth()));
                    params.put("height", DisplayUtil.getDesignPxByWidth(height, image.mHapEngine.getDesignWidth()));
                    image.mCallback.fireEvent(image.getPageId(), image.mRef, "preloadsuccess", params, null);
                }
            } else {
                // A null bitmap counts as a failed download: reported with code 10001 and zero
                // dimensions, then forwarded to onError as a new Throwable.
                imageView.reportPreload(
                        imageView.getContext(),
                        false,
                        costTime,
                        0,
                        0,
                        10001,
                        "bitmap download error",
                        imageView.source.toString(),
                        String.valueOf(JsServiceProxyFactory.Holder.INSTANCE.serviceStatus));
                ((PreloadCallback) imageView.loadErrorListener).onError(new Throwable("bitmap download error"));
            }
        }
    }

    @Override
    public final void onFailureImpl(@NonNull DataSource<CloseableReference<CloseableImage>> dataSource) {
        Logger3.e("Card.FlexImageView", " load image fail :before load");
        long costTime = SystemClock.elapsedRealtime() - startTimeMs;
        // Pipeline failures use code 10002 and hand the data source's own failure cause to
        // onError.
        if (imageView.loadErrorListener != null) {
            imageView.reportPreload(
                    imageView.getContext(),
                    false,
                    costTime,
                    0,
                    0,
                    10002,
                    "bitmap preload fail",
                    imageView.source.toString(),
                    String.valueOf(JsServiceProxyFactory.Holder.INSTANCE.serviceStatus));
            ((PreloadCallback) imageView.loadErrorListener).onError(dataSource.getFailureCause());
        }
    }
}
