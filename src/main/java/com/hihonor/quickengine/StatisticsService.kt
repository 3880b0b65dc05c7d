/*
 * Implements StatisticsReporter by forwarding events to one nested RemoteReporter built on
 * BaseRemoteReporter. HA events sent on the ALL channel are reported twice, first on the operation
 * channel and then on the maintenance channel. Other channels pass through unchanged. The three
 * parameter-setting methods each write a different "origin" value into the map they are given.
 */
package com.hihonor.quickengine

import android.content.Context
import com.hihonor.quickengine.engine.statistics.HaReporter
import com.hihonor.quickengine.ha.HAChannel
import com.hihonor.quickengine.statistics.BaseRemoteReporter

/**
 * 提供QA平台 HA采编能力
 */
class StatisticsService : StatisticsReporter {

    /**
     * Only haReportRemote changes the base behaviour; tag and nbsReportRemote just supply or pass
     * through.
     */
    class RemoteReporter : BaseRemoteReporter() {
        companion object {
            private const val TAG = "StatisticsReportServiceImpl"
        }

        override fun tag(): String {
            return TAG
        }

        override fun haReportRemote(
            context: Context?,
            channel: Int,
            eventId: String?,
            params: Map<String?, String?>?,
            remote: Boolean,
        ) {
            // For example, an ALL event "x" produces two base calls, OPERATION then MAINTENANCE,
            // with the same params and remote flag.
            if (channel == HAChannel.ALL.type) {
                super.haReportRemote(context, HAChannel.OPERATION.type, eventId, params, remote)
                super.haReportRemote(context, HAChannel.MAINTENANCE.type, eventId, params, remote)
            } else {
                super.haReportRemote(context, channel, eventId, params, remote)
            }
        }

        override fun nbsReportRemote(
            context: Context?,
            channel: Int,
            eventId: String?,
            params: Map<String?, String?>?,
        ) {
            super.nbsReportRemote(context, channel, eventId, params)
        }
    }

    /**
     * Each service instance holds its own reporter, created with the service.
     */
    private val mReporter = RemoteReporter()

    override fun setCommonParams(params: HashMap<String?, String?>) {
        // Overwrites any existing "origin" entry in the caller's map.
        params["origin"] = "QuickCard"
    }

    override fun reportEvent(
        context: Context?,
        channel: Int,
        eventId: String,
        params: HashMap<String?, String?>?,
        remote: Boolean,
    ) {
        mReporter.haReportRemote(context, channel, eventId, params, remote)
    }

    override fun reportCustomEvent(
        aiopsId: String,
        params: HashMap<String?, String?>,
    ) {
        // An ops event goes on the maintenance channel through the NBS transport.
        mReporter.nbsReportRemote(GlobalContext.context, HAChannel.MAINTENANCE.type, aiopsId, params)
    }

    override fun getName(): String = "StatisticsService"

    override fun setExtraParams(params: MutableMap<String?, String?>) {
        // params is declared non-null, so the let block always runs.
        params?.let { it["origin"] = "QuickApp" }
    }

    override fun getStatisticsType(): HaReporter.Builder = HaReporter.Builder()

    override fun setUserParams(params: HashMap<String?, String?>) {
        // Like the other setters, this replaces any earlier "origin" value in the map.
        params["origin"] = "LiteCard"
    }

    override fun reportEventWithMap(
        context: Context?,
        channel: Int,
        eventId: String,
        params: Map<String?, String?>?,
        remote: Boolean,
    ) {
        // This calls doHaReportRemote directly rather than haReportRemote, so the ALL split above
        // is not applied here.
        mReporter.doHaReportRemote(context, channel, eventId, params, remote)
    }
}
