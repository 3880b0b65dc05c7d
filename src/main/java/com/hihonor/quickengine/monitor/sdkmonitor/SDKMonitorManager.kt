/*
 * Routes method-call logs for a card to that card's CardCallTracker, which is looked up by card
 * random id in sdkMonitors. The recording runs on the shared executor rather than on the caller's
 * thread. An onShow call also reports scene5 under the calling class name. A card with no tracker
 * gets only a warning.
 */
package com.hihonor.quickengine.monitor.sdkmonitor

import android.util.Log
import com.hihonor.quickengine.CardCallTracker
import com.hihonor.quickengine.ExecutorHolder
import com.hihonor.quickengine.SceneReporter
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

object SDKMonitorManager {

    @JvmField
    val sdkMonitors = LinkedHashMap<String, CardCallTracker>()

    fun logCall(cardRandomId: String, methodName: String) {
        postLogCall(cardRandomId, methodName, "unknown")
    }

    fun postLogCall(cardRandomId: String, methodName: String, clz: String?) {
        val tools = sdkMonitors[cardRandomId]
        if (tools != null) {
            // strip trailing digits from the class name
            val pkgName = clz?.replace("\\d+$".toRegex(), "")
            ExecutorHolder.getInstance().executor.execute(LogCallTask(tools, methodName, pkgName))
        } else {
            Log.w("SDKMonitorManager",
                "SDKMonitor for cardRandomId $cardRandomId has been destroyed and cannot be " +
                        "recreated")
        }
    }

    @NBSInstrumented
    class LogCallTask(private val sdkMonitor: CardCallTracker,
        val methodName: String,
        val pkgName: String?) : Runnable {

        override fun run() {
            sdkMonitor.recordMethodCall(methodName)
            // Only onShow triggers a scene report; every method name is still recorded on the
            // tracker first.
            if ("onShow" == methodName) {
                val pkg = pkgName ?: "unknown"
                SceneReporter.report(pkg, "scene5")
            }
        }
    }
}
