/*
 * Maps an Android log priority to the name of the folder its logs go into, using the Priority
 * enum. The tag is ignored. Each constant pairs a priority number with a folder name, and any
 * number with no matching constant falls back to DEFAULT.
 */
package com.hihonor.hm.logger.core.strategy.disk.classifier

import android.util.Log

/**
 * 根据日志优先级生存对应名字的文件夹；
 *
 */
@Suppress("MagicNumber")
class PriorityClassifier : ILogDirClassifier {
    override fun classify(priority: Int, tag: String): String{
        return Priority.getByPriority(priority).categoryName
    }

    /**
     * 日志优先级
     *
     * @property priority 优先级
     * @property categoryName 分类后日志目录名称
     */
    enum class Priority(
        val priority: Int,
        /**
         * 分类后日志目录名称
         */
        val categoryName: String
    ) {
        /**
         * 未指定
         */
        DEFAULT(0, "DEFAULT"),

        /**
         * VERBOSE
         */
        VERBOSE(Log.VERBOSE, "VERBOSE"),

        /**
         * DEBUG
         */
        DEBUG(Log.DEBUG, "DEBUG"),

        /**
         * INFO
         */
        INFO(Log.INFO, "INFO"),

        /**
         * WARN
         */
        WARN(Log.WARN, "WARN"),

        /**
         * ERROR
         */
        ERROR(Log.ERROR, "ERROR"),

        /**
         * ASSERT
         */
        ASSERT(Log.ASSERT, "ASSERT"),

        /**
         * CRASH
         */
        CRASH(99, "TOMBSTONES");

        companion object {
            /**
             * 根据日志级别映射对应的[Priority]
             *
             * @param priority 日志级别
             * @return [Priority]
             */
            @JvmStatic
            fun getByPriority(priority: Int): Priority{
                // Scans the constants in order and takes the first with an equal priority. So 99
                // gives CRASH ("TOMBSTONES"), while 0 or an unlisted value such as 42 gives
                // DEFAULT.
                return values().firstOrNull { it.priority == priority } ?: DEFAULT
            }
        }
    }
}
