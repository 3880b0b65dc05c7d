package com.hihonor.quickengine

import android.content.Context

/**
 * One statistics event handed to the "StatisticService" (ModuleDelegate.setCallback), which
 * reports it. delayTime carries the HA channel type the event goes to (0 operation, 1
 * maintenance, 1000 both), and isRealTime whether it is reported through the main process.
 */
class ModuleHandler @JvmOverloads constructor(
    @JvmField val context: Context?,
    @JvmField val eventId: String,
    @JvmField var fastParam: MutableMap<String, String>? = null,
    @JvmField val delayTime: Int = 0,
    @JvmField val isRealTime: Boolean = false
) {
    var packageName: String? = null
    var quickCard: Boolean = false
    var addHostInfo: Boolean = false
    var aiOpsId: String? = null

    /** The HA channel type the event is reported on. */
    val channelType: Int
        get() = delayTime

    /** Whether the event is reported through the main process. */
    val remote: Boolean
        get() = isRealTime

    /** The event's parameters. */
    val params: MutableMap<String, String>?
        get() = fastParam
}
