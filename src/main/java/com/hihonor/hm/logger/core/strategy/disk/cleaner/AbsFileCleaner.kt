/*
 * Provides shared helpers for the cleaners: a free-space check that passes a fixed 100 MB minimum
 * to FileUtils.enoughSpace, and a way to recover a log file's creation time from its name.
 * Subclasses call both while walking a log folder to decide which files to delete.
 */
package com.hihonor.hm.logger.core.strategy.disk.cleaner

import android.text.TextUtils
import com.hihonor.hm.logger.api.log.LogPrinter
import com.hihonor.hm.logger.api.util.FileUtils
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 与磁盘文件清理相关的基类
 *
 */
abstract class AbsFileCleaner : IFileCleaner {

    /**
     * 判断空间是否足够
     *
     * @param dir  日志文件夹
     * @return  true：空间足够
     */
    fun enoughSpace(dir: File): Boolean{
        return FileUtils.enoughSpace(dir, MIN_MEMORY_SPACE)
    }

    /**
     * 获取文件创建时间
     *
     * @param fileName 文件名
     * @return  文件创建时间
     */
    open fun getCreateFileTime(fileName: String): Long{
        // Starts from the current time, so a file whose name yields no timestamp, an empty one, or
        // one that fails to parse is treated as just created and never looks expired.
        var fileCreatedTime = System.currentTimeMillis()
        FileUtils.getCreateFileTimeStr(fileName)?.let { fileCreateTimeStr ->
            if (TextUtils.isEmpty(fileCreateTimeStr)){
                return fileCreatedTime
            }
            try {
                // This is the same pattern AbsFileCreator.generateFileName uses to format the
                // current time, so names it produces can be parsed back here.
                fileCreatedTime = getDateFormat("yyyyMMddHHmmssSSS")
                    .parse(fileCreateTimeStr)!!.time
            } catch (e: ParseException) {
                LogPrinter.e(TAG, "getCreateFileTime ParseException")
            }
        }

        return fileCreatedTime
    }

    /**
     * 日期格式化
     *
     * @param pattern 日期格式
     * @return  [SimpleDateFormat]
     */
    open fun getDateFormat(pattern: String?): SimpleDateFormat{
        return SimpleDateFormat(pattern, Locale.getDefault())
    }

    companion object {
        /**
         * 默认最小空间为100m
         */
        private const val MIN_MEMORY_SPACE = 100 * 1024 * 1024L
        private const val TAG = "AbsFileCleaner"
    }
}
