package com.hihonor.quickengine

import java.util.concurrent.ConcurrentHashMap

/**
 * The engine's service registry: each service is registered under its own name and looked up by
 * that name. A later registration under the same name replaces the earlier one.
 */
object EngineServices {
    private val services = ConcurrentHashMap<String, Any>()

    @JvmStatic
    fun registerService(service: Any) {
        val name = when (service) {
            is NamedItem -> service.name
            is Gateway -> service.name
            else -> service.javaClass.simpleName
        }
        services[name] = service
    }

    /** The service registered under name, or null (typed by the caller). */
    @JvmStatic
    @Suppress("UNCHECKED_CAST")
    fun <T> getService(name: String): T = services[name] as T
}
