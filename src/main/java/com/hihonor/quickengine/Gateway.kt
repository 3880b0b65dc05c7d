package com.hihonor.quickengine

import android.content.Context
import org.json.JSONObject

/**
 * The gateway service of the engine (registered in EngineServices under its name): gets a token
 * for a package and hands the request on, answering through callBack.
 */
interface Gateway {
    val name: String

    /** callBack gets whether the request succeeded, the response body, the failure message and the url. */
    fun requestHonor(
        context: Context?,
        pkg: String?,
        requestData: JSONObject?,
        callBack: (Boolean, String?, String?, String) -> Unit
    )
}
