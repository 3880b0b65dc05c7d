package com.hihonor.hm.logger.core.strategy.format

/**
 * 日志格式化器，格式化成目标格式
 * format log string
 * @property config LogFormatterConfig 日志格式化配置
 */
class LogFormatter internal constructor(private val config: LogFormatterConfig) {

    /**
     * format log
     * @param level Int level
     * @param tag String tag
     * @param message String message
     * @return String formatted log
     */
    fun formatLog(level: Int, tag: String, message: String): String {
        // An unknown formatMode falls back to "{message}", so only the message is printed.
        var logStr =
            config.formatMap[config.formatMode]?.variableReplace(tag, level, message) ?: "{message}"
        config.variableReplacementMap.forEach { (key, value) ->
            logStr = logStr.replace("{$key}", value.variableReplace(tag, level, message))
        }
        val levelStr = config.levelReplacementMap[level]?.variableReplace(tag, level, message)
            ?: level.toString()
        // Message goes in last, so placeholder text inside a message is left as it is.
        return logStr.replace("{tag}", tag).replace("{level}", levelStr)
            .replace("{message}", message)
    }
}
