package com.hihonor.quickengine

import android.content.Context
import android.graphics.Rect
import android.widget.Toast
import com.hihonor.hos_sdk_base.ipc.model.RequestCommand
import com.hihonor.hosmananger.aidl.ISDKServiceInterface
import com.hihonor.quickengine.permission.fragment.AbsPermissionFragmentV2
import org.brivirel.bridge.Response
import org.brivirel.honorcard.widgets.view.NestedWebView
import org.json.JSONException
import org.json.JSONObject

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

            11 -> (obj as AnalyzerMonitor.Pipeline<String>).accept(obj2 as String)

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
