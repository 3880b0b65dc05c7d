package org.brivirel.honorcard.render.lite.commands

import java.util.concurrent.ConcurrentHashMap
import org.brivirel.honorcard.render.lite.commands.commands.BaseCommandModule

/**
 * The command modules of lite cards by module name (the part of a command before the dot).
 */
object CommandRegistry {
    private val modules = ConcurrentHashMap<String, Class<BaseCommandModule>>()

    @JvmStatic
    fun register(name: String, moduleClass: Class<BaseCommandModule>) {
        modules[name] = moduleClass
    }

    /**
     * The module class registered under the name; null when there is none.
     */
    @JvmStatic
    fun getModule(name: String): Class<BaseCommandModule>? = modules[name]
}
