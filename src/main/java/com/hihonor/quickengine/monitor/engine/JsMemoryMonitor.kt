/*
 * Decides from a remote blacklist whether the JS memory monitor should run, and while it runs it
 * asks each live JS channel thread for heap statistics. isRunning reads the monitorBlacklist
 * config string and parses it as a JSON array of name/value entries. It turns monitoring off only
 * when both the romVersion entry and the hostName entry match, so an empty or unparsable config
 * leaves monitoring on. For the launcher host it also writes the shared
 * RemoteConfigUtils.hostNames list, which the hostName match then reads. execute and recordMetric
 * both work through the JsHandlerManager given to the constructor, and skip that work when it is
 * null.
 */
package com.hihonor.quickengine.monitor.engine

import android.content.Context
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.hihonor.quickengine.EngineRegistry
import com.hihonor.quickengine.LogHelper
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.RemoteConfigUtils
import com.hihonor.quickengine.ViewTreeMessage
import com.hihonor.quickengine.configcenter.ConfigCenter
import com.hihonor.quickengine.monitor.facade.CardMonitorManager
import org.json.JSONArray

open class JsMemoryMonitor(@JvmField val handlerManager: JsHandlerManager?) : AbsMonitor() {

    /**
     * The id, monitor value, threshold and status below are fixed constants, not measured values.
     */
    override fun getId(): Int {
        return 3
    }

    override fun getMonitorValue(): Float {
        return 50f
    }

    override fun getThreshold(): Float {
        return 30f
    }

    override fun getStatus(): Int {
        return 2
    }

    override fun isRunning(): Boolean {
        val context: Context = CardMonitorManager.getInstance().context
        val hostName: String = EngineRegistry.getInstance().hostName
        val startTime = System.currentTimeMillis()
        // The default is an empty string, so a missing key takes the empty branch and monitoring
        // stays on.
        val blacklistStr: String? =
            ConfigCenter.getConfigByKey(context, "monitorBlacklist", String::class.java, "")
        var inBlacklist = false
        if (TextUtils.isEmpty(blacklistStr)) {
            Logger3.debug("RemoteConfigUtils", "monitorBlacklist configuration not found")
        } else {
            // For the launcher host, the shared host list is replaced before matching, so the
            // hostName entry is compared against the launcher package alone.
            if ("com.hihonor.android.launcher" == hostName) {
                RemoteConfigUtils.hostNames = listOf("com.hihonor.android.launcher")
            }
            // runCatching turns malformed JSON into null, which skips all matching and leaves both
            // flags false.
            val array = runCatching { JSONArray(blacklistStr ?: "") }.getOrNull()
            val romVersionCode = RemoteConfigUtils.romVersionCode
            var inRomBlacklist = false
            var inHostBlacklist = false
            if (array != null) {
                // Each entry is an object with a name and a value array. Unknown names are
                // ignored, and if a name appears twice, the later entry's result overwrites the
                // earlier one.
                for (i in 0 until array.length()) {
                    val item = array.getJSONObject(i)
                    val name = item.optString("name")
                    val values = item.optJSONArray("value")?.let { valueArray ->
                        List(valueArray.length()) { index -> valueArray.getString(index) }
                    }
                    if (name == "romVersion") {
                        // The values listed for romVersion are matched against "0" together with
                        // the device's ROM version code.
                        inRomBlacklist =
                            RemoteConfigUtils.isMatched(values, listOf("0", romVersionCode))
                    } else if (name == "hostName") {
                        inHostBlacklist =
                            RemoteConfigUtils.isMatched(values, RemoteConfigUtils.hostNames)
                    }
                }
            } else {
                Logger3.info("RemoteConfigUtils",
                    "Failed to parse JSON array from monitorBlacklistStr")
            }
            Logger3.debug("RemoteConfigUtils",
                "monitorBlacklist=$blacklistStr\uff0chostName=$hostName\uff0cromVersionCode=$romVersionCode")
            Logger3.debug("RemoteConfigUtils",
                "isInRomBlackList=$inRomBlacklist,isInHostBlackList=$inHostBlacklist")
            Logger3.debug("RemoteConfigUtils", "cost=${System.currentTimeMillis() - startTime}ms")
            // monitoring stops only when both the rom version and the host are blacklisted
            inBlacklist = inRomBlacklist && inHostBlacklist
        }
        // Example: a config in which only the romVersion entry matches gives inRomBlacklist true
        // and inHostBlacklist false, so monitorNormally is true.
        val monitorNormally = !inBlacklist
        if (monitorNormally) {
            LogHelper.logJoined("monitor normally,hostName=", hostName, "JsMemoryMonitor")
        } else {
            LogHelper.logJoined("stop monitor by config,hostName=", hostName, "JsMemoryMonitor")
        }
        return monitorNormally
    }

    override fun execute() {
        if (handlerManager == null) {
            return
        }
        val threads = handlerManager.threads
        // Null, unnamed and closed threads are skipped, because the messages sent below are
        // addressed by the channel name.
        for (channelThread in threads) {
            if (channelThread == null) {
                // invalid thread, skip...
                continue
            }
            val jsThreadId = channelThread.channelName
            if (TextUtils.isEmpty(jsThreadId)) {
                continue
            }
            if (channelThread.closed) {
                // thread is closed, skip...
                continue
            }
            val handler = channelThread.handler
            if (handler != null) {
                // Message 33 is delayed by 100 ms on the channel thread's own handler.
                handler.sendEmptyMessageDelayed(33, 100L)
                TextUtils.isEmpty("send MSG_GET_HEAP_STATISTICS after 100ms, jsThreadId=$jsThreadId")
            }
            val jsHandler = handlerManager.handler
            // Checking hasMessages for message 2 with jsThreadId avoids posting another
            // ViewTreeMessage while one for the same thread is still queued on the manager's
            // handler.
            if (jsHandler != null &&
                    !jsHandler.hasMessages(2, jsThreadId)) {
                // The handler is bound to the main looper, so ViewTreeMessage runs on the UI
                // thread whichever thread calls execute.
                Handler(Looper.getMainLooper())
                    .post(ViewTreeMessage(9, handlerManager, jsThreadId))
            }
        }
    }

    override fun recordMetric(jsThreadId: String?, value: Float) {
        if (handlerManager != null) {
            handlerManager.postThreadChange(jsThreadId) // removes the monitor block message
            TextUtils.isEmpty("removeMonitorBlockMessage jsThreadId=$jsThreadId,value=$value")
        }
        // The base class records the value whether or not a handler manager exists.
        super.recordMetric(jsThreadId, value)
    }
}
