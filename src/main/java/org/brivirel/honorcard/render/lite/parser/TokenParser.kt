/*
 * Returns the open token property; isValid refuses an empty cache, though caching stays off unless
 * a subclass enables useCache.
 */
package org.brivirel.honorcard.render.lite.parser

import com.hihonor.quickengine.ManifestAppInfo

open class TokenParser : MacroParse<String>() {
    open var token: String = ""

    override fun getValue(appInfo: ManifestAppInfo?): String {
        return token
    }

    override fun isValid(): Boolean {
        return !cache.isNullOrEmpty()
    }

    companion object {
        const val NAME = "token"
    }
}
