/*
 * Consumer that casts each value to String and prints it through LogPrinter; a value that is not a
 * String throws ClassCastException.
 */
package com.hihonor.quickengine

import com.hihonor.quickengine.provider.CommonCallProvider
import java.util.function.Consumer

class LogMessageConsumer : Consumer<Any> {
    override fun accept(data: Any) {
        val message = data as String
        val defaultResultCode = CommonCallProvider.DEFAULT_RESULT_CODE
        LogPrinter.output(message)
    }
}
