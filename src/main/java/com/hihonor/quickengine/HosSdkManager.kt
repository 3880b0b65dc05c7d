package com.hihonor.quickengine

/**
 * The recent services that the HOS SDK reports: whether the query is supported and, when it
 * answered, the services with the navigator that opens each one.
 */
object HosSdkManager {
    class RecentServices(val isSupport: Boolean, val services: List<RecentService>?)

    class RecentService(
        val serviceId: String,
        val serviceUid: String,
        val serviceName: String?,
        val iconUrl: String?,
        private val provider: ContextProvider
    ) {
        /** Whether this is the service with the given id; an empty id matches none. */
        fun matchesServiceId(id: String?): Boolean = !id.isNullOrEmpty() && id == serviceId

        fun toProvider(): ContextProvider = provider
    }
}
