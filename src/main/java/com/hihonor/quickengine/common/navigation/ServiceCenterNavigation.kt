/*
 * Holds fixed service-center deep-link strings and returns each one raw or parsed into a Uri.
 */
package com.hihonor.quickengine.common.navigation

import android.net.Uri

enum class ServiceCenterNavigation(private val uri: String) {
    MAIN("servicecardcenter://com.hihonor.servicecenter/main"),//跳转到快服务主页面
    RECENT_SERVICE("servicecardcenter://com.hihonor.servicecenter/recentService"),//跳转到"最近使用"列表页面
    ADD_CARD("servicecardcenter://com.hihonor.servicecenter/servicecard")//跳转到快服务"添加卡片"页面

    ;

    fun getUri(): Uri {
        return Uri.parse(uri)
    }

    /**
     * Inserts the argument after '?' as given; for example "a=1" on MAIN gives ".../main?a=1".
     */
    fun getUri(appendancy: String): Uri {
        return Uri.parse("$uri?$appendancy")
    }

    fun get(): String {
        return uri
    }
}
