/*
 * Formats the current moment as a 17-digit string of year, month, day, hour, minute, second and
 * milliseconds, using one formatter shared through the companion.
 */
package org.brivirel.honorcard.render.lite.parser

import com.hihonor.quickengine.ManifestAppInfo
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 将当前系统时间转换为毫秒级时间戳字符串
 */
open class FormatTimeStampParser : MacroParse<String>() {
    companion object {
        val FMT = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.SIMPLIFIED_CHINESE)
        const val NAME = "format_timestamp"
    }

    override fun getValue(appInfo: ManifestAppInfo?): String {
        return FMT.format(Date())
    }
}
