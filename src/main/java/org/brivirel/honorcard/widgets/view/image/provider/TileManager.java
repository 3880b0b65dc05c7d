/*
 * Runs the tile pipeline for a Drawee view: it builds the BitmapRegionDecoder into a holder shared
 * with a TileDecoder, runs the decoder's loop on a worker thread through runDecodeNow, and
 * receives results on the main looper through ResultHandler. Successful, still-current tiles move
 * into loadedTiles and trigger a view invalidate. clearTiles cancels the loop, empties the queues
 * and releases the loaded tiles. A counter of clear markers posted to the same handler lets
 * results queued before a clear be recognised and released. Both this class and the decoder key
 * tiles by rectHash of their clip rects.
 */
package org.brivirel.honorcard.widgets.view.image.provider;

import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.SparseArray;
import android.view.View;

import com.facebook.drawee.view.DraweeView;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.RegionDecoderHolder;
import com.hihonor.quickengine.ThreadUtils;
import com.hihonor.quickengine.Tile;

import java.io.InputStream;
import java.lang.ref.WeakReference;
import java.util.ArrayList;

/**
 * Manages the tiles of an image that is decoded region by region with a BitmapRegionDecoder,
 * and invalidates the view when tiles have been loaded.
 */
public final class TileManager {

    public final Rect visibleRect = new Rect();
    public final Rect clipRect = new Rect();
    public final Rect tileBounds = new Rect();
    public final RectF viewBoundsF = new RectF();
    public int currentIndex = -1;

    public final TileDecoder regionDecoder;
    /**
     * Tiles ready to draw, keyed by rectHash; filled by ResultHandler and emptied by clearTiles.
     */
    public final SparseArray<Tile> loadedTiles = new SparseArray<>();
    public final SparseArray<Tile> pendingTiles = new SparseArray<>();
    public final ArrayList listeners = new ArrayList();
    /**
     * The strong reference to the holder lives here; TileDecoder keeps only a weak one, so the
     * holder stays reachable while this manager is.
     */
    public final RegionDecoderHolder bitmapHolder = new RegionDecoderHolder();
    public final ResultHandler uiHandler;
    // Clear markers sent to uiHandler and not yet handled. Guarded by regionDecoder.lock.
    private int pendingClears;

    public final WeakReference<View> viewRef;

    public TileManager(DraweeView view) {
        viewRef = new WeakReference(view);
        // Main looper, so handleMessage and the loadedTiles updates it makes run on the UI thread.
        uiHandler = new ResultHandler(Looper.getMainLooper());
        // The handler is built first because the decoder keeps it as its result target.
        regionDecoder = new TileDecoder(uiHandler);
        regionDecoder.bitmapRef = new WeakReference(bitmapHolder);
    }

    public final class ResultHandler extends Handler {

        public ResultHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            // Both cases remove the decodedTiles entry of a current result, so a key is freed
            // whether or not the load succeeded.
            switch (msg.what) {
                // tile loaded
                case 1: {
                    if (msg.obj != null) {
                        Tile tile = (Tile) msg.obj;
                        int key = rectHash(tile.clipRect);
                        boolean stale;
                        synchronized (regionDecoder.lock) {
                            // Any unhandled clear marker makes this result stale. Example:
                            // clearTiles raises pendingClears to 1 while a result is already
                            // queued; that result arrives first, sees 1 and is released, then the
                            // marker brings the count back to 0.
                            stale = pendingClears > 0;
                            // A stale key is left alone: clearTiles already emptied decodedTiles,
                            // so removing it could only drop an entry added by a later decode of
                            // the same rect.
                            if (!stale) {
                                regionDecoder.decodedTiles.remove(key);
                            }
                        }
                        // The same low-bit flag test the decoder applies before decoding is
                        // repeated on the result.
                        boolean valid = !stale && (tile.flags & 3)
                                == 0;
                        if (valid) {
                            loadedTiles.put(key, tile);
                            invalidateView();
                        } else {
                            tile.release();
                        }
                    }
                    break;
                }
                // tile load failed
                case 2: {
                    if (msg.obj != null) {
                        Tile tile = (Tile) msg.obj;
                        final int key = rectHash(tile.clipRect);
                        synchronized (regionDecoder.lock) {
                            if (pendingClears == 0) {
                                regionDecoder.decodedTiles.remove(key);
                            }
                        }
                    }
                    break;
                }
                // clear marker
                case 3: {
                    synchronized (regionDecoder.lock) {
                        pendingClears--;
                    }
                    break;
                }
                default:
                    break;
            }
        }
    }

    public final void clearTiles() {
        TileDecoder.DecodeRunnable runnable = regionDecoder.decodeRunnable;
        if (runnable != null) {
            runnable.cancel();
        }
        // Nulling the runnable makes the next runDecodeNow build a fresh one instead of reusing
        // the cancelled instance.
        regionDecoder.decodeRunnable = null;
        regionDecoder.pendingQueue.clear();
        synchronized (regionDecoder.lock) {
            regionDecoder.decodedTiles.clear();
            // Done under the same lock as clearing decodedTiles, so the handler sees both changes
            // or neither.
            pendingClears++;
        }
        // Results not yet handled arrive before this marker and are released, so they never reach
        // loadedTiles.
        uiHandler.sendEmptyMessage(3);
        final int size = loadedTiles.size();
        for (int i = 0; i < size; i++) {
            Tile tile = loadedTiles.valueAt(i);
            tile.release();
        }
        loadedTiles.clear();
        // Invalidating only when tiles were removed also ends the recursion when the view is gone:
        // invalidateView calls clearTiles, which finds loadedTiles already empty and returns
        // without invalidating again.
        if (size > 0) {
            invalidateView();
        }
    }

    /**
     * Returns true after invalidating a live view; when the view has been collected it clears all
     * tiles instead and returns false.
     */
    public final boolean invalidateView() {
        View view = (viewRef != null) ? viewRef.get() : null;
        if (view == null) {
            clearTiles();
        }
        if (view != null) {
            view.invalidate();
            return true;
        }
        return false;
    }

    /**
     * Any failure, out-of-memory included, leaves holder.decoder null and keeps the previous width
     * and height; the size is read only from a usable decoder.
     */
    public final void loadRegionDecoder(InputStream input) {
        RegionDecoderHolder holder = bitmapHolder;
        BitmapRegionDecoder decoder;
        try {
            decoder = BitmapRegionDecoder.newInstance(input, false);
        } catch (OutOfMemoryError e) {
            Logger3.error("BitmapUtils", "safeCreateBitmapRegionDecoder() failed OOM");
            Logger3.errorFormat("BitmapUtils", "safeCreateBitmapRegionDecoder() failed OOM %s");
            decoder = null;
        } catch (Exception e) {
            Logger3.error("BitmapUtils", "safeCreateBitmapRegionDecoder() failed Exception");
            Logger3.errorFormat("BitmapUtils", "safeCreateBitmapRegionDecoder() failed %s");
            decoder = null;
        }
        holder.decoder = decoder;
        if (decoder != null && !decoder.isRecycled()) {
            holder.width = holder.decoder.getWidth();
            holder.height = holder.decoder.getHeight();
        }
    }

    /**
     * run blocks in the poll loop until cancelled and runs on the caller's thread, so a call from
     * the main thread is refused with an exception; a runnable that is already running is not
     * started a second time.
     */
    public final void runDecodeNow() {
        if (ThreadUtils.isMainThread()) {
            throw new RuntimeException("start decoder runnable must in work thread!");
        }
        if (regionDecoder != null) {
            if (regionDecoder.decodeRunnable == null) {
                regionDecoder.decodeRunnable = regionDecoder.new DecodeRunnable();
            }
            if (!regionDecoder.decodeRunnable.isRunning()) {
                regionDecoder.decodeRunnable.run();
            }
        }
    }

    /**
     * Rounds value up to the next multiple of tile * 1024: value 3000 with tile 2 gives 3000 /
     * 2048 = 1.46, rounded up to 2, so 4096; value 2048 stays 2048. A non-positive value or tile
     * gives 0.
     */
    public static int alignToTileSize(int value, int tile) {
        if (tile > 0 && value > 0) {
            // 1024 is the tile block size
            double tr = (value) / (double) (tile * 1024);
            tr = (tr % 1) > 0 ? (Math.floor(tr) + 1) : (Math.floor(tr));
            return (int) tr * 1024 * tile;
        }
        return 0;
    }

    /**
     * Folds the four edges in the 17/31 manner, so equal rects always share a key; a null rect
     * gives 0, and distinct rects that collide overwrite each other in the SparseArrays keyed by
     * this value.
     */
    public static int rectHash(Rect rect) {
        int hash = 17;
        if (rect == null) {
            return 0;
        }
        hash = hash * 31 + rect.left;
        hash = hash * 31 + rect.top;
        hash = hash * 31 + rect.right;
        hash = hash * 31 + rect.bottom;
        return hash;
    }

}
