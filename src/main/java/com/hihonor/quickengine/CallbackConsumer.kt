package com.hihonor.quickengine

import java.util.function.Consumer
import org.brivirel.bridge.Response

class CallbackConsumer(
    val target: Any?,
    val kind: Int, // 0 = target is a JsonResult handed as a Response to the JsResponseCallback passed in; otherwise target is a function called with the value
) : Consumer<Any?> {
    @Suppress("UNCHECKED_CAST")
    override fun accept(result: Any?) {
        when (kind) {
            // Kind 0 needs result to be a JsResponseCallback and target a JsonResult or null, or
            // the casts throw.
            0 -> (result as JsResponseCallback).callback(Response(target as JsonResult?))
            else -> (target as (Any?) -> Unit).invoke(result)
        }
    }
}
