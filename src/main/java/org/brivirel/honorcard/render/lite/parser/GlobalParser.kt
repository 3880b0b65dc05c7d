/*
 * Detects strings made entirely of a #{...} reference and resolves them through
 * VarsParser.safeParseVar. Non-strings and all other strings are returned unchanged.
 */
package org.brivirel.honorcard.render.lite.parser

import com.hihonor.quickengine.ManifestAppInfo
import org.brivirel.honorcard.render.lite.macro.VarsParser
import java.util.regex.Pattern

const val TAG = "GlobalParser"

/**
 * matches() needs the whole string to fit, so "a#{X}" is not a variable.
 */
val VAR_PATTERN: Pattern = Pattern.compile("""#\{([\s\S]*?)\}""")

fun globalParse(value: Any?, appInfo: ManifestAppInfo? = null): Any? {
    if (value !is String) {
        return value
    }
    return if (VAR_PATTERN.matcher(value).matches()) {
        VarsParser.safeParseVar(value, appInfo)
    } else {
        value
    }
}

fun isVar(value: Any?): Boolean {
    if (value !is String) {
        return false
    }
    return VAR_PATTERN.matcher(value).matches()
}
