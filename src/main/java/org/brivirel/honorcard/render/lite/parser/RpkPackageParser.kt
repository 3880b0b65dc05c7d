/*
 * Returns the package name from the supplied manifest info, or an empty string when the info or
 * its name is null.
 */
package org.brivirel.honorcard.render.lite.parser

import com.hihonor.quickengine.ManifestAppInfo

/**
 * 获取当前正在使用的 rpk 包名
 */
class RpkPackageParser : MacroParse<String>() {

    override fun getValue(appInfo: ManifestAppInfo?): String {
        return appInfo?.packageName ?: ""
    }

    companion object {
        const val NAME = "rpk_package"
    }
}
