/*
 * Returns the device OAID from HonorOaidUtils only when the ad or the push consent status is
 * AGREE; otherwise it returns an empty string without calling that library.
 */
package com.hihonor.quickengine

import android.content.Context
import com.hihonor.ad.oaid.HonorOaidUtils
import com.hihonor.quickengine.common.remote.RecommendStatus

object OaidProvider {

    @JvmStatic
    fun getOaid(context: Context): String {
        val adConsentStatus = RecommendSwitches.adConsentStatus
        val pushConsentStatus = RecommendSwitches.pushConsentStatus
        return if (adConsentStatus == RecommendStatus.AGREE || pushConsentStatus == RecommendStatus.AGREE) {
            HonorOaidUtils.getOaid(context)
        } else {
            ""
        }
    }
}
