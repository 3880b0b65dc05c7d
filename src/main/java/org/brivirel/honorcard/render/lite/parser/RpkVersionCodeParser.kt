/*
 * Returns the version code from the manifest info, or 0 when no info is given; it is recomputed on
 * every call.
 */
package org.brivirel.honorcard.render.lite.parser

import com.hihonor.quickengine.ManifestAppInfo

/**
 * 当前应用版本号
 *
 */
class RpkVersionCodeParser : MacroParse<Int>() {

    override fun getValue(appInfo: ManifestAppInfo?): Int {
        return appInfo?.versionCode ?: 0
    }

    companion object {
        const val NAME = "rpk_version_code"
    }
}
