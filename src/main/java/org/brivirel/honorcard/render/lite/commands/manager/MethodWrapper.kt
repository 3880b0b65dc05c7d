/*
 * Pairs a reflected method with the command name it is registered under, its sync or async mode, a
 * background-call flag and optional permissions. Equality is written by hand because the class
 * holds an array.
 */
package org.brivirel.honorcard.render.lite.commands.manager

import java.lang.reflect.Method

data class MethodWrapper(
    val method: Method,
    val name: String,
    val async: Boolean = true,
    val allowBackground: Boolean = true, //是否支持后台静默调用
    val permissions: Array<String>? = null
) {
    /**
     * Permissions are compared by content with contentEquals, so distinct arrays with equal
     * entries still match. Null matches only null.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (javaClass != other?.javaClass) return false

        other as MethodWrapper

        if (async != other.async) return false
        if (allowBackground != other.allowBackground) return false
        if (name != other.name) return false
        if (method != other.method) return false
        if (permissions != null) {
            if (other.permissions == null) return false
            if (!permissions.contentEquals(other.permissions)) return false
        } else if (other.permissions != null) return false

        return true
    }

    /**
     * Uses the same fields as equals, with contentHashCode, so that equal wrappers hash alike.
     * Null permissions add 0.
     */
    override fun hashCode(): Int {
        var result = async.hashCode()
        result = 31 * result + allowBackground.hashCode()
        result = 31 * result + name.hashCode()
        result = 31 * result + method.hashCode()
        result = 31 * result + (permissions?.contentHashCode() ?: 0)
        return result
    }
}
