/*
 * Returns the current epoch time in milliseconds as a decimal string, taken fresh on each call
 * because caching stays off.
 */
package org.brivirel.honorcard.render.lite.parser

import com.hihonor.quickengine.ManifestAppInfo

/**
 * 时间戳数据
 *
 */
open class TimestampParse : MacroParse<String>() {
    override fun getValue(appInfo: ManifestAppInfo?): String {
        return System.currentTimeMillis().toString() + ""
    }

    companion object {
        const val NAME = "timestamp"
    }
}
