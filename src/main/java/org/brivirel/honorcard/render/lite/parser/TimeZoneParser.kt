/*
 * Returns the short display name of the default time zone for standard time, with daylight saving
 * ignored, in the default locale, and reads it afresh on every call.
 */
package org.brivirel.honorcard.render.lite.parser

import com.hihonor.quickengine.ManifestAppInfo
import java.util.TimeZone

/**
 * 获取手机时区
 *
 */
class TimeZoneParser : MacroParse<String>() {

    override fun getValue(appInfo: ManifestAppInfo?): String {
        return TimeZone.getDefault().getDisplayName(false, TimeZone.SHORT)
    }

    companion object {
        const val NAME = "time_zone"
    }
}
