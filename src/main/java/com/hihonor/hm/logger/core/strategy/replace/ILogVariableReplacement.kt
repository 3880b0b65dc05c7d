package com.hihonor.hm.logger.core.strategy.replace

/**
 * 日志格式中变量的替换
 * replaces one variable of the log format
 */
interface ILogVariableReplacement {
    /**
     * @return String 替换后的变量
     */
    fun variableReplace(tag: String, level: Int, message: String): String
}
