package com.hihonor.quickengine

import android.graphics.Matrix
import android.graphics.Rect
import android.graphics.RectF
import android.hardware.display.DisplayManager
import android.text.TextUtils
import android.view.View
import android.webkit.PermissionRequest

import com.hihonor.adsdk.banner.api.PictureBannerFourViewHolder
import com.hihonor.adsdk.common.video.exo.ExoVideoPlayer
import com.hihonor.quickengine.common.db.RpkInfo

import org.brivirel.features.screenshot.Screenshot
import org.brivirel.honorcard.analyzer.views.ExpandTextView
import org.brivirel.honorcard.bridge.CardPermissionHelper
import org.brivirel.honorcard.card.permission.activity.CardGeolocationPermissionActivity
import org.brivirel.honorcard.render.RootView
import org.brivirel.honorcard.render.jsruntime.CardJsThread
import org.brivirel.honorcard.widgets.view.NestedWebView
import org.brivirel.runtime.activity.AboutQuickAppActivity
import org.brivirel.widgets.view.image.ImageTarget
import org.brivirel.widgets.view.image.provider.TileManager

/**
 * Runs one of several unrelated delayed actions chosen by kind. The target must be the type that
 * branch casts it to, or run throws ClassCastException. Any kind outside 0 to 15 treats target as
 * an ImageTarget.
 */
class TimeoutAction(val target: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> PictureBannerFourViewHolder.invokeRenderCompanyView(target as PictureBannerFourViewHolder)
            1 -> ExoVideoPlayer.release(target as ExoVideoPlayer)
            2 -> (target as AdLoader.AdCallback).onComplete()
            3 -> {
                val serviceController = target as ServiceController
                serviceController.updateState(5, null)
            }
            4 -> (target as Refreshable).refresh()
            5 -> {
                val screenshot = (target as Screenshot.ScreenshotListener).outer
                val saver = screenshot.saver
                if (saver != null) {
                    saver.cancel()
                    // Clearing the field after cancel means a later run finds no saver and does
                    // not cancel it twice.
                    screenshot.saver = null
                }
            }
            6 -> ExpandTextView.toggle(target as ExpandTextView)
            7 -> {
                val cardPermissionHelper = target as CardPermissionHelper
                // Any exception while reporting is logged here, so run never throws on the thread
                // that posted it.
                try {
                    if (cardPermissionHelper.sdkMonitor != null && cardPermissionHelper.packageName != null) {
                        LogUtil.debug("HybridManager", "report")
                        val sdkMonitor = cardPermissionHelper.sdkMonitor
                        val packageName = cardPermissionHelper.packageName
                        sdkMonitor.reportStatistics(
                            org.brivirel.honorcard.runtime.Runtime.Holder.INSTANCE.getCardId(),
                            packageName
                        )
                    } else {
                        LogUtil.info(
                            "HybridManager",
                            "Cannot call onVisibilityChanged because sdkMonitor or mPackage is null"
                        )
                    }
                } catch (e: Exception) {
                    ExceptionLog.log(e, StringBuilder("error: "), "HybridManager")
                }
            }
            8 -> (target as CardGeolocationPermissionActivity).showPermissionManageDialog()
            9 -> {
                val rootView = target as RootView
                val displayListener: DisplayManager.DisplayListener? = rootView.displayListener
                // Unregisters only when a listener was stored; a null listener is skipped.
                if (displayListener != null) {
                    rootView.displayManager.unregisterDisplayListener(displayListener)
                }
            }
            10 -> (target as CardJsThread).messageHandler.obtainMessage(35).sendToTarget()
            11 -> (target as NestedWebView.VisibilityTask).outer.updateVisibility()
            12 -> (target as org.brivirel.render.RootView).requestFocus()
            13 -> {
                val aboutQuickAppActivity = target as AboutQuickAppActivity
                // A null or empty package is only logged, and no database lookup is made.
                if (TextUtils.isEmpty(aboutQuickAppActivity.pkg)) {
                    MessageLog.log(
                        StringBuilder("loadData mPkg is "),
                        aboutQuickAppActivity.pkg,
                        "QE.AboutQuickAppActivity"
                    )
                } else {
                    // The lookup runs on the thread executing this action. Its result, possibly
                    // null, is handed to the shared pool together with the activity.
                    val rpkInfo: RpkInfo? =
                        DbManagerProxy.getInstance().getRpkInfo(aboutQuickAppActivity, aboutQuickAppActivity.pkg)
                    ThreadPools.sharedPool.executor.execute(PairAction(17, aboutQuickAppActivity, rpkInfo))
                }
            }
            14 -> {
                val foregroundServiceController = target as ForegroundServiceController
                val timer = foregroundServiceController.timer
                val tag = foregroundServiceController.tag
                if (timer == null) {
                    LogUtil.error(tag, "mStopServiceHandlerHelper is null, stop service failed")
                } else {
                    val audioProxy = foregroundServiceController.audioProxy
                    // With no audio proxy the timer is cancelled. While audio plays the timer
                    // restarts. Audio that is idle but recently used leaves the timer untouched,
                    // and only long disuse stops the service.
                    if (audioProxy == null) {
                        foregroundServiceController.cancelTimer()
                    } else if (audioProxy.isPlaying()) {
                        foregroundServiceController.restartTimer()
                    } else if (!audioProxy.isRecentlyUsed()) {
                        LogUtil.error(tag, "not use audio for a long time, stopping service")
                        val residentManager = foregroundServiceController.residentManager
                        if (residentManager != null) {
                            residentManager.stop()
                        } else {
                            LogUtil.error(tag, "stop audio FGS failed")
                        }
                    }
                }
            }
            15 -> (target as PermissionRequest).deny()
            else -> {
                val imageTarget = target as ImageTarget
                if (imageTarget.tileProvider != null) {
                    val view: View? = imageTarget.getView()
                    val localRect: Rect?
                    if (view != null) {
                        // The Rect is created once and reused on later runs.
                        if (imageTarget.rect == null) {
                            imageTarget.rect = Rect()
                        }
                        localRect = imageTarget.rect
                        view.getLocalVisibleRect(localRect)
                    } else {
                        localRect = null
                    }
                    // Without a view the provider keeps the visible rect from the previous run.
                    if (localRect != null) {
                        imageTarget.tileProvider.visibleRect.set(localRect)
                    }
                    val matrix: Matrix = imageTarget.computeMatrix()
                    val widthView = imageTarget.getView()
                    // -1 marks a missing view. Then mapped stays null and no tile grid is built.
                    val width = widthView?.measuredWidth ?: -1
                    val heightView = imageTarget.getView()
                    val height = heightView?.measuredHeight ?: -1
                    var mapped: RectF? = null
                    if (width != -1 && height != -1) {
                        if (imageTarget.rectF == null) {
                            imageTarget.rectF = RectF()
                        }
                        mapped = imageTarget.rectF
                        mapped.set(0.0f, 0.0f, width.toFloat(), height.toFloat())
                        matrix.mapRect(mapped)
                    }
                    val checkView = imageTarget.getView()
                    if (imageTarget.rect == null) {
                        imageTarget.rect = Rect()
                    }
                    val globalRect = imageTarget.rect
                    // Tiles are only loaded while the view is partly visible on screen.
                    val partlyVisible = checkView != null && checkView.getGlobalVisibleRect(globalRect) &&
                        (globalRect.width() < checkView.measuredWidth || globalRect.height() < checkView.measuredHeight)
                    if (!(partlyVisible && imageTarget.visible)) {
                        imageTarget.stopLoading()
                    } else {
                        imageTarget.startLoading()
                        val provider = imageTarget.tileProvider
                        // Loading can start with an unknown view size, but the tile grid is
                        // rebuilt only when mapped bounds exist.
                        if (mapped != null) {
                            // Pending work is dropped first, so only tiles of the grid built below
                            // get queued.
                            provider.decoder.pendingTiles.clear()
                            val imageSize = provider.imageSize
                            val halfWidth = imageSize.width / 2
                            val halfHeight = imageSize.height / 2
                            // Double the sample size until the half-size image fits the displayed bounds.
                            var sampleSize = 1
                            // For example, an 8000x6000 image halves to 4000x3000. On 1000x750
                            // bounds the loop goes 1, 2, 4 and stops at 4, where 1000 and 750 no
                            // longer exceed the bounds.
                            while (halfWidth / sampleSize > mapped.width() || halfHeight / sampleSize > mapped.height()) {
                                sampleSize *= 2
                            }
                            // Source pixels per displayed pixel. For example, 8000 / 1000 gives 8.
                            val scaleX = provider.imageSize.width / mapped.width()
                            val scaleY = provider.imageSize.height / mapped.height()
                            val visibleRect = provider.visibleRect
                            val left = (visibleRect.left * scaleX).toInt()
                            val top = (visibleRect.top * scaleY).toInt()
                            val right = (visibleRect.width() * scaleX + left).toInt()
                            val bottom = (provider.visibleRect.height() * scaleY + top).toInt()
                            // Align the visible source area to whole tiles of 1024 pixels per sample step.
                            val leftD = left.toDouble()
                            // This rounds left down to a multiple of the tile size, and
                            // non-positive values give 0. For example, left 5000 with sampleSize 4
                            // gives a tile of 4096, floor(5000 / 4096) = 1, so the result is 4096.
                            val alignedLeft = ((if (sampleSize > 0 && leftD > 0.0)
                                Math.floor(leftD / (sampleSize * 1024)).toInt() + 1 else 1) - 1) * 1024 * sampleSize
                            val topD = top.toDouble()
                            provider.tileBounds.set(
                                alignedLeft,
                                ((if (sampleSize > 0 && topD > 0.0)
                                    Math.floor(topD / (sampleSize * 1024)).toInt() + 1 else 1) - 1) * 1024 * sampleSize,
                                TileManager.alignEnd(right, sampleSize),
                                TileManager.alignEnd(bottom, sampleSize)
                            )
                            val bounds = provider.tileBounds
                            // Converts the aligned source edges back to display coordinates, so
                            // the first tile may start left of or above the visible area.
                            val startX = bounds.left / scaleX + mapped.left
                            var tileTop = bounds.top
                            var displayTop = tileTop / scaleY + mapped.top
                            val tileSize = sampleSize * 1024
                            val tileSizeF = tileSize.toFloat()
                            val tileWidth = tileSizeF / scaleX
                            val tileHeight = tileSizeF / scaleY
                            // Wraps before the increment so the generation becomes 0 instead of
                            // overflowing.
                            if (provider.generation == Int.MAX_VALUE) {
                                provider.generation = -1
                            }
                            provider.generation++
                            while (tileTop < provider.tileBounds.bottom) {
                                var tileLeft = provider.tileBounds.left
                                var displayLeft = startX
                                while (tileLeft < provider.tileBounds.right) {
                                    val tileRight = tileLeft + tileSize
                                    provider.tileRect.set(tileLeft, tileTop, tileRight, tileSize + tileTop)
                                    val displayRight = displayLeft + tileWidth
                                    provider.tileDisplayRect.set(displayLeft, displayTop, displayRight, displayTop + tileHeight)
                                    val key = TileManager.keyOf(provider.tileRect)
                                    // A tile is reused first from the active set, then from the
                                    // decoder's decoded tiles, and only otherwise taken from the
                                    // pool as a new tile.
                                    var tile: Tile? = provider.activeTiles.get(key)
                                    if (tile != null) {
                                        tile.displayRect.set(provider.tileDisplayRect)
                                        // Clear the two state bits.
                                        tile.flags = tile.flags and 3.inv()
                                        provider.nextTiles.put(key, tile)
                                    } else {
                                        val decoder = provider.decoder
                                        // decodedTiles is only read while holding the decoder
                                        // lock.
                                        tile = synchronized(decoder.lock) {
                                            decoder.decodedTiles.get(key)
                                        }
                                        if (tile != null) {
                                            tile.displayRect.set(provider.tileDisplayRect)
                                            tile.flags = tile.flags and 3.inv()
                                        } else {
                                            // An empty pool returns null, and a fresh Tile is
                                            // allocated instead.
                                            tile = Tile.POOL.acquire() ?: Tile()
                                            tile.rect.set(provider.tileRect)
                                            tile.sampleSize = sampleSize
                                            tile.displayRect.set(provider.tileDisplayRect)
                                            tile.flags = tile.flags and 3.inv()
                                            provider.newTiles.add(tile)
                                        }
                                    }
                                    tile.generation = provider.generation
                                    displayLeft = displayRight
                                    tileLeft = tileRight
                                }
                                displayTop += tileHeight
                                tileTop += tileSize
                            }
                            // Active tiles missing from the new grid are recycled. This must
                            // happen before activeTiles is cleared, or they would be lost without
                            // recycling.
                            val activeCount = provider.activeTiles.size()
                            for (index in 0 until activeCount) {
                                if (provider.nextTiles.get(provider.activeTiles.keyAt(index)) == null) {
                                    provider.activeTiles.valueAt(index).recycle()
                                }
                            }
                            provider.activeTiles.clear()
                            val nextCount = provider.nextTiles.size()
                            // The active set is rebuilt from nextTiles, keyed by each tile's own
                            // rect.
                            for (index in 0 until nextCount) {
                                val tile = provider.nextTiles.valueAt(index)
                                provider.activeTiles.put(TileManager.keyOf(tile.rect), tile)
                            }
                            if (provider.activeTiles.size() > 0) {
                                provider.invalidateTiles()
                            }
                            // New tiles are queued for decoding only after the active set has been
                            // swapped in.
                            for (tile in provider.newTiles) {
                                if (tile != null) {
                                    provider.decoder.pendingTiles.offer(tile)
                                }
                            }
                            // These are scratch collections and must be empty when the next run
                            // starts.
                            provider.nextTiles.clear()
                            provider.newTiles.clear()
                        }
                    }
                }
            }
        }
    }
}
