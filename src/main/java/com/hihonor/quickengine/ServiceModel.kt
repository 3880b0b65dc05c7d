/*
 * Holds service-center data: a result type pairing a success flag with an optional item list, and
 * ServiceInfo, which serves the RecentServiceEntry calls from its constructor values.
 */
package com.hihonor.quickengine

/**
 * 服务中心 service数据
 */
object ServiceModel {
    /**
     * 服务列表的数据类
     */
    class ServiceListResult(
        val success: Boolean,
        items: ArrayList<RecentServiceEntry>?
    ) {
        /**
         * A null list stays null, and a given list is exposed as the same instance under a
         * read-only List type.
         */
        val items: List<RecentServiceEntry>? = items
    }

    /**
     * 服务相关数
     */
    class ServiceInfo(
        serviceId: String, private val serviceUid: String, private val serviceName: String,
        private val iconUrl: String, private val navigator: ContextProvider
    ) :
        RecentServiceEntry {

        override fun getServiceUid(): String {
            return serviceUid
        }

        override fun getServiceName(): String {
            return serviceName
        }

        override fun getNavigator(): ContextProvider {
            return navigator
        }

        /**
         * A null or empty uid never matches, even when serviceUid itself is empty.
         */
        override fun matchesServiceUid(uid: String?): Boolean {
            return !uid.isNullOrEmpty() && uid == serviceUid
        }

        override fun getIconUrl(): String {
            return iconUrl
        }

    }
}
