/*
 * Rejects any entry whose final tag exactly matches a list entry, so PrintManager drops it before
 * any strategy runs.
 */
package com.hihonor.hm.logger.core.print.filter

/**
 * Tag过滤,logger不会输出tag过滤列表中的日志
 *
 */
internal class LogTagFilter(val filterTagList: List<String>) : ILogFilter {
    override fun isFilter(priority: Int, tag: String, message: String, tr: Throwable?): Boolean {
        if (filterTagList.contains(tag)) {
            return true
        }
        return false
    }
}
