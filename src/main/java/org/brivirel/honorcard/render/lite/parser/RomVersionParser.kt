package org.brivirel.honorcard.render.lite.parser

import android.os.Build
import com.hihonor.quickengine.AppInfo3

/**
 * 设备系统版本号
 *
 */
class RomVersionParser : MacroParse<String>() {

    /**
     * Cached because the release string does not change while the process runs.
     */
    override var useCache: Boolean = true

    override fun getValue(appInfo: AppInfo3?): String {
        return Build.VERSION.RELEASE
    }

    companion object {
        const val NAME = "android_version"
    }
}
