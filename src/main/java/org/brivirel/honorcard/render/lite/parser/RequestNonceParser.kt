/*
 * Produces a fresh random UUID string each time; caching stays off, so each getData call yields a
 * new value.
 */
package org.brivirel.honorcard.render.lite.parser

import com.hihonor.quickengine.ManifestAppInfo
import java.util.UUID

/**
 * 请求标识
 *
 */
class RequestNonceParser : MacroParse<String>() {
    override fun getValue(appInfo: ManifestAppInfo?): String {
        return UUID.randomUUID().toString()
    }

    companion object {
        const val NAME = "uuid"
    }
}
