/*
 * Loads images through the Fresco image pipeline and rounds the corners of bitmaps to fit a view.
 * circleCrop draws a source bitmap, stretched to the view's current width and height, into a new
 * ARGB bitmap with rounded corners. The loaders build a progressive request for a URI, fetch the
 * decoded image and subscribe on the delivering thread. Two of them pass the raw bitmap to a
 * Callback2; the two rounded loaders hand it to ViewBitmapSubscriber or CallbackBitmapSubscriber,
 * which crop on the UI thread. Errors thrown while setting up a request are only logged.
 */
package com.hihonor.quickengine.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.facebook.common.executors.CallerThreadExecutor;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;
import com.facebook.imagepipeline.request.ImageRequest;
import com.facebook.imagepipeline.request.ImageRequestBuilder;
import com.hihonor.quickengine.ExceptionLogger;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.MiscUtils;
import com.hihonor.uikit.hwimageview.widget.HwImageView;

/**
 * 处理图片，如裁剪圆角
 *
 */
public final class ImageUtil {

    /**
     * 裁剪圆角
     *
     * @param originBitmap 原始bitmap
     * @param radius       radius
     * @param imageView    裁剪的imageView用于显示圆角
     * @return 裁剪后的bitmap，失败时为null
     */
    public static Bitmap circleCrop(Bitmap originBitmap, int radius, ImageView imageView) {
        // A null or recycled source or a null view yields null, which the subscribers in this
        // package treat as "show the uncropped bitmap".
        if (originBitmap == null || imageView == null || originBitmap.isRecycled()) {
            Logger3.info("ImageUtil", "circleCrop source or view is null");
            return null;
        }
        // BitmapShader 需要根据ImageView的大小设置Matrix
        // 圆角阀值
        float borderRadius = Resources.getSystem().getDisplayMetrics().density * radius;
        // 原始图片宽度
        int sourceWidth = originBitmap.getWidth();
        // 原始图片高度
        int sourceHeight = originBitmap.getHeight();
        // View的宽度
        int viewWidth = imageView.getWidth();
        // view的高度
        int viewHeight = imageView.getHeight();
        // radius was converted from dp with the system display density above, so radius 8 at
        // density 3 gives 24 px corners. The view must also be laid out; before measurement its
        // width and height are 0, and no crop is made.
        if (sourceWidth <= 0 || sourceHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
            Logger3.info("ImageUtil", "circleCrop source size or view size <= 0");
            return null;
        }
        try {
            // 创建与view同大小的argb目标bitmap
            Bitmap targetBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(targetBitmap);

            // 生成bimtapShader
            Paint paint = new Paint();
            // CLAMP repeats edge pixels past the bitmap edge, but after scaling the shader covers
            // the whole view anyway.
            BitmapShader bitmapShader = new BitmapShader(originBitmap, Shader.TileMode.CLAMP,
                    Shader.TileMode.CLAMP);
            // 由于图片大小时而imageView 的大小有可能不一致，故这里要设置bitmapShader的matrix
            if (sourceWidth <= 0 || sourceHeight <= 0 || viewWidth <= 0 || viewHeight <= 0) {
                Logger3.info("ImageUtil", "circleCrop source size or view size < 0");
            } else {
                // Width and height are scaled separately, so the aspect ratio is not kept: a
                // 200x100 source in a 100x100 view gets scales 0.5 and 1.0 and is squeezed
                // horizontally.
                float widthScale = viewWidth / (sourceWidth * 1f);
                float heightScale = viewHeight / (sourceHeight * 1f);
                // 这种方式决定了图片是填满的
                Matrix matrix = new Matrix();
                matrix.setScale(widthScale, heightScale);
                bitmapShader.setLocalMatrix(matrix);
            }
            paint.setShader(bitmapShader);
            paint.setAntiAlias(true); // 抗锯齿
            // 创建矩形区域
            RectF rect = new RectF(0, 0, viewWidth, viewHeight);

            // 利用canvas 将图片裁剪为圆角矩形
            canvas.drawRoundRect(rect, borderRadius, borderRadius, paint);
            // Only the rounded rectangle was painted, so the corners outside it stay transparent
            // in the returned bitmap.
            return targetBitmap;

        } catch (Exception e) {
            // An exception from bitmap creation or drawing is logged and gives null.
            MiscUtils.logException(e, new StringBuilder("Error creating BitmapShader: "), "ImageUtil");
            return null;
        }
    }

    /**
     * 提供给获取网络图片的回调
     */
    public interface Callback2 {
        /**
         * Both methods are called on the thread that delivers the Fresco result, since the loaders
         * subscribe with CallerThreadExecutor.
         */
        void onSuccess(Bitmap bitmap);

        void onFailure();
    }

    /**
     * 下载图片
     *
     * @param imgCoverUrl url
     * @param callback2   远程图片下载监听
     */
    public static void downloadImage(String imgCoverUrl, final ImageUtil.Callback2 callback2) {
        // An empty or null URL fails at once on the caller's thread, before any request is built.
        if (TextUtils.isEmpty(imgCoverUrl)) {
            callback2.onFailure();
            return;
        }
        Uri uri = Uri.parse(imgCoverUrl);
        try {
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setProgressiveRenderingEnabled(true).build();

            DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline()
                    .fetchDecodedImage(imageRequest, null);
            // The bitmap is handed on without a copy; as the subscribers in this package note, it
            // stays valid only until the callback returns.
            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                public final void onNewResultImpl(Bitmap bitmap) {
                    callback2.onSuccess(bitmap);
                }

                @Override
                public final void onFailureImpl(
                        DataSource<CloseableReference<CloseableImage>> dataSource) {
                    callback2.onFailure();
                }
            }, CallerThreadExecutor.getInstance());
        } catch (Throwable throwable) {
            // Setup errors are only logged; callback2 is not told, so the caller gets no callback
            // at all in that case.
            ExceptionLogger.logError(throwable, new StringBuilder("downloadImg throwable is "), "ImageUtil");
        }
    }

    /**
     * 下载图片
     *
     * @param callback2 远程图片下载监听
     */
    public static void loadImageForUri(Uri uri, final Callback2 callback2) {
        // A null URI fails at once on the caller's thread; other URIs follow the same request path
        // as downloadImage.
        if (uri == null) {
            callback2.onFailure();
            return;
        }
        try {
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setProgressiveRenderingEnabled(true).build();
            DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline()
                    .fetchDecodedImage(imageRequest, null);
            dataSource.subscribe(new BaseBitmapDataSubscriber() {
                @Override
                public final void onNewResultImpl(Bitmap bitmap) {
                    callback2.onSuccess(bitmap);
                }

                @Override
                public final void onFailureImpl(
                        DataSource<CloseableReference<CloseableImage>> dataSource) {
                    callback2.onFailure();
                }
            }, CallerThreadExecutor.getInstance());
        } catch (Throwable throwable) {
            ExceptionLogger.logError(throwable, new StringBuilder("loadImgForUri throwable is "), "ImageUtil");
        }
    }
    /**
     * A null URI or a load failure is only logged, and a success puts the rounded image into the
     * view through ViewBitmapSubscriber.
     */
    public static void loadRoundImageForUri(Uri uri, int borderRadius, final HwImageView imageView) {
        if (uri == null) {
            Log.e("ImageUtil", "load uri is null");
            return;
        }
        try {
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setProgressiveRenderingEnabled(true).build();
            DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline()
                    .fetchDecodedImage(imageRequest, null);
            dataSource.subscribe(new ViewBitmapSubscriber(imageView, borderRadius),
                    CallerThreadExecutor.getInstance());
        } catch (Throwable throwable) {
            ExceptionLogger.logError(throwable, new StringBuilder("loadRoundImgForUri throwable is "), "ImageUtil");
        }
    }
    /**
     * 下载图片
     *
     * @param callback2 远程图片下载监听
     */
    public static void loadRoundImageWithCallback(Uri uri, int borderRadius, final HwImageView imageView, final Callback2 callback2) {
        // Unlike loadRoundImageForUri, a null URI also reaches callback2.onFailure, so callback2
        // must not be null here; a later load failure reaches it through CallbackBitmapSubscriber.
        if (uri == null) {
            Log.e("ImageUtil", "load uri is null");
            callback2.onFailure();
            return;
        }
        try {
            ImageRequest imageRequest = ImageRequestBuilder.newBuilderWithSource(uri)
                    .setProgressiveRenderingEnabled(true).build();
            DataSource<CloseableReference<CloseableImage>> dataSource = Fresco.getImagePipeline()
                    .fetchDecodedImage(imageRequest, null);
            dataSource.subscribe(new CallbackBitmapSubscriber(callback2, imageView, borderRadius),
                    CallerThreadExecutor.getInstance());
        } catch (Throwable throwable) {
            // As with the other loaders, a setup error is only logged and callback2 is not called.
            ExceptionLogger.logError(throwable, new StringBuilder("loadRoundImgForUri 4 observer throwable is "), "ImageUtil");
        }
    }

}
