package com.hihonor.quickengine

import android.content.Context
import android.graphics.Rect
import android.view.View
import android.widget.Toast
import com.hihonor.hos_sdk_base.ipc.model.RequestCommand
import com.hihonor.hosmananger.aidl.ISDKServiceInterface
import com.hihonor.quickengine.permission.fragment.AbsPermissionFragmentV2
import org.brivirel.analyzer.tools.DragViewManager
import org.brivirel.bridge.ExtensionManager
import org.brivirel.bridge.Response
import org.brivirel.honorcard.render.Page
import org.brivirel.honorcard.render.jsruntime.CardJsThread
import org.brivirel.honorcard.render.jsruntime.CardLifeCycle
import org.brivirel.honorcard.render.lite.JsonCardFrontend
import org.brivirel.honorcard.widgets.view.NestedWebView
import org.brivirel.render.PageManager
import org.brivirel.render.RootView
import org.brivirel.runtime.R
import org.json.JSONException
import org.json.JSONObject
import java.util.Arrays

/**
 * Runs one of several deferred actions, chosen by [type], on the given objects.
 */
class DispatchRunnable5(val type: Int, val obj: Any, val obj2: Any) : Runnable {

    override fun run() {

        when (type) {

            // Type 7 passes both arguments unchanged to a static method on obj's class. obj and
            // obj2 must match the casts, or ClassCastException is thrown.
            7 -> RequestCommand.execute(obj as RequestCommand, obj2 as ISDKServiceInterface)

            8 -> {

                val listener = obj as AbsPermissionFragmentV2

                val data = obj2 as ArrayList<RpkPermissionBean>

                // Skips all updates once the fragment is detached.
                if (listener.isDetached.not()) {

                    // The empty state follows data even when data is empty. The adapter's existing
                    // items are then left as they were.
                    listener.updateEmptyState(data.isEmpty())

                    val adapter = listener.adapter

                    if (adapter != null && data.isEmpty().not()) {

                        // Items may be null, so a list is created before clear and addAll.
                        if (adapter.items == null) {

                            adapter.items = ArrayList()
                        }

                        adapter.items?.clear()

                        adapter.items?.addAll(data)

                        adapter.notifyDataSetChanged()
                    }
                }
            }

            // Toast.makeText needs the running thread to have a Looper.
            9 -> Toast.makeText(obj as Context, obj2 as String, Toast.LENGTH_SHORT).show()

            10 -> {

                val context = (obj as PanelOverlayBinder.AppCreatedListener).outer

                Logger.debug(TAG, "AnalyzerPanel_LOG onAppCreated")

                val display = context.panelController

                // Stops before any view lookup or listener registration, so nothing is half wired.
                if (display == null) {

                    Logger.warn(TAG, "AnalyzerPanel_LOG onAppCreated fail because mPanelDisplay is null")

                    return
                }

                // Each lookup returns null if the id is absent from contentView, and the
                // setOnClickListener calls below would then throw.
                display.quotaButton = display.contentView.findViewById(R.id.btn_analyzer_quota)

                display.view3dButton = display.contentView.findViewById(R.id.btn_analyzer_view3d)

                display.inspectorButton = display.contentView.findViewById(R.id.btn_analyzer_view_inspector)

                display.consoleButton = display.contentView.findViewById(R.id.btn_analyzer_console)

                display.networkButton = display.contentView.findViewById(R.id.btn_analyzer_network)

                display.menuButtons = display.contentView.findViewById(R.id.analyzer_main_menu_buttons)

                val quotaPanelCollapseButton: View = display.contentView.findViewById(R.id.launch_logo_btn)

                display.logoButtonContainer = display.contentView.findViewById(R.id.analyzer_main_logo_btn_container)

                display.collapseButton = display.contentView.findViewById(R.id.btn_analyzer_buttons_collapse)

                // The quota button is kept out of toolButtons. Only the four tool buttons go in.
                display.toolButtons.add(display.view3dButton)

                display.toolButtons.add(display.inspectorButton)

                display.toolButtons.add(display.consoleButton)

                display.toolButtons.add(display.networkButton)

                display.quotaButton.setOnClickListener(display)

                display.inspectorButton.setOnClickListener(display)

                display.view3dButton.setOnClickListener(display)

                display.consoleButton.setOnClickListener(display)

                display.networkButton.setOnClickListener(display)

                quotaPanelCollapseButton.setOnClickListener(display)

                display.collapseButton.setOnClickListener(display)

                display.cpuValue = display.contentView.findViewById(R.id.launch_panel_cpu_value)

                display.memoryValue = display.contentView.findViewById(R.id.launch_panel_memory_value)

                display.frameValue = display.contentView.findViewById(R.id.launch_panel_frame_value)

                display.pageForwardValue = display.contentView.findViewById(R.id.launch_panel_page_forward_value)

                display.featureInvokeValue = display.contentView.findViewById(R.id.launch_panel_feature_invoke_value)

                display.quotaListener = DelegatingListener(display)

                display.quotaContainer = display.contentView.findViewById(R.id.analyzer_main_menu_quota_container)

                display.quotaPanel = display.contentView.findViewById(R.id.analyzer_main_quota_panel)

                display.menuLayout = display.contentView.findViewById(R.id.analyzer_main_menu_layout)

                // The collapse button and the logo container are passed with the quota container
                // they belong to.
                val dragView = DragViewManager(
                    display.quotaContainer, Arrays.asList(quotaPanelCollapseButton, display.logoButtonContainer),
                )

                dragView.dragListener = MenuDragListener(display)

                val service: PanelOverlayBinder? = AnalyzerHolder.instance.binder

                if (service != null) {

                    val listeners = service.pageChangeListeners

                    // The contains check keeps display from being registered twice if this runs
                    // again.
                    if (!listeners.contains(display)) {

                        listeners.add(display)
                    }
                }

                val engine: RootView? = context.getRootView()

                val manager: PageManager? = engine?.getPageManager()

                if (manager != null) {

                    // The current listener is handed to the wrapper instead of being dropped.
                    val historyListener = manager.getPageChangedListener()

                    val listener = PageChangeForwarder(context, historyListener)

                    manager.setPageChangedListener(listener)
                } else {

                    Logger.warn(TAG, "AnalyzerPanel_LOG register pageChangedListener fail")
                }

                val rootView: RootView? = context.getRootView()

                // Each link in the chain may be null, so registration is skipped with a warning.
                if (rootView != null && rootView.jsThread != null && rootView.jsThread.bridgeManager != null) {

                    val bridgeManager: ExtensionManager = rootView.jsThread.bridgeManager

                    val invokeListener = bridgeManager.featureInvokeListener

                    // Wraps the existing feature invoke listener the same way as the page
                    // listener.
                    bridgeManager.featureInvokeListener = FeatureInvokeForwarder(context, invokeListener)
                } else {

                    Logger.warn(TAG, "AnalyzerPanel_LOG register featureInvokeListener fail")
                }
            }

            11 -> (obj as ResultNotifier.Callback).onResult(obj2 as String)

            12 -> {

                val feature = obj as RecordRequest

                // obj2 is smart-cast to Rect from here on. For example, Rect(10, 20, 110, 70)
                // gives left 10, top 20, width 100, height 50.
                val left = (obj2 as Rect).left

                val top = obj2.top

                val width = obj2.width()

                val height = obj2.height()

                Logger.info(feature.tag, "onResize: left=$left, top=$top, width=$width, height=$height")

                try {

                    val result = JSONObject()

                    result.put("left", left)

                    result.put("top", top)

                    result.put("width", width)

                    result.put("height", height)

                    // A JSONException while building the result goes to errorCallback with code
                    // 200, not to resizeCallback.
                    BaseAdInstance.sendResponse(feature.onResizeCallback, Response(result))
                } catch (e: JSONException) {

                    Logger.error(feature.tag, "onResize fail, JSONException occurred", e)

                    BaseAdInstance.sendResponse(feature.errorCallback, Response(200, "onResize fail, JSONException occurred"))
                }

                Logger.info(feature.tag, "onResize: end")
            }

            15 -> {

                val receiver = obj as CardJsThread

                val event = obj2 as CardLifeCycle

                // The event is handed to messageHandler's thread as the message object instead of
                // being handled here.
                val message = receiver.messageHandler.obtainMessage(33, event)

                message.sendToTarget()
            }

            16 -> {

                val frontend = obj as JsonCardFrontend

                val page = obj2 as Page

                JsonCardFrontend.runFixedDelayRefresh(frontend, page)
            }

            17 -> {

                val webView = obj as NestedWebView

                val script = obj2 as String

                webView.loadUrl(script)
            }

        }
    }

    companion object {

        private const val TAG = "AnalyzerContext"
    }
}
