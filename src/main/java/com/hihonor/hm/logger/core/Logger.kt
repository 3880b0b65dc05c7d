package com.hihonor.hm.logger.core

import kotlin.jvm.JvmStatic

/**
 * 便捷访问[LogUtils]的方法，内部会持有对应的tag值
 */
class Logger private constructor(private val mTag: String) {

    companion object {
        @JvmStatic
        fun create(tag: String): Logger {
            return Logger(tag)
        }

        @JvmStatic
        fun create(clazz: Class<*>): Logger {
            return Logger(clazz.simpleName)
        }
    }

    /**
     * 打印debug日志
     * @param message 形参，日志的详细信息
     */
    fun d(message: String?) {
        d(message, null)
    }

    /**
     * 打印debug日志
     * @param message 形参，日志的详细信息
     * @param tr 形参，日志的异常信息
     */
    fun d(message: String?, tr: Throwable?) {
        LogUtils.d(mTag, message, tr)
    }

    /**
     * 打印error日志
     * @param message 形参，日志的详细信息
     */
    fun e(message: String?) {
        e(message, null)
    }

    /**
     * 打印error日志
     * @param message 形参，日志的详细信息
     * @param tr 形参，日志的异常信息
     */
    fun e(message: String?, tr: Throwable?) {
        LogUtils.e(mTag, message, tr)
    }

    /**
     * 打印info日志
     * @param message 形参，日志的详细信息
     */
    fun i(message: String?) {
        i(message, null)
    }

    /**
     * 打印info日志
     * @param message 形参，日志的详细信息
     * @param tr 形参，日志的异常信息
     */
    fun i(message: String?, tr: Throwable?) {
        LogUtils.i(mTag, message, tr)
    }

    /**
     * 打印verbose日志
     * @param message 形参，日志的详细信息
     */
    fun v(message: String?) {
        v(message, null)
    }

    /**
     * 打印verbose日志
     * @param message 形参，日志的详细信息
     * @param tr 形参，日志的异常信息
     */
    fun v(message: String?, tr: Throwable?) {
        LogUtils.v(mTag, message, tr)
    }

    /**
     * 打印warn日志
     * @param message 形参，日志的详细信息
     */
    fun w(message: String?) {
        w(message, null)
    }

    /**
     * 打印warn日志
     * @param message 形参，日志的详细信息
     * @param tr 形参，日志的异常信息
     */
    fun w(message: String?, tr: Throwable?) {
        LogUtils.w(mTag, message, tr)
    }

    /**
     * 打印wtf日志
     * @param message 形参，日志的详细信息
     */
    fun wtf(message: String?) {
        wtf(message, null)
    }

    /**
     * 打印wtf日志
     * @param message 形参，日志的详细信息
     * @param tr 形参，日志的异常信息
     */
    fun wtf(message: String?, tr: Throwable?) {
        LogUtils.wtf(mTag, message, tr)
    }

}
