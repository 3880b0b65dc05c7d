/*
 * Sends each log call through three steps: it picks the final tag, runs every registered filter,
 * and, if no filter rejects the entry, passes it to every registered strategy.
 */
package com.hihonor.hm.logger.core.print

import com.hihonor.hm.logger.core.config.LogConfigManager

/**
 * 打印管理
 *
 */
internal object PrintManager {
    private const val DEFAULT_TAG = "NO_TAG"

    /**
     * 打印方法
     *
     * @param tag String
     * @param message String
     * @param tr Throwable
     */
    fun log(priority: Int, tag: String?, message: String?, tr: Throwable?) {
        // A modifier is always given a non-null tag. With no modifier and a null tag, the result
        // is "NO_TAG".
        val finalTag = LogConfigManager.tagModifier?.modify(tag ?: DEFAULT_TAG) ?: tag ?: DEFAULT_TAG
        // 优先执行过滤器
        LogConfigManager.logFilters.forEach { logFilter ->
            if (logFilter.value.isFilter(priority, finalTag, message ?: "", tr)) {
                // This returns from log itself, so the remaining filters and every strategy are
                // skipped.
                return
            }
        }
        LogConfigManager.logStrategies.forEach {
            // A null message reaches filters and strategies as an empty string.
            it.value.log(priority, finalTag, message ?: "", tr)
        }
    }
}
