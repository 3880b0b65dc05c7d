/*
 * Supplies hnOaid for the honor_oaid macro. It takes a context from Runtime, or else the global
 * holder, and returns null when there is no context or when the OAID result failed or is limited.
 */
package org.brivirel.honorcard.render.lite.parser

import com.hihonor.ad.oaid.HonorOaidUtils
import com.hihonor.quickengine.GlobalContextHolder
import com.hihonor.quickengine.ManifestAppInfo
import com.hihonor.quickengine.Logger3
import org.brivirel.honorcard.runtime.Runtime

/**
 * 荣耀OAID 解析
 */
class HonorOaidParser : MacroParse<String?>() {
    companion object {
        const val NAME = "honor_oaid"
    }

    override var useCache: Boolean = true

    override fun getValue(appInfo: ManifestAppInfo?): String? {
        val context = Runtime.Holder.INSTANCE.getContext() ?: GlobalContextHolder.appContext
        return if (context != null) {
            val oaidResult = HonorOaidUtils.getOaidResult(context, "GlobalParser")

            if (oaidResult.isSuccess() && !oaidResult.isLimit) {
                oaidResult.hnOaid
            } else {
                // TAG here is the package-level constant from GlobalParser.kt.
                Logger3.error(TAG,"parse failed, isSuccess: ${oaidResult.isSuccess()}, isLimit: ${oaidResult.isLimit}")
                null
            }
        } else {
            null
        }
    }

    /**
     * Valid only when cache holds a non-empty value, so a null or empty result does not count.
     */
    override fun isValid(): Boolean {
        return !cache.isNullOrEmpty()
    }

}
