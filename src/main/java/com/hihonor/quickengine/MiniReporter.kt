package com.hihonor.quickengine

import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo

/**
 * Events of the mini game runtime (launch from cache, loading, script errors). The mini game
 * SDK's report server is not part of the app, so each event is written to the log with its code
 * and values.
 */
object MiniReporter {
    private const val TAG = "MiniReporter"

    /** One counted value of a report. */
    class Entry(@JvmField val value: String, @JvmField val count: Int)

    @JvmStatic
    fun report(info: MiniAppInfo?, eventCode: Int, step: String?, extra: String?) {
        Logger3.info(TAG, "report: code=$eventCode, step=$step, extra=$extra, app=" + describe(info))
    }

    @JvmStatic
    fun reportAppEvent(info: MiniAppInfo?, eventCode: Int, value: String?) {
        Logger3.info(TAG, "reportAppEvent: code=$eventCode, value=$value, app=" + describe(info))
    }

    @JvmStatic
    fun reportEvent(appId: String?, eventCode: Int, message: String?, value: String?) {
        Logger3.info(TAG, "reportEvent: code=$eventCode, appId=$appId, message=$message, value=$value")
    }

    /** The kind of app the event is about, as the reports name it. */
    @JvmStatic
    fun getAppType(info: MiniAppInfo?): String = if (info == null) "" else "miniGame"

    /** The app description the reports carry as extra text. */
    @JvmStatic
    fun buildExtra(info: MiniAppInfo?): String = describe(info)

    private fun describe(info: MiniAppInfo?): String = info?.toString() ?: "null"
}
