package com.hihonor.quickengine

import android.graphics.Rect
import android.graphics.RectF
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.ContentLoadingProgressBar
import com.hihonor.adsdk.box.carousel.BoxCarouselBannerAdView
import com.hihonor.quickengine.activity.DialogEntryActivity
import com.hihonor.quickengine.network.powerkit.PowerKitManager
import java.io.File
import java.io.IOException
import java.nio.charset.StandardCharsets
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashMap
import java.util.Objects
import java.util.concurrent.ConcurrentLinkedQueue
import org.brivirel.honorcard.PlatformRuntime
import org.brivirel.honorcard.analyzer.panels.InspectorPanel
import org.brivirel.honorcard.features.audio.AudioPlayer
import org.brivirel.honorcard.features.screenshot.Screenshot
import org.brivirel.honorcard.render.vdom.VDocument
import org.brivirel.honorcard.render.vdom.VElement
import org.brivirel.honorcard.render.vdom.VGroup
import org.brivirel.honorcard.widgets.view.image.TiledImageController
import org.brivirel.honorcard.widgets.view.image.provider.TileProvider
import org.brivirel.runtime.activity.QuickManagerActivity
import org.brivirel.widgets.canvas.CanvasTaskManager

/**
 * Runs one of several unrelated actions on the payload, chosen by taskType. The payload must be
 * the type the chosen branch casts it to, or the cast throws ClassCastException.
 */
class TaskRunnable7(@JvmField val payload: Any, @JvmField val taskType: Int) : Runnable {

    override fun run() {
        when (taskType) {

            // mPostedShow is cleared first so the posted show counts as handled. The bar is shown
            // only if it was not dismissed in the meantime, and mStartTime records when it became
            // visible.
            0 -> {
                val bar = payload as ContentLoadingProgressBar
                bar.mPostedShow = false
                if (!bar.mDismissed) {
                    bar.mStartTime = System.currentTimeMillis()
                    bar.setVisibility(View.VISIBLE)
                }
            }

            1 -> {
                com.hihonor.adsdk.base.k.t.d.b(payload as com.hihonor.adsdk.base.k.t.d)
            }

            2 -> {
                BoxCarouselBannerAdView.b(payload as BoxCarouselBannerAdView)
            }

            3 -> {
                com.hihonor.hianalytics.hnha.f3.a(payload as com.hihonor.hianalytics.hnha.f3)
            }

            4 -> {
                val entryActivity = payload as DialogEntryActivity
                entryActivity.finish()
            }

            5 -> {
                val qApp = payload as QuickEngineApplication
                PowerKitManager.Companion.getInstance(qApp.context).start()
            }

            6 -> {
                val callbackMarker = payload as CallbackHolder2.CallbackMarkerB
                // The marker is cast again to ChainImpl, so the payload must be both types.
                val chain = callbackMarker as ChainImpl
                chain.proceed(chain.request, false)
            }

            // Hides the banner view, or reports why it cannot be hidden
            7 -> {
                val rq = payload as RecordRequest
                val activity = rq.activity
                // A finishing or destroyed activity is logged and reported the same way, and
                // nothing is hidden.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    val displayView = rq.displayView
                    if (displayView == null) {
                        Logger2.warn("BannerAdInstance", "hideView: displayView is null")
                        Session.Holder.instance.reportError(
                            rq.appId,
                            rq.adId,
                            rq.adType,
                            rq.getRequestId(),
                            rq.status,
                            " hideView: displayView is null",
                            rq.extra
                        )
                    } else if (displayView.visibility == View.VISIBLE) {
                        // This is reached only while the view is VISIBLE. A view that is already
                        // GONE or INVISIBLE falls through with no log and no report.
                        Logger2.info("BannerAdInstance", "hideView: view is changed to gone")
                        // The draw listener is removed before the view goes GONE. The follow-up
                        // DispatchTask runs on the background executor.
                        rq.displayView!!.viewTreeObserver.removeOnDrawListener(rq.drawListener)
                        rq.displayView!!.visibility = View.GONE
                        TaskExecutors.Background.executor.execute(DispatchTask(rq, 10))
                    }
                } else {
                    Logger2.warn("BannerAdInstance", "hideView: activity is destroyed")
                    Session.Holder.instance.reportError(
                        rq.appId,
                        rq.adId,
                        rq.adType,
                        rq.getRequestId(),
                        rq.status,
                        " hideView: activity is destroyed",
                        rq.extra
                    )
                }
            }

            8 -> {
                // Deleting the whole installFlags folder under the cache dir clears every flag at
                // once.
                val context = (payload as PlatformRuntime).context
                Logger2.info("InstallFileFlagManager", "clearAllFlags")
                FileCleaner.deleteAll(File(context.cacheDir, "installFlags"))
            }

            // Builds the inspector trees for the vdom and for the native view hierarchy
            9 -> {
                val inspectorPanel = payload as InspectorPanel
                val view = inspectorPanel.analyzerContext.getRootView()
                val document: VDocument? = view?.document
                if (document != null) {
                    document.component.getPageId()
                    // Maps each vdom element to its node so a child can find its parent's node.
                    // The walk is breadth-first, so a parent is mapped before its children.
                    val map = HashMap<Any?, TreeNode<NodeInfo>>()
                    val deque = ArrayDeque<VElement>()
                    deque.add(document)
                    while (!deque.isEmpty()) {
                        // A failure on one element drops only that element, and the walk goes on.
                        try {
                            val element = deque.removeFirst()
                            val isGroup = element is VGroup
                            if (isGroup) {
                                val children = (element as VGroup).children
                                if (children.size > 0) {
                                    deque.addAll(children)
                                }
                            }
                            // top level scrollers are left out of the tree
                            if (element.parent is VDocument && isGroup
                                && TextUtils.equals("scroller", element.tagName)
                            ) {
                                continue
                            }
                            val node = TreeNode(NodeInfoFactory.fromElement(element))
                            node.hasChildren = isGroup && (element as VGroup).children.size > 0
                            map[element] = node
                            // Children of a skipped top-level scroller have no mapped parent and
                            // are attached to the document's node instead. The document itself has
                            // no parent and stays the root.
                            val parentNode = map[element.parent]
                            if (parentNode != null) {
                                parentNode.addChild(node)
                                continue
                            }
                            if (element.parent != null) {
                                val rootNode = map[document]
                                rootNode?.addChild(node)
                            }
                        } catch (e: Exception) {
                        }
                    }
                    val root = map[document]
                    map.clear()
                    if (root != null) {
                        val list = ArrayList<TreeNode<NodeInfo>>()
                        list.add(root)
                        list.addAll(root.getDescendants())
                        MainThread.post(RunnableDispatcher(10, inspectorPanel, list))
                    }
                    document.component.getPageId()
                    // The native tree starts at decorLayout and skips nothing. A view whose parent
                    // node failed to build is mapped but attached nowhere.
                    val decorLayout = document.component.decorLayout
                    val viewMap = HashMap<Any?, TreeNode<NodeInfo>>()
                    val viewDeque = ArrayDeque<View>()
                    viewDeque.add(decorLayout)
                    while (!viewDeque.isEmpty()) {
                        try {
                            val current = viewDeque.removeFirst()
                            val isGroup = current is ViewGroup
                            if (isGroup) {
                                val group = current as ViewGroup
                                val childCount = group.childCount
                                for (i in 0 until childCount) {
                                    viewDeque.add(group.getChildAt(i))
                                }
                            }
                            val node = TreeNode(NodeInfoFactory.fromView(current))
                            node.hasChildren = isGroup && (current as ViewGroup).childCount > 0
                            viewMap[current] = node
                            val parentNode = viewMap[current.parent]
                            if (parentNode != null) {
                                parentNode.addChild(node)
                            }
                        } catch (e: Exception) {
                        }
                    }
                    val viewRoot = viewMap[decorLayout]
                    viewMap.clear()
                    if (viewRoot != null) {
                        val list = ArrayList<TreeNode<NodeInfo>>()
                        list.add(viewRoot)
                        list.addAll(viewRoot.getDescendants())
                        MainThread.post(IndexedRunnable(8, inspectorPanel, list))
                    }
                }
            }

            10 -> {
                (payload as AudioPlayer).play()
            }

            11 -> {
                // The capturer is released once and the field cleared, so a second run does
                // nothing.
                val screenshot = (payload as Screenshot.Callback).outer
                val capturer = screenshot.capturer
                if (capturer != null) {
                    capturer.release()
                    screenshot.capturer = null
                }
            }

            // Lays out the image tiles that cover the visible part of the view
            12 -> {
                val region = payload as TiledImageController
                // Without a tile provider nothing is laid out or released.
                if (region.tileProvider != null) {
                    val view = region.getView()
                    val visibleRect: Rect?
                    if (view != null) {
                        // The Rect is allocated once and reused on later runs.
                        if (region.visibleRect == null) {
                            region.visibleRect = Rect()
                        }
                        visibleRect = region.visibleRect
                        view.getLocalVisibleRect(visibleRect)
                    } else {
                        visibleRect = null
                    }
                    if (visibleRect != null) {
                        region.tileProvider.visibleRect.set(visibleRect)
                    }
                    val matrix = region.getImageMatrix()
                    val view1 = region.getView()
                    // -1 marks a missing view. imageRect then stays null and the tile layout below
                    // is skipped.
                    val width = if (view1 == null) -1 else view1.measuredWidth
                    val view2 = region.getView()
                    val height = if (view2 == null) -1 else view2.measuredHeight
                    var imageRect: RectF? = null
                    if (width != -1 && height != -1) {
                        if (region.imageRect == null) {
                            region.imageRect = RectF()
                        }
                        imageRect = region.imageRect
                        imageRect.set(0.0f, 0.0f, width.toFloat(), height.toFloat())
                        // imageRect becomes the view bounds mapped through the image matrix, which
                        // is where the image is drawn in view coordinates.
                        matrix.mapRect(imageRect)
                    }
                    val view3 = region.getView()
                    if (region.visibleRect == null) {
                        region.visibleRect = Rect()
                    }
                    // region.visibleRect is reused here for the global rect, which overwrites the
                    // local one. That is why the local rect was copied into the provider first.
                    val globalRect = region.visibleRect
                    val partiallyVisible = view3 != null && view3.getGlobalVisibleRect(globalRect)
                            && (globalRect.width() < view3.measuredWidth || globalRect.height() < view3.measuredHeight)
                    // Tiles are kept only when tiling is enabled and the view is cut off, meaning
                    // its global visible rect is narrower or shorter than its measured size. A
                    // fully visible or fully hidden view drops them.
                    if (!(partiallyVisible && region.tilingEnabled)) {
                        region.releaseTiles()
                    } else {
                        region.ensureTiles()
                        val provider = region.tileProvider
                        if (imageRect != null) {
                            // Tiles still waiting to be decoded from an earlier layout are
                            // dropped. The ones needed now are queued again below.
                            provider.decoder.pendingQueue.clear()
                            val size = provider.imageSize
                            val halfWidth = size.width / 2
                            val halfHeight = size.height / 2
                            // smallest power of two that fits the half-size image into the drawn rect
                            var sampleSize = 1
                            // Example: a 4000x3000 image drawn in 500x400 has halves of 2000x1500.
                            // 2000/4=500 and 1500/4=375 both fit, so sampleSize is 4.
                            while (halfWidth / sampleSize > imageRect.width() || halfHeight / sampleSize > imageRect.height()) {
                                sampleSize *= 2
                            }
                            // Converts view coordinates to image pixels. In the example above,
                            // 4000/500 gives 8.
                            val scaleX = provider.imageSize.width / imageRect.width()
                            val scaleY = provider.imageSize.height / imageRect.height()
                            val visible = provider.visibleRect
                            val left = (visible.left * scaleX).toInt()
                            val top = (visible.top * scaleY).toInt()
                            val right = (visible.width() * scaleX + left).toInt()
                            val bottom = (provider.visibleRect.height() * scaleY + top).toInt()
                            val range = provider.tileRange
                            // start edges are rounded down to whole tiles
                            val leftD = left.toDouble()
                            // Example: with sampleSize 4 a tile spans 4096 image pixels. A left of
                            // 5000 gives floor(5000/4096)=1 and rangeLeft 4096, while a left of 0
                            // or less gives 0.
                            val rangeLeft = ((if (sampleSize > 0 && leftD > 0.0) Math.floor(leftD / (sampleSize * 1024)).toInt() + 1 else 1) - 1) * 1024 *
                                    sampleSize
                            val topD = top.toDouble()
                            range.set(
                                rangeLeft,
                                ((if (sampleSize > 0 && topD > 0.0) Math.floor(topD / (sampleSize * 1024)).toInt() + 1 else 1) - 1) * 1024 *
                                        sampleSize,
                                TileProvider.roundUpToTile(right, sampleSize),
                                TileProvider.roundUpToTile(bottom, sampleSize)
                            )
                            val range2 = provider.tileRange
                            // Drawing starts at the range's start edge mapped back into view
                            // coordinates, so the first tile may begin left of or above the
                            // visible area.
                            val startX = range2.left / scaleX + imageRect.left
                            var tileTop = range2.top
                            var drawTop = tileTop / scaleY + imageRect.top
                            val tileSize = sampleSize * 1024
                            val tileSizeF = tileSize.toFloat()
                            val drawTileWidth = tileSizeF / scaleX
                            val drawTileHeight = tileSizeF / scaleY
                            // generation wraps from Int.MAX_VALUE to 0 instead of overflowing.
                            // Every tile laid out in this run gets the new value.
                            if (provider.generation == Int.MAX_VALUE) {
                                provider.generation = -1
                            }
                            provider.generation++
                            while (true) {
                                val currentRange = provider.tileRange
                                if (tileTop >= currentRange.bottom) {
                                    break
                                }
                                var tileLeft = currentRange.left
                                var drawLeft = startX
                                while (tileLeft < provider.tileRange.right) {
                                    val tileRect = provider.tileRect
                                    val tileRight = tileLeft + tileSize
                                    tileRect.set(tileLeft, tileTop, tileRight, tileSize + tileTop)
                                    val drawRect = provider.tileDrawRect
                                    val drawRight = drawLeft + drawTileWidth
                                    drawRect.set(drawLeft, drawTop, drawRight, drawTop + drawTileHeight)
                                    val key = TileProvider.tileKey(provider.tileRect)
                                    // A tile that is already active is kept. Otherwise a tile from
                                    // the decoder cache is reused, and only if there is none is a
                                    // new tile made and queued for decoding.
                                    var tile: Tile? = provider.activeTiles.get(key)
                                    if (tile != null) {
                                        tile.drawRect.set(provider.tileDrawRect)
                                        // Clears the two lowest state bits.
                                        tile.state = tile.state and 3.inv() or 0
                                        provider.nextTiles.put(key, tile)
                                    } else {
                                        val decoder = provider.decoder
                                        tile = synchronized(decoder.lock) {
                                            decoder.cache.get(key)
                                        }
                                        if (tile != null) {
                                            tile.drawRect.set(provider.tileDrawRect)
                                            tile.state = tile.state and 3.inv() or 0
                                        } else {
                                            // A pooled tile is used before a new one is allocated.
                                            tile = Tile.POOL.acquire()
                                            if (tile == null) {
                                                tile = Tile()
                                            }
                                            tile.sourceRect.set(provider.tileRect)
                                            tile.sampleSize = sampleSize
                                            tile.drawRect.set(provider.tileDrawRect)
                                            tile.state = tile.state and 3.inv() or 0
                                            provider.newTiles.add(tile)
                                        }
                                    }
                                    tile!!.generation = provider.generation
                                    drawLeft = drawRight
                                    tileLeft = tileRight
                                }
                                drawTop += drawTileHeight
                                tileTop += tileSize
                            }
                            // tiles that are no longer needed are recycled
                            val count = provider.activeTiles.size()
                            for (index in 0 until count) {
                                // An active tile missing from nextTiles was not laid out in this
                                // run and is recycled. activeTiles is then rebuilt from nextTiles,
                                // keyed by source rect.
                                if (provider.nextTiles.get(provider.activeTiles.keyAt(index)) == null) {
                                    provider.activeTiles.valueAt(index).recycle()
                                }
                            }
                            provider.activeTiles.clear()
                            val nextCount = provider.nextTiles.size()
                            for (index in 0 until nextCount) {
                                val tile = provider.nextTiles.valueAt(index)
                                provider.activeTiles.put(TileProvider.tileKey(tile.sourceRect), tile)
                            }
                            if (provider.activeTiles.size() > 0) {
                                provider.requestRender()
                            }
                            // New tiles go to the decoder's queue, which was emptied at the start
                            // of this layout.
                            for (tile in provider.newTiles) {
                                val decoder = provider.decoder
                                if (tile != null) {
                                    decoder.pendingQueue.offer(tile)
                                }
                            }
                            // nextTiles and newTiles are per-run scratch and are emptied before
                            // returning.
                            provider.nextTiles.clear()
                            provider.newTiles.clear()
                            return
                        }
                    }
                }
            }

            13 -> {
                // Writes the profile JSON as UTF-8 to framework.cpuprofile in the external files
                // dir. An IOException is only logged.
                val json = payload as String
                try {
                    val file = File(
                        org.brivirel.runtime.Runtime.Holder.INSTANCE.getContext().getExternalFilesDir(null),
                        "framework.cpuprofile"
                    )
                    if (!file.exists()) {
                        file.createNewFile()
                    }
                    FileUtils.writeBytes(file, json.toByteArray(StandardCharsets.UTF_8), false)
                } catch (e: IOException) {
                    DebugLog.error("Profiler", "write to file failed")
                }
            }

            14 -> {
                val quickManagerActivity = payload as QuickManagerActivity
                val appEntry = quickManagerActivity.appEntry
                // Without a selected entry nothing is deleted and the list is not refreshed.
                if (appEntry != null) {
                    FileUtils.delete(appEntry.getPath())
                    quickManagerActivity.refreshList()
                }
            }

            // Runs queued canvas tasks until stopped and notifies once all tasks of an id are done
            else -> {
                // Any taskType not matched above lands here. The loop runs until worker.stopped is
                // set.
                val worker = payload as CanvasTaskManager.Worker
                while (!worker.stopped) {
                    // An empty queue parks the thread on worker.lock until it is notified. Any
                    // exception from the wait is swallowed, and the loop checks again.
                    if (worker.tasks.isEmpty()) {
                        val lock = worker.lock
                        synchronized(lock) {
                            try {
                                (worker.lock as Object).wait()
                            } catch (e: Exception) {
                            }
                        }
                    }
                    // poll can still return null after waking, so the loop starts over.
                    val task = worker.tasks.poll() ?: continue
                    task.run()
                    // pendingById holds the outstanding tasks for each id. The finished task is
                    // removed from its queue, first equal match only.
                    val queue = worker.pendingById.get(task.id) as ConcurrentLinkedQueue<*>?
                    if (queue != null) {
                        val iterator = queue.iterator()
                        while (iterator.hasNext()) {
                            if (Objects.equals(iterator.next(), task)) {
                                iterator.remove()
                                break
                            }
                        }
                        // The last task of an id wakes a caller waiting on that id, resets
                        // waitingId to -1, drops the id from pendingIds and notifies listeners.
                        if (queue.isEmpty()) {
                            val manager = worker.outer
                            val id = task.id
                            // Locks are taken in order: manager first, then waiter.lock.
                            synchronized(manager) {
                                val waiter = manager.waiter
                                synchronized(waiter.lock) {
                                    if (waiter.waitingId == id) {
                                        (waiter.lock as Object).notifyAll()
                                        waiter.waitingId = -1L
                                    }
                                    waiter.pendingIds.remove(id)
                                }
                                // high and low halves of the task id
                                val high: Int = (id shr 32).toInt()
                                // 0L.inv() is all ones, so the mask keeps the value and toInt
                                // keeps the low 32 bits. Example: id 0x0000000500000007 gives high
                                // 5 and low 7.
                                val low: Int = (id and 0L.inv()).toInt()
                                // Listeners are iterated over a copy, so a listener that changes
                                // the list does not disturb the loop.
                                for (listener in ArrayList(manager.listeners)) {
                                    listener.onFinished(high, low)
                                }
                            }
                        }
                    }
                }
            }
        }
    }
}
