/*
 * Holds one fetch call's package, context, parameters and result listener, with value equality
 * over all four fields. The parameters are turned into a JSONObject on demand.
 */
package com.hihonor.quickengine

import android.content.Context
import org.json.JSONObject

internal class FetchRequest(
    val pkg: String?,
    val context: Context?,
    rawParams: JSONObject?,
    callBack: FetchResultListener?
) {
    val rawParams: Any? = rawParams
    val callBack: FetchResultListener? = callBack

    /**
     * Returns the parameters as they are when they are a JSONObject and parses them when they are
     * a String. Null, other types or unparsable text give null, and a parse failure is logged as a
     * warning.
     */
    fun getSerializeParams(): JSONObject? {
        try {
            val params = rawParams
            if (params is JSONObject) {
                return params
            }

            if (params is String) {
                return JSONObject(params)
            }
        } catch (e: Throwable) {
            Logger3.warn("FetchRequest", "getSerializeParams failed")

        }
        return null
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is FetchRequest) return false

        if (pkg != other.pkg) return false
        if (context != other.context) return false
        // JSONObject does not override equals, so two requests built from separate JSON objects
        // with the same content are not equal.
        if (rawParams != other.rawParams) return false
        if (callBack != other.callBack) return false

        return true
    }

    /**
     * Uses a 31-multiplier hash over the same four fields as equals, with null counted as 0, so
     * equal requests get equal hashes.
     */
    override fun hashCode(): Int {
        var result = pkg?.hashCode() ?: 0
        result = 31 * result + (context?.hashCode() ?: 0)
        result = 31 * result + (rawParams?.hashCode() ?: 0)
        result = 31 * result + (callBack?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "FetchRequest(pkg=$pkg, context=$context, rawParams=$rawParams, callBack=$callBack)"
    }
}
