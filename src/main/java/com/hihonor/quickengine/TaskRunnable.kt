package com.hihonor.quickengine

import android.content.Context
import android.hardware.display.DisplayManager
import android.media.AudioRecord
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector
import com.google.android.exoplayer2.source.dash.DashMediaSource
import com.hihonor.adsdk.base.api.BaseAd
import com.hihonor.adsdk.interstitial.InterstitialActivity
import java.io.File
import java.io.FileOutputStream
import java.util.ArrayDeque
import java.util.ArrayList
import java.util.HashMap
import org.brivirel.PlatformRuntime
import org.brivirel.analyzer.panels.AbsPanel
import org.brivirel.analyzer.panels.InspectorPanel
import org.brivirel.bridge.ExtensionManager
import org.brivirel.bridge.Response
import org.brivirel.honorcard.analyzer.views.ExpandTextView
import org.brivirel.honorcard.bridge.CallbackHybridFeature
import org.brivirel.honorcard.card.permission.activity.CardPermissionActivity
import org.brivirel.honorcard.card.permission.activity.CardPermissionManageActivity
import org.brivirel.honorcard.features.Record
import org.brivirel.render.DecorLayout
import org.brivirel.render.PageComponent
import org.brivirel.render.RootView
import org.brivirel.render.vdom.VDocument
import org.brivirel.render.vdom.VElement
import org.brivirel.render.vdom.VGroup
import org.brivirel.runtime.HonorAppServiceProvider

/**
 * Runs one of several unrelated tasks chosen by kind. The type target is cast to depends on kind,
 * so a target of the wrong type throws ClassCastException when run.
 */
class TaskRunnable(@JvmField val target: Any?, @JvmField val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            0 -> DefaultAnalyticsCollector.f(target as DefaultAnalyticsCollector)
            1 -> DashMediaSource.a(target as DashMediaSource)
            2 -> com.hihonor.adsdk.base.mediation.core.imp.c.a(target as com.hihonor.adsdk.base.mediation.core.imp.c)
            3 -> com.hihonor.adsdk.base.widget.base.e.a(target as BaseAd)
            4 -> com.hihonor.adsdk.common.video.exo.a.d(target as com.hihonor.adsdk.common.video.exo.a)
            5 -> InterstitialActivity.g(target as InterstitialActivity)
            6 -> {
                val context = target as Context
                ContextHelper.Holder.instance.refresh(context, null)
            }
            7 -> {
                val context = (target as PlatformRuntime).context
                // Removes the installFlags file from the runtime's cache directory.
                CloseUtils.delete(File(context.cacheDir, "installFlags"))
            }
            8 -> {
                val panel: AbsPanel = target as InspectorPanel
                var document: VDocument? = null
                val view = panel.getAnalyzerContext().getRootView()
                if (view != null) {
                    document = view.getDocument()
                }
                if (document != null) {
                    document.getComponent().getPageId()
                    // build the element tree of the current page
                    val elementNodes = HashMap<Any?, TreeNode<NodeInfo>>()
                    val elements = ArrayDeque<VElement>()
                    // The queue is breadth-first, so a parent is always converted and stored
                    // before its children are looked up.
                    elements.add(document)
                    while (!elements.isEmpty()) {
                        // A failure here skips only this element. Its children were already
                        // queued, so they are still visited; having no parent node, they fall
                        // through to the document node.
                        try {
                            val element = elements.removeFirst()
                            val isGroup = element is VGroup
                            if (isGroup) {
                                val children = (element as VGroup).getChildren()
                                if (children.size > 0) {
                                    elements.addAll(children)
                                }
                            }
                            // A scroller directly under the document gets no node. Its children
                            // find no parent node and are attached to the document node instead,
                            // which flattens that level away.
                            if (element.getParent() is VDocument && isGroup &&
                                TextUtils.equals("scroller", element.getTagName())
                            ) {
                                continue
                            }
                            val info = NodeInfoFactory.fromElement(element)
                            val node = TreeNode(info)
                            node.hasChildren = isGroup && (element as VGroup).getChildren().size > 0
                            elementNodes[element] = node
                            val parentNode = elementNodes[element.getParent()]
                            if (parentNode != null) {
                                parentNode.addChild(node)
                                continue
                            }
                            // This is reached only when the parent has no node, for example a
                            // skipped scroller or a failed conversion. The document itself has a
                            // null parent and stays the root.
                            if (element.getParent() != null) {
                                val documentNode = elementNodes[document]
                                documentNode?.addChild(node)
                            }
                        } catch (e: Exception) {
                            // nodes that fail to convert are skipped
                        }
                    }
                    val documentNode = elementNodes[document]
                    // Clearing the map drops its references to the elements once the tree is
                    // built.
                    elementNodes.clear()
                    if (documentNode != null) {
                        val nodes = ArrayList<Any?>()
                        // The root comes first, then its descendants. The panel receives this list
                        // on the UI thread.
                        nodes.add(documentNode)
                        nodes.addAll(documentNode.getDescendants())
                        UiThreadUtils.runOnUiThread(MultiRunnable(12, panel, nodes))
                    }
                    document.getComponent().getPageId()
                    // build the native view tree under the decor layout
                    val decorLayout: DecorLayout = document.getComponent().decorLayout
                    val viewNodes = HashMap<Any?, TreeNode<NodeInfo>>()
                    val views = ArrayDeque<View>()
                    views.add(decorLayout)
                    while (!views.isEmpty()) {
                        try {
                            val current = views.removeFirst()
                            val isGroup = current is ViewGroup
                            if (isGroup) {
                                val group = current as ViewGroup
                                val childCount = group.childCount
                                for (i in 0 until childCount) {
                                    views.add(group.getChildAt(i))
                                }
                            }
                            val info = NodeInfoFactory.fromView(current)
                            val node = TreeNode(info)
                            // hasChildren reflects the live child count, even if a child later
                            // fails to convert.
                            node.hasChildren = isGroup && (current as ViewGroup).childCount > 0
                            viewNodes[current] = node
                            val parentNode = viewNodes[current.parent]
                            // decorLayout's parent is never in the map, so it stays the root. A
                            // view whose parent failed to convert is left out of the tree, unlike
                            // in the element tree above.
                            parentNode?.addChild(node)
                        } catch (e: Exception) {
                            // views that fail to convert are skipped
                        }
                    }
                    val decorNode = viewNodes[decorLayout]
                    viewNodes.clear()
                    if (decorNode != null) {
                        val nodes = ArrayList<Any?>()
                        nodes.add(decorNode)
                        nodes.addAll(decorNode.getDescendants())
                        UiThreadUtils.runOnUiThread(MultiTask(9, panel, nodes))
                    }
                }
            }
            9 -> {
                val outer = (target as ExtensionManager.Invocation.Task).getOuter()
                outer.mFeature.invoke(outer.mRequest)
            }
            10 -> {
                val recordRequest = target as RecordRequest
                // no holder instance is available here, so this dereference fails
                val reporter = (null as CardEventReporter.Holder?)!!.instance
                reporter.report(
                    recordRequest.packageName, recordRequest.versionName,
                    recordRequest.cardId, recordRequest.getSign(),
                    recordRequest.mode, " ", recordRequest.name
                )
                val recordTag = recordRequest.tag
                LogUtil.log(recordTag, "onHide: enter")
                BaseAdInstance.sendResponse(recordRequest.requestId, Response.SUCCESS)
                LogUtil.log(recordRequest.tag, "onHide: end")
            }
            11 -> ExpandTextView.updateState((target as ExpandTextHolder).view)
            12 -> (target as CardPermissionActivity).showPermissionManageDialog()
            13 -> {
                val activity = target as CardPermissionManageActivity
                val selectedState = activity.selectedState
                // Nothing happens unless the selection differs from what was last applied, so the
                // same grant or revoke is not repeated.
                if (selectedState != activity.appliedState) {
                    val permissions = arrayOf(activity.permission)
                    // 0 grants and 2 revokes. Any other value changes no permission but still
                    // becomes the applied state. The cache is invalidated before each change.
                    if (selectedState == 0) {
                        PermissionCache.getInstance().invalidate(activity.cardPackage)
                        val permissionManager = activity.permissionManager
                        if (permissionManager != null) {
                            permissionManager.grant(activity.cardPackage, permissions)
                        }
                    } else if (selectedState == 2) {
                        PermissionCache.getInstance().invalidate(activity.cardPackage)
                        val permissionManager = activity.permissionManager
                        if (permissionManager != null) {
                            permissionManager.revoke(activity.cardPackage, permissions, false)
                        }
                    }
                    // This is recorded even when permissionManager is null.
                    activity.appliedState = activity.selectedState
                }
            }
            14 -> {
                val recorder = target as Record.Recorder
                val bufferSize = recorder.bufferSize
                val audioRecord: AudioRecord = recorder.audioRecord
                val feature: CallbackHybridFeature = recorder.getOuter()
                val stream: FileOutputStream
                val buffer: ByteArray
                try {
                    // The file is opened in append mode, so earlier content in filePath is kept.
                    stream = FileOutputStream(recorder.filePath, true)
                    buffer = ByteArray(bufferSize)
                    audioRecord.startRecording()
                } catch (e: Throwable) {
                    // If setup fails, failure is reported through callback code 1 with "start",
                    // and no loop runs.
                    LogHelper.error("Record", "Recording Failed.")
                    feature.runCallback(1, "start", audioRecord)
                    return
                }
                // stream the recorded audio to the file until recording stops
                while (true) {
                    val recordingState = try {
                        audioRecord.recordingState
                    } catch (e: Throwable) {
                        break
                    }
                    val frameCallbackEnabled = recorder.frameCallbackEnabled
                    try {
                        // 1 is AudioRecord.RECORDSTATE_STOPPED. Reading continues until recording
                        // is stopped.
                        if (recordingState != 1) {
                            val read = audioRecord.read(buffer, 0, bufferSize)
                            // A zero or negative result, such as an error code, writes nothing and
                            // polls again.
                            if (read > 0) {
                                stream.write(buffer, 0, read)
                                if (frameCallbackEnabled) {
                                    // A full read is passed as the whole buffer with no copy. A
                                    // short read is copied to an exact-size array. For example,
                                    // with a bufferSize of 4096 and a read of 1000, a 1000-byte
                                    // frame is sent.
                                    if (read == bufferSize) {
                                        feature.runCallback(
                                            4, "__onframerecorded",
                                            Record.Recorder.buildFrameData(buffer, false)
                                        )
                                        continue
                                    }
                                    val frame = ByteArray(read)
                                    System.arraycopy(buffer, 0, frame, 0, read)
                                    feature.runCallback(
                                        4, "__onframerecorded",
                                        Record.Recorder.buildFrameData(frame, false)
                                    )
                                }
                            }
                            continue
                        }
                        // On stop, an empty frame flagged true marks the end of the stream, if
                        // frame callbacks are on.
                        stream.close()
                        if (frameCallbackEnabled) {
                            feature.runCallback(
                                4, "__onframerecorded",
                                Record.Recorder.buildFrameData(ByteArray(0), true)
                            )
                        }
                        return
                    } catch (e: Throwable) {
                        // Any error while reading or writing ends the loop and is reported like a
                        // start failure.
                        break
                    }
                }
                LogHelper.error("Record", "Recording Failed.")
                feature.runCallback(1, "start", audioRecord)
            }
            15 -> {
                val rootView = target as org.brivirel.honorcard.render.RootView
                val displayListener: DisplayManager.DisplayListener? = rootView.displayListener
                if (displayListener != null) {
                    // With a null Handler, display events are delivered on the calling thread's
                    // looper.
                    rootView.displayManager.registerDisplayListener(displayListener, null)
                }
            }
            else -> {
                val pageComponent = target as PageComponent
                var available = false
                // A supported device is always available. Otherwise at least one service from the
                // provider is required.
                if (!DeviceConfig.isSupported()) {
                    val provider: HonorAppServiceProvider = pageComponent.appServiceProvider
                    val context: Context = pageComponent.appContext
                    if (provider.hasService(context) || !provider.getServices(context).isEmpty()) {
                        available = true
                    }
                } else {
                    available = true
                }
                // The value is fixed before posting, so the main-thread callback sees the final
                // result.
                val result = available
                val runnable = Runnable { pageComponent.onServiceChecked(result) }
                pageComponent.mainHandler.post(runnable)
            }
        }
    }
}
