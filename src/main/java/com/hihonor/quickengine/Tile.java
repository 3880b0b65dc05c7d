/*
 * Decodes one rectangular region of a large image into a bitmap and hands that bitmap back for
 * reuse when the tile is released. loadTile clips clipRect to the image and borrows a same-sized
 * bitmap from the shared SoftBitmapCache for the decoder to write into. It decodes afresh if that
 * fails. release returns the bitmap to that cache, or recycles it once the cache holds 12. It then
 * puts both the TileBitmap and the Tile back in their pools and resets index to -1.
 */
package com.hihonor.quickengine;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;

import androidx.core.util.Pools;

import org.brivirel.honorcard.common.utils.ImageLoadUtils;

import java.lang.ref.SoftReference;
import java.util.Iterator;

public final class Tile {
    /**
     * Holds at most 15 idle tiles; a released tile must not be used again by its former owner.
     */
    public static final Pools.SynchronizedPool<Tile> pool = new Pools.SynchronizedPool(15);
    // bit 1: released, bit 2: loaded, bit 3: load failed
    public int flags;
    public int index = -1;
    public static Paint sharedPaint;
    public TileBitmap result;
    public int sampleSize;
    public final Rect clipRect = new Rect();
    public final RectF drawRect = new RectF();

    /**
     * Pooled holder for a decoded bitmap and its size after subsampling.
     */
    public static final class TileBitmap {
        public static final Rect tempRect = new Rect();
        public static final RectF tempRectF = new RectF();
        public static final Pools.SynchronizedPool<TileBitmap> pool = new Pools.SynchronizedPool(15);
        public Bitmap bitmap;
        public int width;
        public int height;
    }

    public final boolean loadTile(RegionDecoderHolder source) {
        // With a null source nothing is decoded, and result keeps its previous value, which then
        // decides the flags and the return value.
        if (source != null) {
            Rect rect = this.clipRect;
            int sampleSize = this.sampleSize;
            TileBitmap tileBitmap = null;
            if (rect != null) {
                // source.rect is a shared scratch rectangle, reset to the full image and then
                // clipped to this tile; with no overlap nothing is decoded and result becomes
                // null.
                source.rect.set(0, 0, source.width, source.height);
                if (source.rect.intersect(rect)) {
                    BitmapFactory.Options options = new BitmapFactory.Options();
                    options.inPreferredConfig = Bitmap.Config.ARGB_8888;
                    options.inSampleSize = sampleSize;
                    // outWidth and outHeight carry the clipped region size for the reuse search
                    // below, not a decoded size.
                    options.outWidth = source.rect.width();
                    options.outHeight = source.rect.height();
                    SoftBitmapCache reusePool = SoftBitmapCache.getInstance();
                    Bitmap reuseBitmap;
                    // Locking the cache object guards softBitmaps against release, which locks the
                    // same object.
                    synchronized (reusePool) {
                        Iterator iterator = reusePool.softBitmaps.iterator();
                        SoftReference match = null;
                        while (iterator.hasNext()) {
                            SoftReference reference = (SoftReference) iterator.next();
                            Bitmap candidate = (Bitmap) reference.get();
                            // Cleared or invalid entries are removed during the scan; valid ones
                            // stay whether or not they match.
                            if (ImageLoadUtils.isValid(candidate)) {
                                // largest power of two not above the requested sample size
                                int requested = options.inSampleSize;
                                int scale;
                                int next;
                                // e.g. requested 6 goes 1, 2, 4, then 8 exceeds 6, so scale is 4;
                                // a requested value below 1 leaves scale at 1.
                                for (scale = 1; scale <= requested; scale = next) {
                                    next = scale * 2;
                                    if (next > requested) {
                                        break;
                                    }
                                }
                                // e.g. a 1000 by 600 region at sample size 3 gives scale 2, so 500
                                // by 300, and ARGB_8888 makes that 600000 bytes.
                                int scaledWidth = options.outWidth / scale;
                                int scaledHeight = options.outHeight / scale;
                                int pixelCount = scaledWidth * scaledHeight;
                                Bitmap.Config config = candidate.getConfig();
                                int bytesPerPixel;
                                if (config == Bitmap.Config.ARGB_8888) {
                                    bytesPerPixel = 4;
                                } else if (config == Bitmap.Config.RGB_565 || config == Bitmap.Config.ARGB_4444) {
                                    bytesPerPixel = 2;
                                } else {
                                    bytesPerPixel = 1;
                                }
                                int byteCount = pixelCount * bytesPerPixel;
                                // Width, height and allocation size must all match exactly; the
                                // scan does not stop, so the last match wins.
                                if (candidate.getWidth() == scaledWidth && candidate.getHeight() == scaledHeight
                                        && byteCount == candidate.getAllocationByteCount()) {
                                    match = reference;
                                }
                                continue;
                            }
                            iterator.remove();
                        }
                        if (match != null) {
                            reuseBitmap = (Bitmap) match.get();
                        } else {
                            reuseBitmap = null;
                        }
                        // The match is rechecked because its soft reference may have been cleared;
                        // a reused bitmap leaves the cache so no other tile takes it.
                        if (ImageLoadUtils.isValid(reuseBitmap)) {
                            reusePool.softBitmaps.remove(match);
                        } else {
                            reuseBitmap = null;
                        }
                    }
                    options.inBitmap = reuseBitmap;
                    Bitmap decoded;
                    // source.lock lets only one thread use the region decoder at a time; a missing
                    // or recycled decoder gives null.
                    synchronized (source.lock) {
                        BitmapRegionDecoder decoder = source.decoder;
                        decoded = decoder != null && !decoder.isRecycled() ? ImageLoadUtils.decodeRegion(source.decoder, source.rect, options) : null;
                    }
                    // A failed decode into a borrowed bitmap is retried once without reuse, after
                    // recycling that bitmap instead of returning it to the cache.
                    if (decoded == null) {
                        synchronized (source.lock) {
                            if (ImageLoadUtils.isValid(options.inBitmap)) {
                                options.inBitmap.recycle();
                                options.inBitmap = null;
                                decoded = ImageLoadUtils.decodeRegion(source.decoder, source.rect, options);
                            }
                        }
                    }
                    if (ImageLoadUtils.isValid(decoded)) {
                        TileBitmap pooled = TileBitmap.pool.acquire();
                        if (pooled == null) {
                            pooled = new TileBitmap();
                        }
                        pooled.bitmap = decoded;
                        // sampleSize must be non-zero here; e.g. a 1000 by 600 region at 3 gives
                        // 333 by 200.
                        pooled.height = source.rect.height() / sampleSize;
                        pooled.width = source.rect.width() / sampleSize;
                        tileBitmap = pooled;
                    }
                }
            }
            this.result = tileBitmap;
        }
        // -13 clears the values 4 and 8, so exactly one of them is set below.
        this.flags &= -13;
        TileBitmap tileBitmap2;
        if ((tileBitmap2 = this.result) != null && ImageLoadUtils.isValid(tileBitmap2.bitmap)) {
            this.flags |= 4;
        } else {
            this.flags |= 8;
        }
        // True exactly when the loaded value 4 was just set.
        if ((tileBitmap2 = this.result) == null || !ImageLoadUtils.isValid(tileBitmap2.bitmap)) {
            return false;
        }
        return true;
    }

    /**
     * Returns the bitmap to the shared cache and this tile to the pool; callers must drop their
     * reference afterwards.
     */
    public final void release() {
        TileBitmap tileBitmap = this.result;
        if (tileBitmap != null) {
            if (ImageLoadUtils.isValid(tileBitmap.bitmap)) {
                SoftBitmapCache reusePool = SoftBitmapCache.getInstance();
                Bitmap bitmap = tileBitmap.bitmap;
                synchronized (reusePool) {
                    if (bitmap != null && !bitmap.isRecycled()) {
                        Iterator iterator = reusePool.softBitmaps.iterator();
                        while (iterator.hasNext()) {
                            Bitmap cached = (Bitmap) ((SoftReference) iterator.next()).get();
                            // Entries that are cleared, recycled or smaller than the returned
                            // bitmap are dropped, so the cache keeps only bitmaps at least this
                            // large.
                            if (cached != null && !cached.isRecycled()) {
                                // drop cached bitmaps smaller than the one being returned
                                if (cached.getAllocationByteCount() < bitmap.getAllocationByteCount()) {
                                    iterator.remove();
                                }
                                continue;
                            }
                            iterator.remove();
                        }
                        // With 12 or more survivors the bitmap is recycled rather than cached, so
                        // the cache never grows past 12.
                        if (reusePool.softBitmaps.size() >= 12) {
                            bitmap.recycle();
                        } else {
                            reusePool.softBitmaps.add(new SoftReference<>(bitmap));
                        }
                    }
                }
                tileBitmap.bitmap = null;
            }
            // The holder goes back to its pool even when its bitmap was already invalid.
            TileBitmap.pool.release(tileBitmap);
            this.result = null;
        }
        // -4 clears the values 1 and 2 before 2 is set, e.g. flags 5 becomes 6.
        this.flags = this.flags & -4 | 2;
        this.flags &= -13;
        // result is null at this point, so this always sets 8, e.g. flags 6 ends as 10.
        if ((tileBitmap = this.result) != null && ImageLoadUtils.isValid(tileBitmap.bitmap)) {
            this.flags |= 4;
        } else {
            this.flags |= 8;
        }
        this.index = -1;
        pool.release(this);
    }
}
