package com.hihonor.quickengine

import android.app.Activity
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.webkit.PermissionRequest
import java.util.concurrent.ConcurrentLinkedQueue
import org.brivirel.analyzer.model.LogPackage
import org.brivirel.analyzer.monitors.LogMonitor
import org.brivirel.analyzer.panels.InspectorPanel
import org.brivirel.analyzer.tools.DragViewManager
import org.brivirel.features.screenshot.Screenshot
import org.brivirel.features.screenshot.ScreenshotSaver
import org.brivirel.honorcard.analyzer.views.ExpandTextView
import org.brivirel.honorcard.card.permission.activity.CardPermissionManageActivity
import org.brivirel.honorcard.render.lite.JsonCardFrontend
import org.brivirel.honorcard.runtime.HapEngine
import org.brivirel.honorcard.widgets.canvas.CanvasManager
import org.brivirel.honorcard.widgets.view.NestedWebView

/**
 * 按type分发执行对应的任务
 */
class TaskRunnable3(val target: Any, val type: Int) : Runnable {
    override fun run() {
        when (this.type) {
            0 -> {
                com.hihonor.adsdk.base.init.b.a(target as com.hihonor.adsdk.base.init.b)
                return
            }
            1 -> {
                com.hihonor.adsdk.base.mediation.core.imp.b.a(
                    target as com.hihonor.adsdk.base.mediation.core.imp.b
                )
                return
            }
            2 -> {
                com.hihonor.adsdk.common.video.exo.a.b(target as com.hihonor.adsdk.common.video.exo.a)
                return
            }
            3 -> {
                com.hihonor.dlinstall.ipc.b.c(target as com.hihonor.dlinstall.ipc.b)
                return
            }
            4 -> {
                com.hihonor.hianalytics.hnha.t2.a(target as com.hihonor.hianalytics.hnha.t2)
                return
            }
            5 -> {
                val activity = target as BasePermissionDetailActivity
                val defaultPermissions = activity.loadPermissionItems(activity.appPackage)
                val executor = AppExecutors.MainThread.EXECUTOR
                executor.execute(
                    DispatchRunnable10(
                        8,
                        activity,
                        defaultPermissions
                    )
                )
                return
            }
            6 -> {
                target as LogMonitor
                if (!target.pendingLogs.isEmpty()) {
                    val data: List<LogPackage>
                    synchronized(target) {
                        data = target.packLogs(ArrayList<LogPackage>(target.pendingLogs))
                    }
                    val pipeline = target.pipeline
                    if (pipeline != null) {
                        target.handler.post(PipelineTask(pipeline, 0, data, 1))
                    }
                }
                return
            }
            7 -> {
                target as InspectorPanel
                throw NullPointerException()
            }
            8 -> {
                target as DragViewManager
                if (target.position == -1) {
                    val floatView: View = target.dragView
                    val parent = floatView.parent as ViewGroup
                    target.position = if (floatView.x <= (parent.width
                            .toFloat() - floatView.width) / 2.0f
                    ) 0 else 1
                    LogFormatter.appendAndLog(
                        StringBuilder("AnalyzerPanel_LOG init mPosition: "),
                        target.position,
                        "DragViewManager"
                    )
                }
                return
            }
            9 -> {
                target as UrlResolver
                AnalyticsReporter.instance.startTrace(
                    target.requestContext.packageName,
                    "JsChunksManager#initialize"
                )
                val rpkChunks = target.fetchUrl("app-chunks.json")
                if (!TextUtils.isEmpty(rpkChunks)) {
                    target.urlCache.put("app-chunks.json", rpkChunks)
                }
                val entries = target.entries
                if (entries != null && !entries.isEmpty()) {
                    for (entry: PackageEntry in target.entries) {
                        val chunksPath = entry.root + "/page-chunks.json"
                        val jsSources = target.fetchUrl(chunksPath)
                        if (!TextUtils.isEmpty(jsSources)) {
                            target.urlCache.put(chunksPath, jsSources)
                        }
                    }
                } else {
                    val jsSources = target.fetchUrl("page-chunks.json")
                    if (!TextUtils.isEmpty(jsSources)) {
                        target.urlCache.put("page-chunks.json", jsSources)
                    }
                }
                AnalyticsReporter.instance.endTrace(
                    target.requestContext.packageName,
                    "JsChunksManager#initialize"
                )
                return
            }
            10 -> {
                (target as RewardAdInstance).refresh()
                return
            }
            11 -> {
                val listener = target as Screenshot.ScreenshotListener
                val screenshot = listener.owner
                if (screenshot.screenshotSaver == null) {
                    val activity: Activity = listener.request.host.activity
                    ScreenshotSaver.prepare()
                    val saver = ScreenshotSaver(activity)
                    screenshot.screenshotSaver = saver
                    saver.register()
                }
                val saver = screenshot.screenshotSaver
                saver.callbacks.add(ScreenshotCallback(listener))
                return
            }
            13 -> {
                ExpandTextView.relayout((target as ExpandTextHolder).view)
                return
            }
            14 -> {
                val activity = target as CardPermissionManageActivity
                val hapEngine = HapEngine.getInstance(activity.appPackage)
                val appInfo =
                    if (hapEngine != null) hapEngine.applicationContext.getAppInfo(true) else null
                var permissions: IntArray? = null
                val permissionManager = activity.permissionManager
                if (permissionManager != null) {
                    permissions = permissionManager.checkPermissions(
                        activity.appPackage, arrayOf(activity.permission)
                    )
                }
                val permissionState: Int =
                    if (permissions != null && permissions.size == 1) permissions[0] else 1
                val executor = AppExecutors.MainThread.EXECUTOR
                executor.execute(
                    DispatchRunnable4(
                        activity,
                        appInfo,
                        permissionState,
                        4
                    )
                )
                return
            }
            15 -> {
                JsonCardFrontend.initCardInfo(target as JsonCardFrontend)
                return
            }
            16 -> {
                target as CanvasManager.RenderWorker
                while (!target.quit) {
                    if (target.taskQueue.isEmpty()) {
                        val lock = target.lock
                        synchronized(lock) {
                            try {
                                (target.lock as java.lang.Object).wait()
                            } catch (e: Exception) {
                            }
                        }
                    }
                    val task: CanvasManager.RenderTask = target.taskQueue.poll() ?: continue
                    task.run()
                    val tasks: ConcurrentLinkedQueue<CanvasManager.RenderTask>? =
                        target.tasksById.get(task.id) as ConcurrentLinkedQueue<CanvasManager.RenderTask>?
                    if (tasks != null) {
                        val iterator: MutableIterator<CanvasManager.RenderTask> = tasks.iterator()
                        while (iterator.hasNext()) {
                            if (iterator.next() == task) {
                                iterator.remove()
                                break
                            }
                        }
                        if (tasks.isEmpty()) {
                            val mgr: CanvasManager = target.owner
                            val canvasId: Long = task.id
                            synchronized(mgr) {
                                val store: TaskStore = mgr.taskStore
                                synchronized(store.lock) {
                                    if (store.waitingId == canvasId) {
                                        (store.lock as java.lang.Object).notifyAll()
                                        store.waitingId = -1L
                                    }
                                    store.pending.remove(canvasId)
                                }
                                val pageId: Int = (canvasId shr 32).toInt()
                                val canvasLocalId =
                                    (canvasId and 0xFFFFFFFF.toLong()).toInt()
                                val listeners: MutableList<CanvasManager.RenderListener> =
                                    ArrayList<CanvasManager.RenderListener>(mgr.listeners)
                                for (listener: CanvasManager.RenderListener in listeners) {
                                    listener.onRenderFinished(pageId, canvasLocalId)
                                }
                            }
                        }
                    }
                }
                return
            }
            17 -> {
                val view = (target as NestedWebView.ReloadTask).owner
                view.loadUrl(view.pendingUrl)
                return
            }

            else -> {
                val request = target as PermissionRequest
                request.grant(request.resources)
            }
        }
    }
}
