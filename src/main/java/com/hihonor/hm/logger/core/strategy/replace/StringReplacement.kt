/*
 * Fills the variable with the text given at construction, whatever the tag, level or message.
 */
package com.hihonor.hm.logger.core.strategy.replace

/**
 * 固定字符串替换
 * fixed string replacement
 */
class StringReplacement(private val replacement: String) : ILogVariableReplacement {
    override fun variableReplace(tag: String, level: Int, message: String): String = replacement
}
