/*
 * Returns the fixed platform version name "6.1.1" on every call, without caching or reading device
 * state.
 */
package org.brivirel.honorcard.render.lite.parser

import com.hihonor.quickengine.ManifestAppInfo

/**
 * 平台名称信息
 *
 */
class PlatformVersionNameParser : MacroParse<String>() {

    override fun getValue(appInfo: ManifestAppInfo?): String {
        return "6.1.1"
    }

    companion object {
        const val NAME = "platform_version_name"
    }
}
