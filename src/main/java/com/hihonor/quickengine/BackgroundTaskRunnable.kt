/*
 * Performs one of three deferred jobs chosen by taskType, reading its inputs from three untyped
 * fields that run() casts to whatever that job needs. Types 3 and 4 open the dialog entry activity
 * for the Hiboard policy or the service center policy. If the launch throws, the error goes back
 * through that policy's callback and is logged. Every other type answers a web page by loading a
 * callback URL into a NestedWebView, carrying a success Response whose payload is {"quickapp":
 * true}.
 */
package com.hihonor.quickengine

import android.content.Context
import android.content.Intent
import android.webkit.WebView
import org.brivirel.bridge.Response
import org.brivirel.honorcard.features.HiboardPolicy
import org.brivirel.honorcard.features.ServiceCenterPolicy
import org.brivirel.widgets.view.NestedWebView
import org.json.JSONException
import org.json.JSONObject

// Runs one of several small tasks, selected by taskType, on its three arguments
class BackgroundTaskRunnable(
    @JvmField val taskType: Int,
    @JvmField val target: Any?,
    @JvmField val param1: Any?,
    @JvmField val param2: Any?
) : Runnable {

    @Suppress("UNCHECKED_CAST")
    override fun run() {
        // The casts below throw ClassCastException when the fields do not match the type chosen
        // here; only the BridgeRequest may be null.
        when (taskType) {
            3 -> {
                val policy = target as HiboardPolicy
                val context = param1 as Context
                val dh = param2 as BridgeRequest?
                try {
                    val intent = Intent()
                    intent.addCategory("android.intent.category.DEFAULT")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    // Starting an activity from a non-Activity Context needs NEW_TASK; CLEAR_TASK,
                    // which only takes effect together with NEW_TASK, first clears any existing
                    // task of the target.
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    intent.putExtra("entry_type", 3)
                    intent.setAction("com.hihonor.quickengine.Action.DialogEntryActivity")
                    context.startActivity(intent)
                } catch (e: Exception) {
                    policy.sendError(dh, 200, e.message)
                    MiscUtils.logException(e, StringBuilder("showHiboardPolicy e: "), "HiboardPolicy")
                }
            }
            4 -> {
                val policy = target as ServiceCenterPolicy
                val context = param1 as Context
                val dh = param2 as BridgeRequest?
                try {
                    val intent = Intent()
                    intent.addCategory("android.intent.category.DEFAULT")
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK)
                    // Type 4 differs from type 3 only in this entry_type value (2 instead of 3)
                    // and in which policy receives the error.
                    intent.putExtra("entry_type", 2)
                    intent.setAction("com.hihonor.quickengine.Action.DialogEntryActivity")
                    context.startActivity(intent)
                } catch (e: Exception) {
                    policy.sendErrorCallback(dh, 200, e.message)
                    MiscUtils.logException(e, StringBuilder("showServiceCenterPolicy e: "), "ServiceCenterPolicy")
                }
            }
            else -> {
                val webView: WebView = param1 as NestedWebView
                val args = param2 as Array<String>
                val jsonObject = JSONObject()
                try {
                    jsonObject.put("quickapp", true)
                } catch (e: JSONException) {
                    BitmapLog.error("NestedWebView", "JsonObject error")
                }
                webView.loadUrl(NestedWebView.buildCallbackUrl(args, Response(0, jsonObject)))
            }
        }
    }
}
