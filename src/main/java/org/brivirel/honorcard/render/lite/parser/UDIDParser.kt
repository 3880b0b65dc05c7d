/*
 * Returns whatever the open udid property holds, and recomputes it on every call because caching
 * stays off.
 */
package org.brivirel.honorcard.render.lite.parser

import com.hihonor.quickengine.ManifestAppInfo

open class UDIDParser : MacroParse<String>() {
    open var udid: String = ""
    override fun getValue(appInfo: ManifestAppInfo?): String {
        return udid
    }

    companion object {
        const val NAME = "udid"
    }
}
