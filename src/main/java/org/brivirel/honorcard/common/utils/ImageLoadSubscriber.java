package org.brivirel.honorcard.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.SystemClock;

import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.hihonor.quickengine.ImageLoadLogger;
import com.hihonor.quickengine.Logger3;

/**
 * Subscribes to a bitmap data source and reports the result to an ImageLoadListener.
 */
public final class ImageLoadSubscriber extends BaseBitmapDataSubscriber
{
    public final String packageName;

    public final String sourceName;

    public final Uri uri;

    public final Context context;

    public final BitmapUtils.ImageLoadListener callback;

    /**
     * Must come from SystemClock.elapsedRealtime, because the load duration is measured against
     * that clock.
     */
    public final long startTime;

    /**
     * Constructor.
     * record the key params of a image load.
     * @param packageName app package name
     * @param sourceName name of the image source attribute
     * @param uri image uri
     * @param context context
     * @param callback image load callback
     * @param startTime image load start time
     */
    public ImageLoadSubscriber(String packageName,
            String sourceName, final Uri uri, Context context, BitmapUtils.ImageLoadListener callback, long startTime)
    {
        this.packageName = packageName;
        this.sourceName = sourceName;
        this.uri = uri;
        this.context = context;
        this.callback = callback;
        this.startTime = startTime;
    }

    /**
     * find bitmap failure.
     * @param dataSource data source
     */
    @Override
    public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource)
    {
        // Stays empty when the data source is null or has no failure cause; getMessage may still
        // yield null.
        String message = "";
        Throwable throwable = dataSource != null ? dataSource.getFailureCause() : null;
        if (throwable != null) {
            message = throwable.getMessage();
        }
        final String errorMssage = message;
        // logStart is called before every outcome report, on both the failure and the success
        // paths.
        ImageLoadLogger.logStart(packageName);
        ImageLoadLogger.logFailure(context, uri, sourceName, packageName, errorMssage);
        callback.onLoadFailed();
    }

    /**
     * Handles a finished data source and delivers its bitmap.
     * @param dataSource data source
     */
    @Override
    public void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource)
    {
        // Intermediate results are ignored; only a finished data source is turned into a bitmap.
        if (!dataSource.isFinished()) {
            return;
        }
        Bitmap bitmap = null;
        CloseableReference<CloseableImage> imageResult = dataSource.getResult();
        // Any image that is not a CloseableBitmap leaves bitmap null and takes the failure branch.
        if (imageResult != null && imageResult.get() instanceof CloseableBitmap) {
            bitmap = ((CloseableBitmap) imageResult.get()).getUnderlyingBitmap();
        }
        ImageLoadLogger.logStart(packageName);
        if (bitmap != null) {
            bitmap.getWidth();
            bitmap.getHeight();
            // -1 is reported when timing is off for this uri. Example: startTime 1000 ms and now
            // 1250 ms give 250.
            long duration = -1;
            if (BitmapUtils.isTimingEnabled(uri)) {
                long elapsedRealtime = SystemClock.elapsedRealtime();
                duration = elapsedRealtime - startTime;
                Logger3.log("BitmapUtils",
                        "elapsedRealtime:" + elapsedRealtime
                                + " ----cost" + duration + " ----package:" + packageName + "----uri" + uri);
            }
            ImageLoadLogger.logSuccess(packageName);
            // The bitmap is taken straight from the result rather than copied, and the reference
            // is passed along with it.
            callback.onBitmapLoaded(imageResult, bitmap);
            callback.onImageLoaded(bitmap.getWidth(), bitmap.getHeight(),
                    duration, context, uri, sourceName, packageName);
        } else {
            // Here the failure is logged before the listener is told.
            ImageLoadLogger.logFailure(context, uri, sourceName, packageName,  "bitmap is null");
            CloseableReference.closeSafely(imageResult);
            callback.onLoadFailed();
        }
    }

    /**
     * no use.
     * @param bitmap bitmap
     */
    @Override
    public void onNewResultImpl(Bitmap bitmap)
    {
        // no use
    }

}
