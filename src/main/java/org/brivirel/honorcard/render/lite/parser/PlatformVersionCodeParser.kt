package org.brivirel.honorcard.render.lite.parser

import com.hihonor.quickengine.AppInfo3

class PlatformVersionCodeParser : MacroParse<Int>() {

    /**
     * Fixed constant that ignores appInfo, so caching is left off.
     */
    override fun getValue(appInfo: AppInfo3?): Int {
        return 6102
    }

    companion object {
        const val NAME = "platform_version_code"
    }
}
