/*
 * Receives a decoded bitmap from an image data source and scales it to the requested width and
 * height. It then wraps the bitmap as a map bitmap descriptor and hands it to a marker reached
 * through the a$b callback. A failure, a null descriptor or any exception calls the callback's a()
 * instead. The data source is closed once a result has been handled.
 */
package com.hihonor.quickengine;

import android.graphics.Bitmap;

import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.facebook.common.references.CloseableReference;
import com.facebook.datasource.DataSource;
import com.facebook.imagepipeline.datasource.BaseBitmapDataSubscriber;
import com.facebook.imagepipeline.image.CloseableImage;

import org.brivirel.widgets.map.baidumap.model.a$b;

public final class BitmapLoadSubscriber extends BaseBitmapDataSubscriber {
    public final BitmapCallback callback;
    public final int width;
    public final int height;
    public final DataSource dataSource;

    public BitmapLoadSubscriber(a$b markerCallback, int width, int height, DataSource dataSource) {
        this.callback = markerCallback;
        this.width = width;
        this.height = height;
        this.dataSource = dataSource;
    }

    @Override
    public final void onFailureImpl(DataSource<CloseableReference<CloseableImage>> dataSource) {
        ((a$b) this.callback).a();
    }

    @Override
    public final void onNewResultImpl(Bitmap bitmap) {
        DataSource dataSource = this.dataSource;
        try {
            Bitmap scaleBitmap = ImageUtil.scaleBitmap(bitmap, this.width, this.height);
            BitmapDescriptor fromBitmap = BitmapDescriptorFactory.fromBitmap(scaleBitmap);
            // A null descriptor is handled the same way as a load failure.
            if (fromBitmap == null) {
                ((a$b) this.callback).a();
                return;
            }
            org.brivirel.widgets.map.baidumap.model.a marker = ((a$b) this.callback).this$0;
            // The marker is updated only while its r field is false; otherwise the scaled result
            // is not applied.
            if (!marker.r) {
                scaleBitmap.getWidth();
                marker.g.height = scaleBitmap.getHeight();
                marker.q = fromBitmap;
                marker.b();
            }
        } catch (Exception e) {
            BitmapLog.error("ImageUtil", "onNewResultImpl: ");
            ((a$b) this.callback).a();
        } finally {
            // Closing in finally releases the source on success, on exception and on the early
            // return alike. A source that is already closed is left alone.
            if (dataSource != null && !dataSource.isClosed()) {
                dataSource.close();
            }
        }
    }
}
