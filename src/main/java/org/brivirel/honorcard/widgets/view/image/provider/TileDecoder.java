/*
 * Runs a worker loop that takes Tile objects from a blocking queue, decodes each one through the
 * shared region decoder holder and posts the outcome to a handler as message 1 (loaded) or 2
 * (failed). Before decoding, each tile is recorded in decodedTiles under lock, keyed by
 * TileManager.rectHash of its clip rect, so the handler side can drop the key once the result is
 * handled. DecodeRunnable.run blocks its calling thread until cancel ends the loop. When the loop
 * ends this way and the holder is still reachable, it recycles the soft bitmap cache and the
 * holder's decoder. The holder and the handler are held weakly, so a collected one is treated as
 * null.
 */
package org.brivirel.honorcard.widgets.view.image.provider;

import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.os.Handler;
import android.util.SparseArray;

import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.RegionDecoderHolder;
import com.hihonor.quickengine.SoftBitmapCache;
import com.hihonor.quickengine.Tile;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * Decodes queued tiles with the shared region decoder and posts the results to the handler.
 */
public final class TileDecoder {

    /**
     * Guards decodedTiles; the result handler takes it too when it removes keys and counts clear
     * markers.
     */
    public final Object lock = new Object();

    // Weak reference to the shared region decoder holder.
    public WeakReference<RegionDecoderHolder> bitmapRef;

    public final WeakReference<Handler> handlerRef;

    /**
     * Raw queue of Tile objects, drained by the decode loop and cleared by TileManager.clearTiles
     * or when the loop finds itself stopped mid-iteration.
     */
    public final LinkedBlockingQueue pendingQueue = new LinkedBlockingQueue();

    public DecodeRunnable decodeRunnable;

    /**
     * Tiles handed to loadTile whose result the handler has not yet handled, keyed by rectHash of
     * their clip rect.
     */
    public volatile SparseArray<Tile> decodedTiles = new SparseArray<>();

    public TileDecoder(TileManager.ResultHandler handler) {
        handlerRef = new WeakReference<>(handler);
    }

    public final class DecodeRunnable implements Runnable {

        private static final int STATE_IDLE = -1;
        private static final int STATE_RUNNING = 0;
        private static final int STATE_CANCELLED = 1;
        private static final int TIME_OUT = 10;
        /**
         * Starts idle; a cancel before run moves it to cancelled, which run turns back into idle
         * so the loop never starts.
         */
        private volatile int mState = STATE_IDLE;

        @Override
        public void run() {
            synchronized (this) {
                // A cancel that arrived before this call is consumed here: the state goes back to
                // idle, runInternal skips the loop and performs only the release steps after it.
                mState = (mState == STATE_CANCELLED) ? STATE_IDLE : STATE_RUNNING;
            }
            runInternal();
            // Back to idle, so a later runDecodeNow can start this runnable again.
            mState = STATE_IDLE;
        }

        private void runInternal() {

            while (mState == STATE_RUNNING) {
                try {

                    // The 10 ms timeout keeps an empty queue from blocking the loop, so an idle
                    // loop rechecks mState at least every 10 ms.
                    Tile tile = (Tile) pendingQueue.poll(TIME_OUT, TimeUnit.MILLISECONDS);
                    boolean isValid = tile != null;
                    // Tiles with any of the two low flag bits set are skipped.
                    if (isValid && (tile.flags & 3) != 0) {
                        isValid = false;
                    }
                    if (isValid) {
                        // cancel may have run while this thread waited in poll; the remaining
                        // queue is dropped and the method returns without the release steps below.
                        if (mState == STATE_IDLE) {
                            pendingQueue.clear();
                            return;
                        }
                        // The entry is added before loadTile and removed by the handler once the
                        // result message is handled.
                        int key = TileManager.rectHash(tile.clipRect);
                        synchronized (lock) {
                            decodedTiles.put(key, tile);
                        }
                        RegionDecoderHolder holder = (bitmapRef != null) ? bitmapRef.get() : null;
                        // holder is null here if the manager's holder has been collected; loadTile
                        // receives it as is.
                        boolean ret = tile.loadTile((holder));
                        Handler handler = (handlerRef != null) ? handlerRef.get() : null;
                        // if not post to handler, tile will not drawn and leak the memory.
                        if (handler != null) {
                            // 1: tile loaded, 2: tile load failed
                            handler.obtainMessage(
                                    ret ? 1 : 2, tile)
                                    .sendToTarget();
                        }
                    }
                } catch (InterruptedException ex) {
                    // The state is unchanged, so after an interrupt the loop simply polls again.
                    Logger3.error("TileDecoder", "runInternal: InterruptedException");
                }
            }
            // Reached when the loop ends through its state check: cached bitmaps are recycled and
            // the decoder is recycled and cleared, so decoding again needs a new decoder in the
            // holder.
            RegionDecoderHolder holder = (bitmapRef != null) ? bitmapRef.get() : null;
            if (holder != null) {
                SoftBitmapCache cache = SoftBitmapCache.getInstance();
                synchronized (cache) {
                    for (SoftReference reference : cache.softBitmaps) {
                        Bitmap bitmap = (Bitmap) reference.get();
                        if (bitmap != null && !bitmap.isRecycled()) {
                            bitmap.recycle();
                        }
                    }
                    cache.softBitmaps.clear();
                }
                synchronized (holder.lock) {
                    BitmapRegionDecoder decoder = holder.decoder;
                    if (decoder != null && !decoder.isRecycled()) {
                        holder.decoder.recycle();
                    }
                    holder.decoder = null;
                }
            }
        }

        /**
         * From idle or cancelled the state becomes cancelled, so the next run skips its loop;
         * while running it becomes idle, which ends the loop at its next check.
         */
        public synchronized void cancel() {
            if (mState != STATE_RUNNING) {
                mState = STATE_CANCELLED;
                return;
            }
            mState = STATE_IDLE;
        }

        public boolean isRunning() {
            return mState == STATE_RUNNING;
        }
    }

}
