package com.hihonor.hm.logger.core.print.filter

/**
 * 日志级别过滤器：低于给定级别的日志被过滤
 * filters logs below the given priority
 * @property priority Int 最低输出级别
 */
class LogPriorityFilter(val priority: Int) : ILogFilter {
    override fun isFilter(priority: Int, tag: String, message: String, tr: Throwable?): Boolean {
        return priority < this.priority
    }
}
