package org.brivirel.honorcard.common.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.net.Uri;
import android.os.SystemClock;

import androidx.annotation.NonNull;

import com.caverock.androidsvg.SVG;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableBitmap;
import com.facebook.imagepipeline.image.CloseableImage;
import com.hihonor.quickengine.ImageLoadLogger;

import org.brivirel.honorcard.widgets.Image;

/**
 * Sized Image Load Subscriber; copies bitmaps and renders SVG images at the requested size.
 */
public final class SizedImageLoadSubscriber extends BaseBitmapDataSubscriber
{
    public final String packageName;

    public final String sourceName;

    public final Uri uri;

    public final Context context;

    public final BitmapUtils.ImageLoadListener callback;

    /**
     * Zero or below means the SVG's own width is used; decoded bitmaps are never resized by it.
     */
    public final int width;

    /**
     * Zero or below means the SVG's own height is used; decoded bitmaps are never resized by it.
     */
    public final int height;

    public final long startTime;

    /**
     * Constructor.
     * record the key params of a image load.
     *
     * @param packageName app package name
     * @param uri image uri
     * @param context context
     * @param callback image load callback
     * @param width image width
     * @param height image height
     * @param startTime image load start time
     */
    public SizedImageLoadSubscriber(String packageName, final Uri uri, Context context,
            Image.ImageWidgetCallback callback, int width, int height, long startTime)
    {
        this.packageName = packageName;
        // The source attribute is always reported as "src"; the constructor takes no source name.
        this.sourceName = "src";
        this.uri = uri;
        this.context = context;
        // Stored as an ImageLoadListener, so the widget callback must implement that interface.
        this.callback = callback;
        this.width = width;
        this.height = height;
        this.startTime = startTime;
    }

    /**
     * find bitmap failure.
     *
     * @param dataSource data source
     */
    @Override
    public void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource)
    {
        String message = "";
        Throwable throwable = dataSource != null ? dataSource.getFailureCause() : null;
        if (throwable != null) {
            message = throwable.getMessage();
        }
        final String errorMssage = message;
        // logStart is called before the failure is logged, matching the success path.
        ImageLoadLogger.logStart(this.packageName);
        ImageLoadLogger.logFailure(this.context, this.uri, this.sourceName, this.packageName, errorMssage);
        this.callback.onLoadFailed();
    }

    /**
     * Forwards progress updates to the base subscriber.
     *
     * @param dataSource data source
     */
    @Override
    public void onProgressUpdate(@NonNull DataSource<CloseableReference<CloseableImage>> dataSource)
    {
        super.onProgressUpdate(dataSource);
    }

    /**
     * Handles a finished data source and delivers its bitmap.
     *
     * @param dataSource data source
     */
    @Override
    public void onNewResultImpl(DataSource<CloseableReference<CloseableImage>> dataSource)
    {
        // Only a finished data source is handled; intermediate results produce no callback.
        if (!dataSource.isFinished()) {
            // if data source does not finished.
            return;
        }
        CloseableReference<CloseableImage> imageResult = dataSource.getResult();
        String logMessage = this.packageName;
        ImageLoadLogger.logStart(logMessage);
        CloseableImage image;
        Bitmap bitmap = null;
        try {
            if (imageResult != null && (image = imageResult.get()) != null) {
                if (image instanceof CloseableBitmap) {
                    // Copies into a mutable ARGB_8888 bitmap, so the delivered bitmap has its own
                    // pixels, separate from the pipeline's image.
                    bitmap = ((CloseableBitmap) image).getUnderlyingBitmap().copy(Bitmap.Config.ARGB_8888, true);
                } else if (image instanceof SvgDecoder.SvgImage) {
                    SVG svg = ((SvgDecoder.SvgImage) image).svg;
                    // Example: width 0 on a 48x24 SVG gives 48; width 100 gives 100. createBitmap
                    // throws if a resolved size is zero or negative.
                    int drawWidth = this.width > 0 ? this.width : image.getWidth();
                    int drawHeight = this.height > 0 ? this.height : image.getHeight();
                    bitmap = Bitmap.createBitmap(drawWidth, drawHeight, Bitmap.Config.ARGB_8888);
                    Canvas canvas = new Canvas(bitmap);
                    svg.renderToCanvas(canvas);
                }
            }
        } catch (RuntimeException e) {
            bitmap = null;
        }

        String packageName = this.packageName;
        final Uri uri = this.uri;
        BitmapUtils.ImageLoadListener callback = this.callback;
        // -1 is reported when timing is off for this uri.
        long time = -1;
        if (bitmap != null) {
            bitmap.getWidth();
            bitmap.getHeight();
            //compute cost if enable ----
            if (BitmapUtils.isTimingEnabled(uri)) {
                // Example: startTime 2000 ms and now 2300 ms give 300.
                time = SystemClock.elapsedRealtime() - this.startTime;
            }
            ImageLoadLogger.logSuccess(packageName);
            callback.onBitmapLoaded(imageResult, bitmap);
            callback.onImageLoaded(bitmap.getWidth(), bitmap.getHeight(),
                    time, this.context, this.uri, this.sourceName, this.packageName);
        } else {
            // Empty results and images that are neither bitmaps nor SVGs land here; the listener
            // is told before the failure is logged.
            CloseableReference.closeSafely(imageResult);
            callback.onLoadFailed();
            final String errorMssage = "bitmap is null";
            ImageLoadLogger.logFailure(this.context, uri, this.sourceName, packageName, errorMssage);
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
