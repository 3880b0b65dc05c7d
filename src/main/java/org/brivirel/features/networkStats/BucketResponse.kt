package org.brivirel.features.networkStats

import java.util.ArrayList

/**
 * App按时间区间流量统计Bucket
 */
class BucketResponse {

    /**
     * 时间周期
     */
    var period: Period? = null

    /**
     * 类型
     */
    var type: String = ""

    /**
     * 总接收流量大小
     */
    var totalRxBytes = 0L

    /**
     * 总发送流量大小
     */
    var totalTxBytes = 0L

    /**
     * App流量统计列表
     */
    var appStatsList: ArrayList<AppStats> = ArrayList()
}
