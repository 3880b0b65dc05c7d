/*
 * Writes each entry to Android logcat. If a formatter is set it formats the message first, and if
 * a throwable is given its stack trace is appended. Instances are built only through the Builder.
 */
package com.hihonor.hm.logger.core.strategy.console

import android.util.Log
import com.hihonor.hm.logger.core.strategy.ILogStrategy
import com.hihonor.hm.logger.core.strategy.format.LogFormatter

/**
 * 控制台中打印日志
 *
 */
internal class ConsoleStrategy private constructor(builder: Builder) : ILogStrategy {
    private var formatter: LogFormatter? = builder.formatter
    override fun log(priority: Int, tag: String, message: String, tr: Throwable?) {
        // Without a formatter the raw message is printed.
        val formattedMsg = formatter?.formatLog(priority, tag, message) ?: message
        // The stack trace starts on a new line, so the whole entry goes out in one println call.
        val finalMessage = if ( tr != null ) {
            "$formattedMsg\n${Log.getStackTraceString(tr)}"
        } else {
            formattedMsg
        }
        Log.println(priority, tag, finalMessage)
    }

    class Builder {
        internal var formatter: LogFormatter? = null

        /**
         * Returns the same builder so calls can be chained. Calling it again replaces the earlier
         * formatter.
         */
        fun setFormatter(formatter: LogFormatter): Builder {
            this.formatter = formatter
            return this
        }

        /**
         * 创建一个ConsoleStrategy
         *
         * @return ConsoleStrategy
         */
        fun build(): ConsoleStrategy {
            return ConsoleStrategy(this)
        }
    }
}
