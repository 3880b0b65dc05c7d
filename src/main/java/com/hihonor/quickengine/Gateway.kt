package com.hihonor.quickengine

import android.content.Context
import org.json.JSONObject

/**
 * The gateway service of the engine (registered in EngineServices under its name): gets a token
 * for a package and hands the request on, answering through callBack.
 */
interface Gateway {
    val name: String

    fun fetchToken(
        context: Context?,
        pkg: String?,
        requestData: JSONObject?,
        callBack: (String?, Int, Array<String>, JSONObject) -> Unit
    )
}
