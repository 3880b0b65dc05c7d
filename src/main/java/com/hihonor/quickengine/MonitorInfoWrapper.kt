package com.hihonor.quickengine

import com.hihonor.hos.api.operation.OperationResource
import com.hihonor.hos.api.operation.model.MonitorInfoModel
import com.hihonor.hos.api.operation.model.TrackListModel

/**
 * Adapts a resource's possibly null monitor info; missing lists read as null.
 */
class MonitorInfoWrapper(private val monitorInfo: MonitorInfoModel?) : OperationResource.IMonitorInfo {
    override val trackList: List<TrackListModel>?
        get() = monitorInfo?.trackList
    override val adCommonTracks: List<String>?
        get() = monitorInfo?.adCommonTracks
}
