/*
 * Caches one parser per MacroParse subclass, built from its no-arg constructor on first request. A
 * miss rechecks the map under a lock so concurrent getParser calls share one instance. A failed
 * build is logged, returns null and is tried again on the next call.
 */
package org.brivirel.honorcard.render.lite.macro

import com.hihonor.quickengine.Logger3
import org.brivirel.honorcard.render.lite.parser.MacroParse
import java.util.concurrent.ConcurrentHashMap

class LazyParserRegistry {
    val parsers = ConcurrentHashMap<Class<*>, Any>(8)

    inline fun <reified T : MacroParse<*>> getParser(): T? {
        val key = T::class.java
        return parsers[key] as T? ?: synchronized(parsers) {
            parsers[key] as T? ?: runCatching { T::class.java.getDeclaredConstructor().newInstance() }
                .onFailure { Logger3.d("LazyParserRegistry", "create parser error", it) }
                .getOrNull()?.also { parsers.put(key, it) }
        }
    }
}
