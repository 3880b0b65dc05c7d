package com.hihonor.quickengine

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Message
import android.text.TextUtils
import android.view.View
import androidx.core.widget.ContentLoadingProgressBar
import com.google.android.exoplayer2.video.spherical.SphericalGLSurfaceView
import com.hihonor.adsdk.base.download.marketdownload.MarketDownloader
import com.hihonor.adsdk.base.net.glide.GlideLoadBuild
import com.hihonor.hos.api.global.HosGlobal
import com.hihonor.quickengine.monitor.engine.QuickMonitorEngine
import com.hihonor.quickengine.ui.fragment.AppItemFragment
import com.hihonor.servicecore.utils.config.init
import org.brivirel.analyzer.views.ExpandTextView
import org.brivirel.bridge.Response
import org.brivirel.event.ClearDataEvent
import org.brivirel.event.EventManager
import org.brivirel.honorcard.bridge.BridgeRegistry
import org.brivirel.honorcard.common.utils.CardEnvironmentUtils
import org.brivirel.honorcard.render.jsruntime.JsRuntimeController
import org.brivirel.runtime.activity.QuickManagerActivity

/**
 * Runs one of several small tasks selected by its type
 */
class TaskDispatchRunnable(private val target: Any, private val type: Int) :
    Runnable {
    override fun run() {
        when (type) {
            0 -> {
                // hide the progress bar, keeping it visible for at least 500 ms
                val progressBar = target as ContentLoadingProgressBar
                progressBar.mDismissed = true
                progressBar.removeCallbacks(progressBar.mDelayedShow)
                progressBar.mPostedShow = false
                val startTime = progressBar.mStartTime
                val diff = System.currentTimeMillis() - startTime
                if (diff < 500L && startTime != -1L) {
                    if (!progressBar.mPostedHide) {
                        progressBar.postDelayed(progressBar.mDelayedHide, 500L - diff)
                        progressBar.mPostedHide = true
                    }
                } else {
                    progressBar.visibility = View.GONE
                }
            }
            1 -> SphericalGLSurfaceView.b(target as SphericalGLSurfaceView)
            2 -> MarketDownloader.runPendingDownload(target as MarketDownloader)
            3 -> GlideLoadBuild.runPendingLoad(target as GlideLoadBuild)
            4 -> {
                val context = target as EngineApplication
                AppLogger.error("HosModuleUtil", "init()")
                HosGlobal.init(context)
                init(context, "com.hihonor.servicecardcenter.BuildConfig")
            }
            5 -> (target as QuickMonitorEngine).dispatchEvent("onJsThreadStatusChanged")
            6 -> {
                run {
                    (target as Bundle).getStringArrayList("log_list")!!.forEach(LogLineConsumer())
                }
            }
            7 -> {
                run {
                    val fragment = target as AppItemFragment
                    val adapter = fragment.adapter
                    fragment.activity
                    adapter.items = ArrayList(AppItemLoader.loadItems())
                    adapter.notifyDataSetChanged()
                }
            }
            8 -> ExpandTextView.refreshState((target as TextHolder).textView)
            9 -> {
                val handler = target as BaseAdInstance
                AppLogger.error(handler.tag, "onClose: enter")
                BaseAdInstance.sendResponse(handler.closeCallback, Response.SUCCESS)
                AppLogger.error(handler.tag, "onClose: end")
            }
            10 -> {
                run {
                    BridgeRegistry.RouteLoader.loadRoutes(target as BridgeRegistry.RouteLoader)
                }
            }
            11 -> {
                val loader = target as ChunkLoader
                val appChunks = loader.readFile("app-chunks.json")
                if (!TextUtils.isEmpty(appChunks)) {
                    loader.chunks.put("app-chunks.json", appChunks)
                }
                val subpackages = loader.subpackages
                if (subpackages != null && !subpackages.isEmpty()) {
                    for (subpackage in loader.subpackages) {
                        val path = "${subpackage.name}/page-chunks.json"
                        val pageChunks = loader.readFile(path)
                        if (!TextUtils.isEmpty(pageChunks)) {
                            loader.chunks.put(path, pageChunks)
                        }
                    }
                } else {
                    val pageChunks = loader.readFile("page-chunks.json")
                    if (!TextUtils.isEmpty(pageChunks)) {
                        loader.chunks.put("page-chunks.json", pageChunks)
                    }
                }
            }
            12 -> {
                run {
                    val context = target as Context
                    val cardManager = CardManager.Holder.INSTANCE
                    cardManager.recordTraceStart(context.packageName, "")
                    CardEnvironmentUtils.init(context)
                    cardManager.recordTraceEnd(context.packageName, "")
                }
            }
            13 -> {
                run {
                    Message.obtain(
                        (target as JsRuntimeController).messageHandler,
                        5
                    )
                        .sendToTarget()
                }
            }
            else -> {
                val quickManagerActivity = target as QuickManagerActivity
                // Clear data
                val info = quickManagerActivity.mStorageManager
                if (info != null) {
                    val dataCleaner = AppStorageManager.getDataCleaner()
                    val packageName = info.packageName
                    dataCleaner.clear(info.context, packageName)
                    EventManager.SingletonHolder.INSTANCE.post(ClearDataEvent(packageName))
                    // show storage info after clear data.
                    quickManagerActivity.queryStorageData()
                }
                // close activity finally.
                val result = Intent()
                result.putExtra("org.brivirel.extra.PACKAGE", quickManagerActivity.mPackage)
                quickManagerActivity.setResult(Activity.RESULT_OK, result)
                if (!quickManagerActivity.isFinishing) {
                    quickManagerActivity.finish()
                }
            }
        }
    }
}
