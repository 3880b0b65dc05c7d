/*
 * Resolves the engine_version_name macro to a fixed dotted version string that ignores appInfo.
 */
package org.brivirel.honorcard.render.lite.parser

import com.hihonor.quickengine.ManifestAppInfo

/**
 * desc   : 引擎的版本名称
 */
class AppVersionNameParser: MacroParse<String>() {

    companion object {
        const val NAME = "engine_version_name"
    }

    override var useCache: Boolean = true

    override fun getValue(appInfo: ManifestAppInfo?): String {
        return "10.0.6.302"
    }

}
