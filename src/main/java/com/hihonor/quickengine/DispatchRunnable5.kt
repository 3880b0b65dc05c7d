/*
 * Carries a deferred action and its two operands so they can be posted as a Runnable and run
 * later. run picks the action by type and casts target and arg to the types that action needs. A
 * mismatch throws ClassCastException, and any type not handled here does nothing.
 */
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
class DispatchRunnable5(val type: Int, val target: Any, val arg: Any) : Runnable {

    override fun run() {

        when (type) {

            // Type 7 passes both arguments unchanged to a static method on target's class. target and
            // arg must match the casts, or ClassCastException is thrown.
            7 -> RequestCommand.execute(target as RequestCommand, arg as ISDKServiceInterface)

            8 -> {

                val listener = target as AbsPermissionFragmentV2

                val data = arg as ArrayList<RpkPermissionBean>

                // A detached fragment is left untouched, so its list is not refreshed after it
                // leaves its activity.
                if (listener.isDetached.not()) {

                    listener.updateEmptyState(data.isEmpty())

                    val adapter = listener.adapter

                    // An empty list only switches the empty state on and keeps the adapter's old
                    // items. A non-empty list replaces them, and the item list is created first if
                    // it is null.
                    if (adapter != null && data.isEmpty().not()) {

                        if (adapter.items == null) {

                            adapter.items = ArrayList()
                        }

                        adapter.items?.clear()

                        adapter.items?.addAll(data)

                        adapter.notifyDataSetChanged()
                    }
                }
            }

            9 -> Toast.makeText(target as Context, arg as String, Toast.LENGTH_SHORT).show()

            11 -> (target as AnalyzerMonitor.Pipeline<String>).accept(arg as String)

            12 -> {

                val feature = target as RecordRequest

                // arg is smart-cast to Rect from here on. For example, Rect(10, 20, 110, 70)
                // gives left 10, top 20, width 100, height 50.
                val left = (arg as Rect).left

                val top = arg.top

                val width = arg.width()

                val height = arg.height()

                Logger.info(feature.tag, "onResize: left=$left, top=$top, width=$width, height=$height")

                // If building the JSON fails, the error goes to errorCallback with code 200 and
                // onResizeCallback is not called. The end log line is written in either case.
                try {

                    val result = JSONObject()

                    result.put("left", left)

                    result.put("top", top)

                    result.put("width", width)

                    result.put("height", height)

                    BaseAdInstance.sendResponse(feature.onResizeCallback, Response(result))
                } catch (e: JSONException) {

                    Logger.error(feature.tag, "onResize fail, JSONException occurred", e)

                    BaseAdInstance.sendResponse(feature.errorCallback, Response(200, "onResize fail, JSONException occurred"))
                }

                Logger.info(feature.tag, "onResize: end")
            }

            17 -> {

                val webView = target as NestedWebView

                val script = arg as String

                // The string is passed to loadUrl unchanged, so it runs as a script only if it
                // already begins with the javascript: scheme.
                webView.loadUrl(script)
            }

        }
    }

    companion object {

        private const val TAG = "AnalyzerContext"
    }
}
