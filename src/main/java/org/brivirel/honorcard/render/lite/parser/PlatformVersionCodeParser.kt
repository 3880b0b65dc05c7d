/*
 * Returns a fixed platform version code built into the code; nothing is read from the device.
 */
package org.brivirel.honorcard.render.lite.parser

import com.hihonor.quickengine.ManifestAppInfo

class PlatformVersionCodeParser : MacroParse<Int>() {

    override fun getValue(appInfo: ManifestAppInfo?): Int {
        return 6102
    }

    companion object {
        const val NAME = "platform_version_code"
    }
}
