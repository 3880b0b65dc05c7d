/*
 * Returns whatever rpkPkg holds, but because caching is on, a value set after the first getData
 * call is never seen.
 */
package org.brivirel.honorcard.render.lite.parser

import com.hihonor.quickengine.ManifestAppInfo

open class RpkPkgParser : MacroParse<String>() {
    open var rpkPkg = ""

    override var useCache: Boolean = true

    override fun getValue(appInfo: ManifestAppInfo?): String {
        return rpkPkg
    }

    companion object {
        const val NAME = "rpk_pkg"
    }
}
