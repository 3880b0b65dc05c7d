/*
 * Resolves the engine_version_code macro to a fixed string that ignores appInfo and the device.
 */
package org.brivirel.honorcard.render.lite.parser

import com.hihonor.quickengine.ManifestAppInfo

/**
 * desc   : 引擎的版本号
 */
class AppVersionCodeParser: MacroParse<String>() {

    companion object {
        const val NAME = "engine_version_code"
    }

    override var useCache: Boolean = true

    override fun getValue(appInfo: ManifestAppInfo?): String {
        return "100006302"
    }

}
