/*
 * Looks up the advertising identifier through HonorOaidUtils, using the runtime context or, when
 * that is null, the global app context. The result is cached, but isValid rejects an empty cache,
 * so an empty identifier is fetched again on the next call.
 */
package org.brivirel.honorcard.render.lite.parser

import com.hihonor.ad.oaid.HonorOaidUtils
import com.hihonor.quickengine.GlobalContextHolder
import com.hihonor.quickengine.ManifestAppInfo
import com.hihonor.quickengine.Logger
import org.brivirel.honorcard.runtime.Runtime

/**
 * 系统广告标识
 *
 */
class OaidParser : MacroParse<String>() {
    override var useCache = true

    override fun getValue(appInfo: ManifestAppInfo?): String? {
        var value: String? = null
        val context = Runtime.Holder.INSTANCE.getContext() ?: GlobalContextHolder.appContext
        // With no context at all, the method returns null, which getData does not cache.
        if (context != null) {
            val result = HonorOaidUtils.getOaidResult(context, "GlobalParser")
            // A failed lookup or a set limit flag yields null after both flags are logged.
            if (!result.isSuccess || result.isLimit) {
                Logger.warn(
                    "GlobalParser",
                    "parse failed, isSuccess: " + result.isSuccess + ", isLimit: " + result.isLimit
                )
            } else {
                // Prefers oaid and uses oaid2 only when oaid is null or empty.
                value = if (!result.oaid.isNullOrEmpty()) {
                    result.oaid
                } else {
                    result.oaid2
                }
            }
        }
        return value
    }

    override fun isValid(): Boolean {
        return !cache.isNullOrEmpty()
    }

    companion object {
        const val NAME = "oaid"
    }
}
