/*
 * Starts a new dated folder once a set number of days (at least one) has passed since the old
 * folder was last modified. shouldCreateDir decides when to roll over, and createDir names the new
 * folder and empties the file cache. getLogFile then picks one file per folder and caches it by
 * absolute path.
 */
package com.hihonor.hm.logger.core.strategy.disk.creator

import com.hihonor.hm.logger.api.log.LogPrinter
import com.hihonor.hm.logger.api.util.FileUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.HashMap
import java.util.Locale
import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/**
 * 周期行创建日志文件夹，间隔天数可自定义
 *
 */
class DaysFileCreator @JvmOverloads constructor(days: Int = MIN_DURATION_DAYS) :
    AbsFileCreator() {

    /**
     * Maps a folder's absolute path to the file chosen for it. It is emptied on every createDir,
     * so a new folder always gets its file resolved again.
     */
    private val cacheFiles = HashMap<String, File>()
    private var durationDays = MIN_DURATION_DAYS

    init {
        this.durationDays = days.coerceAtLeast(MIN_DURATION_DAYS)
    }

    /**
     * 强制创建文件夹名
     *
     * @param logRootDir 日志root目录
     * @return  新建文件夹的路径
     */
    override fun createDir(logRootDir: File): File {
        //创建新的文件夹，把缓存的文件移除
        cacheFiles.clear()
        return File(
            logRootDir, SimpleDateFormat(
                TIME_DAY_PATTERN,
                Locale.ENGLISH
            ).format(Date())
        )
    }

    /**
     * 获取拟写入日志的新文件
     *
     * @param fileDir 日志文件夹路径，非根路径
     * @return  需要写入的日志文件
     */
    override fun getLogFile(fileDir: File?): File? {
        var logFile: File? = null
        // A null folder or short space yields null, so the caller gets no file to write to.
        if ((fileDir != null) && enoughSpace(fileDir)) {
            // 检测当前日志文件夹是否存在，不存在则尝试创建
            if (!fileDir.exists()) {
                val mkdirs = fileDir.mkdirs()
                if (!mkdirs) {
                    LogPrinter.w(TAG, "getLogFile: mkdirs failure.")
                    return null
                }
            }
            logFile = cacheFiles[fileDir.absolutePath]
            if (logFile == null) {
                // With nothing cached, this takes the file FileUtils.getLastModifyFileOrDir picks
                // from the folder's listing. Only when that returns null does it make a new
                // time-named file.
                logFile = FileUtils.getLastModifyFileOrDir(fileDir.listFiles(), false)
                if (logFile == null) {
                    logFile = File(fileDir, generateFileName())
                }
                cacheFiles[fileDir.absolutePath] = logFile
            }
        } else {
            LogPrinter.e(TAG, "folder is null")
        }
        return logFile
    }

    /**
     * 判断是否应该创建LogDir
     *
     * @param oldDir 上一次log输出的日志文件夹
     * @return      true：应该创建
     */
    override fun shouldCreateDir(oldDir: File?): Boolean {
        val durationInDays: Duration
        if (oldDir == null) {
            // 上次log日志为null，需要创建新文件夹
            return true
        }
        // 计算上次日志输出时间与现在的时间间隔（天）
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = oldDir.lastModified()
        // Counts from midnight of the day the folder was last modified. With one day, a folder
        // touched at 23:00 yesterday gives a span of 24.5 hours at 00:30 today, which is 1 whole
        // day, so it rolls over. Math.abs keeps a clock set backwards from giving a negative span.
        calendar[Calendar.HOUR_OF_DAY] = 0
        calendar[Calendar.MINUTE] = 0
        calendar[Calendar.SECOND] = 0
        calendar[Calendar.MILLISECOND] = 0
        val todayStart = calendar.timeInMillis
        durationInDays =
            Math.abs(System.currentTimeMillis() - todayStart).toDuration(DurationUnit.MILLISECONDS)
        return durationInDays.inWholeDays >= durationDays
    }

    companion object {
        /**
         * 最小间隔天数
         */
        private const val MIN_DURATION_DAYS = 1

        /**
         * 日志文件夹时间模板
         */
        private const val TIME_DAY_PATTERN = "yyyy-MM-dd"
        private const val TAG = "DaysFileCreator"
    }
}
