package com.hihonor.hm.logger.core.strategy

/**
 * 日志输出策略：把一条日志写到某个目标（控制台、磁盘）
 * log output strategy
 */
interface ILogStrategy {
    /**
     * @param priority Int 日志级别
     * @param tag String TAG
     * @param message String 日志内容
     * @param tr Throwable? 异常
     */
    fun log(priority: Int, tag: String, message: String, tr: Throwable?)
}
