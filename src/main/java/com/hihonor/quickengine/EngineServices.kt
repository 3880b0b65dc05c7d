package com.hihonor.quickengine

import java.util.concurrent.ConcurrentHashMap

/**
 * The engine's service registry: each service is registered under its own name and looked up by
 * that name. A later registration under the same name replaces the earlier one.
 */
object EngineServices {
    private val services = ConcurrentHashMap<String, NamedItem>()

    @JvmStatic
    fun registerService(service: NamedItem) {
        services[service.name] = service
    }

    /** The service registered under name, or null. */
    @JvmStatic
    fun getService(name: String): Any? = services[name]

    @JvmName("getTypedService")
    @Suppress("UNCHECKED_CAST")
    fun <T> getService(name: String): T? = services[name] as T?
}
