package com.hihonor.quickengine

import android.content.Context
import android.content.res.Configuration
import android.graphics.Rect
import android.net.Uri
import android.os.Message
import android.text.TextUtils
import android.view.View
import android.widget.Toast

import com.google.android.exoplayer2.audio.AudioRendererEventListener
import com.google.android.exoplayer2.decoder.DecoderCounters
import com.google.android.exoplayer2.drm.DrmSessionEventListener
import com.google.android.exoplayer2.offline.DownloadHelper
import com.google.android.exoplayer2.util.NetworkTypeObserver
import com.hihonor.adsdk.base.widget.web.WebCommonActivity

import java.io.IOException

import org.brivirel.bridge.AbstractExtension
import org.brivirel.bridge.Response
import org.brivirel.features.Clipboard
import org.brivirel.honorcard.render.Page
import org.brivirel.honorcard.render.jsruntime.JsThread
import org.brivirel.honorcard.render.jsruntime.m
import org.brivirel.honorcard.render.lite.JsonCardFrontend
import org.brivirel.honorcard.widgets.view.NestedWebView
import org.brivirel.common.utils.l
import org.brivirel.honorcard.runtime.R
import org.brivirel.render.RootView

/**
 * One Runnable serves many posted tasks. dispatchType selects the branch, and that branch fixes
 * the types expected for t and payload. A mismatch fails with ClassCastException only when run()
 * executes.
 */
class DispatchRunnable10(
    /** 区分是哪个任务 */
    val dispatchType: Int,
    /** 各自自定的任务入参 第一个字段 */
    val t: Any?,
    /** 各自自定的任务入参 第二个字段 */
    val payload: Any?
) : Runnable {
    override fun run() {
        when (dispatchType) {
            0 -> {
                // A bare cast smart-casts t for the lines below, and it throws if t is not a
                // Context.
                t as Context
                payload as String

                Toast.makeText(t, payload, Toast.LENGTH_SHORT).show()
            }

            1 -> {
                payload as DecoderCounters
                AudioRendererEventListener.EventDispatcher.j(t as AudioRendererEventListener.EventDispatcher, payload)
            }

            2 -> {
                payload as DrmSessionEventListener
                DrmSessionEventListener.EventDispatcher.b(t as DrmSessionEventListener.EventDispatcher, payload)
            }

            3 -> {
                payload as IOException
                DownloadHelper.c(t as DownloadHelper, payload)
            }

            4 -> {
                payload as NetworkTypeObserver.Listener
                NetworkTypeObserver.a(t as NetworkTypeObserver, payload)
            }

            5 -> {
                payload as com.hihonor.adsdk.base.init.e
                t as Context
                com.hihonor.adsdk.base.init.e.a(payload, t)
            }

            6 -> {
                payload as View
                WebCommonActivity.e(t as WebCommonActivity, payload)
            }

            7 -> {
                val context = t as Context
                val config = payload as QuickEngineConfig
                val keys = QuickEngineConfig.configKeys
                // All keys travel as one comma-separated argument, so a single provider call
                // fetches them all. For example, keys "a" and "b" are sent as "a,b".
                val joinedKeys = keys.joinToString(",")
                // Any throwable from the provider lookup or call is only logged. In that case
                // processConfigCache keeps all of its earlier values.
                val result = runCatching {
                    val contentResolver = context.contentResolver
                    val uri = Uri.Builder().scheme("content").authority("com.hihonor.quickengine.remote.config")
                        .build()
                    contentResolver.call(uri, "BATCH_CONFIG", joinedKeys, null)
                }
                val error = result.exceptionOrNull()
                if (error != null) {
                    Logger3.e("ConfigFetcher", "Error fetching configs", error)
                } else {
                    val bundle = result.getOrNull()
                    if (bundle != null) {
                        keys.forEach { key ->
                            val value = bundle.getString(key)
                            // Only non-null values are written, so a key missing from the bundle
                            // keeps its previously cached value.
                            if (value != null) {
                                config.processConfigCache.put(key, value)
                                Logger3.d("ConfigFetcher", "Fetched config for key: $key = $value")
                            } else {
                                Logger3.w("ConfigFetcher", "Config for key: $key is null or not found")
                            }
                        }
                    } else {
                        Logger3.w("ConfigFetcher", "No results fetched for keys")
                    }
                }
            }

            8 -> {
                t as BasePermissionDetailActivity
                payload as ArrayList<PermissionGroupItem>
                // A finishing or destroyed activity gets no list update. isLoading is cleared on
                // both paths.
                if (!t.isFinishing && !t.isDestroyed) {
                    val adapter = t.adapter
                    // An empty payload leaves the items already shown in place.
                    if (adapter != null && payload.isNotEmpty()) {
                        // items is created when absent, then cleared and refilled. The payload
                        // replaces the list rather than being merged into it.
                        if (adapter.items == null) {
                            adapter.items = ArrayList()
                        }
                        adapter.items?.clear()
                        adapter.items?.addAll(payload)
                        adapter.notifyDataSetChanged()
                    }
                    t.isLoading = false
                } else {
                    t.isLoading = false
                }
            }

            9 -> {
                t as Context
                payload as Configuration
                t.resources.updateConfiguration(payload, t.resources.displayMetrics)
            }

            10 -> {
                ValueReceiver.deliver(t as ValueReceiver, payload)
            }

            11 -> {
                payload as l.a
                t as RootView
                val context = t.context
                val pkg = t.appInfo.b
                val appName = t.appInfo.c()
                val iconUri = t.appContext.g()
                // A missing name or icon answers with code 200 and a message, and returns before
                // any shortcut call.
                if (TextUtils.isEmpty(appName) || iconUri == null) {
                    l.a(
                        Response(200, "app name or app iconUri is null"),
                        payload
                    )
                    return
                }

                // An existing shortcut is updated, and otherwise one is installed. Each path sends
                // exactly one response to payload.
                if (ShortcutValidator.hasShortcut(context, pkg)) {
                    Logger3.d("ShortcutManager", "updateFromMenubar")
                    ShortcutValidator.updateShortcut(
                        context, iconUri, pkg, appName, ShortcutValidator.MENUBAR_UPDATE_SOURCE
                    )
                    Logger3.d("MenubarUtils", "MenubarUtils createShortCut updateFromMenubar")
                    l.a(
                        Response(0, "updated"),
                        payload
                    )
                } else {
                    val sourceInfo = SourceInfo()
                    sourceInfo.putExtra("scene", "api")
                    Logger3.d("ShortcutManager", "installFromMenubar")
                    val installSuccess = ShortcutValidator.installShortcut(
                        context, pkg, appName, iconUri, sourceInfo, ShortcutValidator.MENUBAR_INSTALL_SOURCE
                    )
                    Logger3.d("MenubarUtils", "MenubarUtils createShortCut installFromMenubar")
                    // A failed install also answers with code 200, with the message "install
                    // fail".
                    if (installSuccess) {
                        l.a(Response.SUCCESS, payload)
                    } else {
                        l.a(
                            Response(
                                200, "install fail"
                            ), payload
                        )
                    }
                }
            }

            12 -> {
                t as Clipboard
                payload as ActionRequest
                // An exception from t.invokeInner is turned into a response on the request callback, so the
                // caller still gets an answer.
                try {
                    t.invokeInner(payload)
                } catch (e: Exception) {
                    payload.callback.callback(AbstractExtension.getExceptionResponse(e, payload.action))
                }
            }

            13 -> {
                t as AnalyzerDetectionManager
                payload as Page
                val analyzerContext = AnalyzerContext.instance
                val host = analyzerContext.host
                if (host != null) {
                    val rootView = host.getRootView()
                    // This is an identity check: the analysis runs only if the posted page is
                    // still the current page. Otherwise only a warning is logged.
                    if (rootView?.pageManager?.currPage !== payload) {
                        Logger3.w("AnalyzerDetectionManage", "AnalyzerPanel_LOG detectLayout, page has changed")
                    } else {
                        val document = host.getRootView()?.document
                        if (document != null) {
                            Logger3.d(
                                "AnalyzerDetectionManage",
                                "AnalyzerPanel_LOG detectLayout for page "
                                        + payload.name
                            )
                            //vdom count
                            val vIdList = ArrayList<Int>()
                            val vdomCount: Int =
                                TreeTraversal.traverse(VDomTreeNode(document), VIdCollector(vIdList))
                            // The warning needs more than 14 vdom nodes. For example, 15 warns and
                            // 14 does not.
                            if (vdomCount > 14) {
                                val inspectInfo = InspectResult()
                                val key = payload.pageId
                                inspectInfo.vIdList = vIdList
                                val name = payload.name
                                val context = analyzerContext.context
                                if (context != null) {
                                    val vdomWarning = context.getString(
                                        R.string.analyzer_inspector_vdom_check_warning,
                                        name,
                                        vdomCount,
                                        14
                                    )
                                    //show message
                                    val warning = InspectWarning(vdomWarning)
                                    InspectWarningNotifier.getInstance()
                                    InspectWarningNotifier.post(warning)
                                }
                            }
                            //page native view count
                            val viewList = ArrayList<View>()
                            val decorLayout = document.component.o0
                            val totalCount: Int =
                                TreeTraversal.traverse(NativeViewTreeNode(decorLayout), ViewCountReducer(viewList))
                            val inspectInfo = InspectResult()
                            val key = payload.pageId
                            inspectInfo.viewList = viewList
                            // The native view warning needs more than 20 views, so 21 warns and 20
                            // does not.
                            if (totalCount > 20) {
                                val name = payload.name
                                val context = analyzerContext.context
                                if (context != null) {
                                    val nativeWarning = context.getString(
                                        R.string.analyzer_inspector_native_check_warning,
                                        name,
                                        totalCount,
                                        20
                                    )
                                    //show message
                                    val warning = InspectWarning(nativeWarning)
                                    InspectWarningNotifier.getInstance()
                                    InspectWarningNotifier.post(warning)
                                }
                            }
                            // out/all ratio
                            val rootComponent = document.component.o0
                            val globalRect = Rect()
                            rootComponent.rootView.getGlobalVisibleRect(globalRect)
                            val countResult: List<Int> =
                                TreeTraversal.traverse(NativeViewTreeNode(rootComponent), OffScreenCounter(globalRect))
                            var outRatio = 0f
                            // Index 0 is the inside count and index 1 is the outside count. The
                            // ratio is out / (in + out), and it is computed only when that total
                            // exceeds 40. For example, in 15 and out 30 give a total of 45 and a
                            // ratio of about 0.67, which warns. A total of 40 or less keeps the
                            // ratio at 0, so no warning is shown.
                            if (countResult.size >= 2) {
                                val inCount = countResult[0]
                                val allCount = (countResult[1] + inCount).toFloat()
                                if (allCount > 40) {
                                    outRatio = countResult[1] / allCount
                                }
                                Logger3.d("InspectorUtils", "AnalyzerPanel_LOG getOuterViewRatio in - out : ${countResult[0]} - ${countResult[1]}, ratio = $outRatio")
                            }
                            if (outRatio >= 0.5) {
                                val name = payload.name
                                val outerKey = payload.pageId
                                val context = analyzerContext.context
                                if (context != null) {
                                    val vOuterWarning = context.getString(
                                        R.string.analyzer_outer_view_warning,
                                        name
                                    )
                                    //show message
                                    val warning = InspectWarning(vOuterWarning)
                                    InspectWarningNotifier.getInstance()
                                    InspectWarningNotifier.post(warning)
                                }
                            }
                        }
                    }
                }
            }

            14 -> {
                t as m
                payload as JsThread.a
                // The what codes 9, 23 and 21 used here must match the cases that handler t.c
                // dispatches on. The payload rides as obj and is handled on that handler's thread.
                val msg = Message.obtain(t.c, 9, payload)
                msg.sendToTarget()
            }

            15 -> {
                t as m
                payload as Page
                val msg = Message.obtain(t.c, 23, payload)
                msg.sendToTarget()
            }

            16 -> {
                t as m
                payload as Array<Any?>
                t.c.obtainMessage(21, payload).sendToTarget()
            }

            17 -> {
                JsonCardFrontend.applyPendingUpdate(t as JsonCardFrontend, payload as String)
            }

            else -> {
                (t as NestedWebView).loadUrl(payload as String)
            }
        }
    }

    /**
     * This constructor fixes type 5 and swaps the argument order, so context becomes t and sdkInit
     * becomes payload, as branch 5 casts them.
     */
    constructor(
        sdkInit: com.hihonor.adsdk.base.init.e,
        context: Context
    ) : this(
        5,
        context,
        sdkInit
    )
}
