package com.hihonor.quickengine

import android.app.Dialog
import android.content.Context
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import com.facebook.common.executors.CallerThreadExecutor
import com.facebook.datasource.DataSource
import com.facebook.imagepipeline.core.ImagePipeline
import io.sentry.core.SendCachedEventFireAndForgetIntegration
import io.sentry.core.SentryOptions
import org.brivirel.bridge.Response
import org.brivirel.honorcard.common.utils.WhiteCardCheckUtils
import org.brivirel.honorcard.render.Page
import org.brivirel.honorcard.render.RootView
import org.brivirel.honorcard.render.jsruntime.CardJsThread
import org.brivirel.honorcard.render.jsruntime.module.CardModule
import org.brivirel.runtime.HapEngine
import org.brivirel.widgets.view.NestedWebView
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

/**
 * Runs one of several deferred actions, chosen by opcode. target, arg and extra are cast
 * differently for each opcode, so their types must match it or run() throws ClassCastException.
 */
public class DispatchRunnable12 : Runnable {

    private val opcode: Int
    private val target: Any?
    private val arg: Any?
    private val extra: Any?

    constructor(opcode: Int, target: Any?, arg: Any?, extra: Any?) {
        this.opcode = opcode
        this.target = target
        this.arg = arg
        this.extra = extra
    }

    /**
     * The parameter order is opcode, arg, target, extra, which differs from the primary
     * constructor's order of target before arg.
     */
    constructor(i: Int, str: String, obj: Any?, obj2: Any?) : this(opcode = i, arg = str, target = obj, extra = obj2)

    public override fun run() {
        when (this.opcode) {
            0 -> com.hihonor.adsdk.base.download.DownloadHelper.handleDownload(this.target as com.hihonor.adsdk.base.download.DownloadHelper?, this.arg as String?, this.extra as String?)
            1 -> SendCachedEventFireAndForgetIntegration.a(this.target as SendCachedEventFireAndForgetIntegration.SendFireAndForget?, this.extra as SentryOptions?, this.arg as String?)
            2 -> {
                val utils = this.target as WhiteCardCheckUtils
                val view = this.extra as View?
                val str = this.arg as String?
                try {
                    Logger3.debug(utils.tag, "checkWhiteCard start ")
                    // Only a RootView is checked and reported. Any other view, including null, is
                    // skipped without logging.
                    if (view is RootView) {
                        utils.packageName = str
                        val rootView = view as RootView
                        val frontend = rootView.getFrontend()
                        utils.jsThreadId = if (frontend != null) frontend.cardId else null
                        utils.checkInfo = " packageName " + utils.packageName + " jsThreadId " + utils.jsThreadId
                        utils.cardView = view
                        utils.checkParent(view.getParent())
                        utils.checkView(view)
                        Logger3.debug(utils.tag, "checkWhiteCard finish ")
                        val jSONArray = utils.parseErrors
                        // True when at least one parse error was recorded during checkView.
                        val parseErrorDetailCheck = jSONArray.length() != 0
                        val jSONObject = utils.reportJson
                        jSONObject.put("errorDetail", utils.errorDetail)
                        jSONObject.put("timeStamp", System.currentTimeMillis())
                        jSONObject.put("renderList", utils.renderList)
                        jSONObject.put("cardErrorDetail", utils.cardErrorDetail)
                        // childCount is added only when the parent is a ViewGroup. Otherwise the
                        // key is absent from the report.
                        if (rootView.getParent() is ViewGroup) {
                            jSONObject.put("childCount", (rootView.getParent() as ViewGroup).getChildCount())
                        }
                        jSONObject.put("deadExceptionDetail", "")
                        val hostRuntimeStatistics = HostRuntimeStatistics.getInstance()
                        val jSONObject2 = jSONArray.toString()
                        val jSONObject3 = jSONObject.toString()
                        val lifeCycle = rootView.cardLifeCycle.name
                        hostRuntimeStatistics.reportWhiteCardCheck(str, parseErrorDetailCheck, jSONObject2, jSONObject3, lifeCycle, rootView.isLiteCard())
                        // Cleared only after the report has been built from the current render
                        // state.
                        rootView.mRenderActionList = null
                    }
                } catch (th: Throwable) {
                    // Every Throwable from the check or the report is swallowed here, and the
                    // exception itself is not logged.
                    Logger3.error(utils.tag, "WhiteCardCheckUtils has Exception ")
                }
            }
            // Hands the page and its orientation config to the card's JS thread handler as a
            // single Pair, so they are processed on that thread.
            3 -> {
                val jSThread = this.target as CardJsThread
                val page = this.arg as Page?
                val orientationConfig = this.extra as OrientationConfig?
                jSThread.handler.obtainMessage(15, android.util.Pair(page, orientationConfig)).sendToTarget()
            }
            4 -> {
                val module = this.target as CardModule
                val bridgeRequest = this.arg as BridgeRequest
                val dialog = this.extra as Dialog
                // The dialog is shown before the listeners are attached. Dismissing it lets
                // DialogDismissListener act on the request and the lifecycle listener.
                dialog.show()
                val lifecycleListener = DialogLifecycleListener(dialog)
                dialog.setOnDismissListener(DialogDismissListener(bridgeRequest, lifecycleListener))
                // Registered with the hybrid manager so the dialog follows the host view's
                // lifecycle.
                bridgeRequest.hybridView.getHybridManager().addLifecycleListener(lifecycleListener)
            }
            // Inserts the new node into the adapter right after the last visible row that comes
            // before it. If the group has no header, the group node itself is used.
            5 -> {
                val baseSectionNode = this.arg as BaseSectionNode
                val bVar = this.extra as org.brivirel.honorcard.widgets.sectionlist.SectionListAdapter?
                val sectionGroupNode = this.target as SectionGroupNode
                val header = sectionGroupNode.header
                var baseSectionNode2 = header ?: sectionGroupNode
                // Throws NullPointerException when no adapter is given. A negative position means
                // the group is not in the adapter, and the insert is skipped.
                val k = bVar!!.findPosition(baseSectionNode2)
                var k2 = -1
                if (k >= 0) {
                    val indexOf = sectionGroupNode.children.indexOf(baseSectionNode)
                    // Index 0 (first child) or -1 (not a child) falls through to insert directly
                    // after the group's own row. Example: header at 4 gives insert at 5.
                    if (indexOf > 0) {
                        var baseSectionNode3 = sectionGroupNode.children[indexOf - 1] as BaseSectionNode
                        if (baseSectionNode3 is SectionGroupNode) {
                            // If the previous sibling is an expanded group, its last visible item
                            // is used. If it is collapsed or has no visible items, its header (or
                            // the group itself) is used.
                            baseSectionNode3 = if (baseSectionNode3.isExpanded()) {
                                val collectVisibleItems = baseSectionNode3.collectVisibleItems()
                                if (collectVisibleItems.size > 0) collectVisibleItems[collectVisibleItems.size - 1] as BaseSectionNode else {
                                    baseSectionNode3.header ?: baseSectionNode3
                                }
                            } else {
                                baseSectionNode3.header ?: baseSectionNode3
                            }
                        }
                        baseSectionNode2 = baseSectionNode3
                        k2 = bVar.findPosition(baseSectionNode2)
                    } else {
                        k2 = k
                    }
                }
                if (k2 >= 0) {
                    bVar.addItem(k2 + 1, baseSectionNode)
                } else {
                    Logger3.warn("ItemGroup", "onChildAdd fail,cannot previous item's position,itemInfo: $baseSectionNode")
                }
            }
            6 -> {
                val pipeline = this.target as ImagePipeline
                val uri = this.arg as Uri
                val map = this.extra as MutableMap<Uri, Boolean>
                val inDiskCache: DataSource<Boolean> = pipeline.isInDiskCache(uri)
                val inBitmapMemoryCache = pipeline.isInBitmapMemoryCache(uri)
                val inEncodedMemoryCache = pipeline.isInEncodedMemoryCache(uri)
                // A memory-cache hit records false for the uri right away. Only a full memory miss
                // asks the disk cache, and the subscriber fills the map when that data source
                // completes.
                if (!inBitmapMemoryCache && !inEncodedMemoryCache) {
                    // CallerThreadExecutor runs the callback on whichever thread delivers the
                    // result, without a thread hop.
                    inDiskCache.subscribe(DiskCacheSubscriber(uri, map), CallerThreadExecutor.getInstance())
                } else {
                    Logger3.debug("Card.FlexImageView", "checkCache, inBitmapMemoryCache: $inBitmapMemoryCache, isInEncodedMemoryCache: $inEncodedMemoryCache")
                    map[uri] = false
                }
            }
            7 -> {
                val provider = this.target as DefaultSysOpProvider
                val appInfo = this.arg as AppInfo3
                val context = this.extra as Context?
                val params = ShortcutSource()
                params.put("scene", "menu")
                val str2 = appInfo.packageName
                // The shortcut is installed only if none exists yet for this package. The install
                // always carries scene=menu.
                if (!provider.shortcutManager.hasShortcut(context, str2, "")) {
                    val shortcutName = appInfo.getName()
                    val iconUri = HapEngine.getInstance(str2).getApplicationContext().getIcon()
                    Logger3.debug("ShortcutManager", "installFromMenubar")
                    ShortcutInstaller.install(context, str2, shortcutName, iconUri, params, ShortcutInstaller.defaultCallback)
                    Logger3.debug("DefaultSysOpProvider", "DefaultSysOpProviderImpl showSystemMenu installFromMenubar")
                }
            }
            else -> {
                // Handles every opcode other than 0–7. target is only type-checked and is not
                // otherwise used.
                this.target as org.brivirel.widgets.view.WebViewBridge
                val view = this.arg as NestedWebView
                val callbacks = this.extra as Array<String>
                val jsonObject = JSONObject()
                try {
                    jsonObject.put("functionNames", JSONArray(view.getWebViewSettingProvider()?.getFunctionNames()))
                } catch (e: JSONException) {
                    // On a JSON error the functionNames key is left out, and the callback is still
                    // sent with response code 0.
                    WidgetLogger.error("NestedWebView", "JsonObject error")
                }
                view.loadUrl(NestedWebView.buildCallbackUrl(callbacks, Response(0, jsonObject)))
            }
        }
    }
}
