package org.brivirel.honorcard.render.lite.parser

import com.hihonor.quickengine.AppInfo3
import java.util.TimeZone

/**
 * 获取手机时区
 *
 */
class TimeZoneParser : MacroParse<String>() {

    /**
     * Short standard-time name: the false argument leaves daylight saving out of the name.
     */
    override fun getValue(appInfo: AppInfo3?): String {
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)
    }

    companion object {
        const val NAME = "time_zone"
    }
}
