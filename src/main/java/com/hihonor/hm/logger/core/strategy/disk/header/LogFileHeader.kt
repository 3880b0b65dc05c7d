package com.hihonor.hm.logger.core.strategy.disk.header

import android.content.Context
import com.hihonor.hm.logger.core.collect.device.DeviceInfoCollector

/**
 * 日志文件头：每个新日志文件开头写入的设备与应用信息
 * the device and app information written at the top of each new log file
 */
class LogFileHeader(context: Context) {
    val fileHeader: String? = try {
        val collector = DeviceInfoCollector(DeviceInfoCollector.ModelType.ALL, DeviceInfoCollector.OutType.NORMAL)
        collector.getVersionName(context)
        collector.output() + "\n"
    } catch (e: Exception) {
        null
    }
}
