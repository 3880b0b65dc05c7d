/*
 * Reports the Android release string from Build.VERSION.RELEASE, and caches it after the first
 * read because useCache is true.
 */
package org.brivirel.honorcard.render.lite.parser

import android.os.Build
import com.hihonor.quickengine.ManifestAppInfo

/**
 * 设备系统版本号
 *
 */
class RomVersionParser : MacroParse<String>() {

    override var useCache: Boolean = true

    override fun getValue(appInfo: ManifestAppInfo?): String {
        return Build.VERSION.RELEASE
    }

    companion object {
        const val NAME = "android_version"
    }
}
