/*
 * Returns the magic API level from OSUtils, and caches it after the first read because useCache is
 * true.
 */
package org.brivirel.honorcard.render.lite.parser

import com.hihonor.quickengine.ManifestAppInfo
import com.hihonor.quickengine.OSUtils

class MagicApiLevelParser : MacroParse<Int>() {

    override var useCache: Boolean = true

    override fun getValue(appInfo: ManifestAppInfo?): Int {
        return OSUtils.getMagicApiLevel()
    }

    companion object {
        const val NAME = "magic_api_level"
    }
}
