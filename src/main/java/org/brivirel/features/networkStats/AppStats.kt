/*
 * Plain mutable holder for one app's traffic figures; byte counts are kept as strings, so any
 * formatting happens before they are set.
 */
package org.brivirel.features.networkStats

/**
 * App流量统计
 */
class AppStats {

    /**
     * App图标
     */
    var appIcon: String = ""

    /**
     * App名称
     */
    var appName: String = ""

    /**
     * 接收流量大小
     */
    var rxBytes: String = ""

    /**
     * 发送流量大小
     */
    var txBytes: String = ""

    /**
     * App包名
     */
    var packageName: String = ""

    override fun toString(): String =
        "AppStats(appIcon='$appIcon', appName='$appName', rxBytes='$rxBytes', " +
                "txBytes='$txBytes', packageName='$packageName')"
}
