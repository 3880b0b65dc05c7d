package com.hihonor.hm.logger.core

import android.annotation.SuppressLint
import android.content.Context
import android.util.Log
import com.hihonor.hm.logger.api.report.ReportManager
import com.hihonor.hm.logger.api.upload.UploadStrategy
import com.hihonor.hm.logger.api.util.FileUtils
import com.hihonor.hm.logger.core.config.LogConfig
import com.hihonor.hm.logger.core.config.LogConfigManager
import com.hihonor.hm.logger.core.print.PrintManager
import com.hihonor.hm.logger.core.report.ScheduledReportHelper
import java.io.File
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.util.zip.ZipException
import kotlin.jvm.JvmStatic
import org.json.JSONException

/**
 * 日志工具类。
 * 提供日志打印功能，并进行[ReportManager]的初始化
 * 根据[LogConfigManager.trackEnabled]的权限，决定是否开启打点。
 * 接入方法查看[LogUtils.init]
 */
@SuppressLint("StaticFieldLeak")
object LogUtils {

    /**
     * 初始化，使用默认配置
     */
    @JvmStatic
    fun init(context: Context) {
        init(context, null)
    }

    /**
     * 初始化，可选择开启数据打点
     * @param context 上下文，用于持有应用层的context上下文，如果用context上下文，会导致内存泄露。
     * @param config 配置表，用于初始化
     */
    @JvmStatic
    fun init(context: Context, config: LogConfig?) {
        LogConfigManager.init(context, config)
        initTrack()
    }

    /**
     * 打印debug日志
     * @param tag 用于标识日志的来源
     * @param message 形参，日志的详细信息
     */
    @JvmStatic
    fun d(tag: String?, message: String?) {
        d(tag, message, null)
    }

    /**
     * 打印debug日志
     * @param tag 用于标识日志的来源
     * @param message 形参，日志的详细信息
     * @param tr 形参，日志的异常信息
     */
    @JvmStatic
    fun d(tag: String?, message: String?, tr: Throwable?) {
        println(Log.DEBUG, tag, message, tr)
    }

    /**
     * 打印error日志
     * @param tag 用于标识日志的来源
     * @param message 形参，日志的详细信息
     */
    @JvmStatic
    fun e(tag: String?, message: String?) {
        e(tag, message, null)
    }

    /**
     * 打印error日志
     * @param tag 用于标识日志的来源
     * @param message 形参，日志的详细信息
     * @param tr 形参，日志的异常信息
     */
    @JvmStatic
    fun e(tag: String?, message: String?, tr: Throwable?) {
        println(Log.ERROR, tag, message, tr)
    }

    /**
     * 打印info日志
     * @param tag 用于标识日志的来源
     * @param message 形参，日志的详细信息
     */
    @JvmStatic
    fun i(tag: String?, message: String?) {
        i(tag, message, null)
    }

    /**
     * 打印info日志
     * @param tag 用于标识日志的来源
     * @param message 形参，日志的详细信息
     * @param tr 形参，日志的异常信息
     */
    @JvmStatic
    fun i(tag: String?, message: String?, tr: Throwable?) {
        println(Log.INFO, tag, message, tr)
    }

    /**
     * 打印verbose日志
     * @param tag 用于标识日志的来源
     * @param message 形参，日志的详细信息
     */
    @JvmStatic
    fun v(tag: String?, message: String?) {
        v(tag, message, null)
    }

    /**
     * 打印verbose日志
     * @param tag 用于标识日志的来源
     * @param message 形参，日志的详细信息
     * @param tr 形参，日志的异常信息
     */
    @JvmStatic
    fun v(tag: String?, message: String?, tr: Throwable?) {
        println(Log.VERBOSE, tag, message, tr)
    }

    /**
     * 打印warn日志
     * @param tag 用于标识日志的来源
     * @param message 形参，日志的详细信息
     */
    @JvmStatic
    fun w(tag: String?, message: String?) {
        w(tag, message, null)
    }

    /**
     * 打印warn日志
     * @param tag 用于标识日志的来源
     * @param message 形参，日志的详细信息
     * @param tr 形参，日志的异常信息
     */
    @JvmStatic
    fun w(tag: String?, message: String?, tr: Throwable?) {
        println(Log.WARN, tag, message, tr)
    }

    /**
     * 打印wtf日志
     * @param tag 用于标识日志的来源
     * @param message 形参，日志的详细信息
     */
    @JvmStatic
    fun wtf(tag: String?, message: String?) {
        wtf(tag, message, null)
    }

    /**
     * 打印wtf日志
     * @param tag 用于标识日志的来源
     * @param message 形参，日志的详细信息
     * @param tr 形参，日志的异常信息
     */
    @JvmStatic
    fun wtf(tag: String?, message: String?, tr: Throwable?) {
        println(Log.ASSERT, tag, message, tr)
    }

    /**
     * 获取日志目录，直接对外暴露[FileUtils]相应接口，方便快捷。
     * @return 日志目录
     */
    @JvmStatic
    fun getLogDir(): File {
        return FileUtils.getPreferExtLogDir(LogConfigManager.mContext)
    }

    /**
     * 获取最新的日志文件，直接对外暴露[FileUtils]相应接口，方便快捷。
     * @return 最新的日志文件
     */
    @JvmStatic
    fun getNewestCreateLogFile(): File? {
        return FileUtils.findNewestFile(getLogDir())
    }

    /**
     * 开启或关闭定时打点上报
     * @param enableTrack true: 开启； false: 关闭
     */
    @Throws(InterruptedException::class)
    fun setEnableTrack(enableTrack: Boolean) {
        if (enableTrack) {
            ScheduledReportHelper.start()
        } else {
            ScheduledReportHelper.stop()
        }
    }

    /**
     * 使用指定的上传策略上传日志目录
     */
    @Throws(KeyManagementException::class, NoSuchAlgorithmException::class, ZipException::class, JSONException::class)
    @JvmStatic
    fun upload(logDirs: Array<File>, uploadStrategy: UploadStrategy) {
        uploadStrategy.upload(*logDirs)
    }

    private fun initTrack() {
        LogConfigManager.apply {
            if (trackEnabled) {
                ReportManager.init(mContext)
                ScheduledReportHelper.start()
            }
        }
    }

    @JvmStatic
    private fun println(priority: Int, tag: String?, message: String?, tr: Throwable?) {
        val startTime = System.nanoTime()
        val scheduledReport = ScheduledReportHelper
        scheduledReport.recordLogAdd()
        PrintManager.log(priority, tag, message, tr)
        scheduledReport.recordLogDelay(System.nanoTime() - startTime)
    }
}
