/*
 * Builds the immutable parameters of a resource group request. The Builder collects optional
 * values, which default to null or false. build copies them into read-only properties, and the two
 * personalization booleans become a fixed list of two switches.
 */
package com.hihonor.hos.api.operation

import android.os.Bundle
import com.hihonor.hos.api.global.HosConst
import com.hihonor.hos.api.operation.model.SwitchData

/**
 * 资源组请求参数；个性化广告与个性化推荐以开关列表发送
 */
class ResourceReqParam private constructor(builder: Builder) {
    val cityCode: String? = builder.cityCode
    val isRequestLocation: Boolean = builder.isRequestLocation
    val appFeatureCode: String? = builder.appFeatureCode
    /**
     * The Bundle is held as passed, not copied, so later changes to it show up in this parameter.
     */
    val extraData: Bundle? = builder.extraData
    /**
     * The list always has two entries, ad first and recommend second. Example: personalizedAd true
     * with personalizedRecommend false gives [(personalizedAd, "1"), (personalizedRecommend,
     * "0")].
     */
    val switches: List<SwitchData> = listOf(
        SwitchData(SWITCH_PERSONALIZED_AD, switchState(builder.personalizedAd)),
        SwitchData(SWITCH_PERSONALIZED_RECOMMEND, switchState(builder.personalizedRecommend))
    )

    /**
     * Each setter returns the same Builder through apply, so calls chain. Calling a setter again
     * replaces the earlier value.
     */
    class Builder {
        internal var cityCode: String? = null
        internal var isRequestLocation = false
        internal var appFeatureCode: String? = null
        internal var extraData: Bundle? = null
        internal var personalizedAd = false
        internal var personalizedRecommend = false

        fun setCityCode(cityCode: String?) = apply { this.cityCode = cityCode }

        fun setRequestLocation(isRequestLocation: Boolean) = apply { this.isRequestLocation = isRequestLocation }

        fun setAppFeatureCode(appFeatureCode: String?) = apply { this.appFeatureCode = appFeatureCode }

        fun setExtraData(extraData: Bundle?) = apply { this.extraData = extraData }

        fun setPersonalizedAd(personalizedAd: Boolean) = apply { this.personalizedAd = personalizedAd }

        fun setPersonalizedRecommend(personalizedRecommend: Boolean) =
            apply { this.personalizedRecommend = personalizedRecommend }

        fun build() = ResourceReqParam(this)
    }

    companion object {
        const val SWITCH_PERSONALIZED_AD = "personalizedAd"
        const val SWITCH_PERSONALIZED_RECOMMEND = "personalizedRecommend"

        /**
         * Turns a boolean into a HosConst.Switch state string: true gives "1" and false gives "0".
         */
        private fun switchState(on: Boolean) = (if (on) HosConst.Switch.ON else HosConst.Switch.OFF).state
    }
}
