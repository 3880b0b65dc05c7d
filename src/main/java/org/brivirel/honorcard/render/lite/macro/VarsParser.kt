/*
 * Resolves a wrapped variable reference by matching its inner name to a VarType description and
 * invoking that entry's parser with the shared registry and app info. safeParseVar is the entry
 * point: any failure is logged, reported through HostRuntimeStatistics under the package name (or
 * "unknown") and turned into an empty string. checkAndReturn only logs a type mismatch; the value
 * is still returned unchanged.
 */
package org.brivirel.honorcard.render.lite.macro

import com.hihonor.quickengine.ManifestAppInfo
import com.hihonor.quickengine.HostRuntimeStatistics
import com.hihonor.quickengine.Logger3

object VarsParser {
    const val TAG = "VarsParser"
    const val SCOPE_TYPE_SCOPED = "scoped"
    const val SCOPE_TYPE_GLOBAL = "global"

    private val lazyParserRegistry by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { LazyParserRegistry() }

    private fun parseVarInner(
        value: String?,
        appInfo: ManifestAppInfo? = null,
    ): Any? {
        // drop the two leading characters and the closing one to get the var name
        val varName = value?.run { substring(2, length - 1) }
        // Null input, or a three-character input that leaves an empty name, is returned as is.
        // Shorter non-null input throws in substring and is caught by safeParseVar.
        if (varName.isNullOrEmpty()) {
            Logger3.i(TAG, "parseVar failed: invalidate value: $value")
            return value
        }
        val result = VarType.values().firstOrNull { it.description == varName }
            ?.run {
                parser?.invoke(lazyParserRegistry, appInfo)
                    ?.also { Logger3.d(TAG, "parseVar success: $value = $it") }
                    ?.also { checkAndReturn(it, varName, resultClazz) }
            }

        // An unknown name, a missing parser, or a parser yielding null all throw here.
        return result ?: throw IllegalArgumentException("parseVar failed: cannot find parser for var: $varName")
    }

    fun safeParseVar(value: String?, appInfo: ManifestAppInfo? = null): Any? {
        return runCatching { parseVarInner(value, appInfo) }
            .onFailure {
                Logger3.e(TAG, "parseVar $value error: ", it)
                HostRuntimeStatistics.InstanceHolder.INSTANCE.reportTypedError(
                    appInfo?.packageName ?: "unknown",
                    "2",
                    "parseVar $value error: ${it.message}"
                )
            }
            .getOrDefault("")
    }
}

fun checkAndReturn(result: Any?, varName: String? = null, clazz: Class<*>): Any? {
    if (result != null && !clazz.isInstance(result)) {
        Logger3.i(
            VarsParser.TAG,
            "checkAndReturn: $varName, result: $result, type not consistent with ${clazz.name}"
        )
    }
    return result
}
