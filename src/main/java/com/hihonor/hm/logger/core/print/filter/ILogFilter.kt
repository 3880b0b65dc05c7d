package com.hihonor.hm.logger.core.print.filter

/**
 * 日志过滤器
 * log filter
 */
interface ILogFilter {
    /**
     * @return Boolean true：该条日志被过滤，不再输出
     */
    fun isFilter(priority: Int, tag: String, message: String, tr: Throwable?): Boolean
}
