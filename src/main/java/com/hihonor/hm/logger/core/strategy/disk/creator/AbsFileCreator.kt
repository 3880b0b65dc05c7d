/*
 * Base for file creators. It provides a free-space check that passes a 10 MB minimum to
 * FileUtils.enoughSpace, and a log file name built by FileUtils.getLogFileName from the current
 * time down to milliseconds.
 */
package com.hihonor.hm.logger.core.strategy.disk.creator

import com.hihonor.hm.logger.api.util.FileUtils
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * 是一个缓存日志文件到硬盘的基本实现
 *
 */
abstract class AbsFileCreator : IFileCreator {

    /**
     * 检查可用空间是否充足
     *
     * @param dir  日志文件夹
     * @return  true：空间足够
     */
    @Suppress("MagicNumber")
    fun enoughSpace(dir: File): Boolean{
        return FileUtils.enoughSpace(dir, MIN_SPACE)
    }

    /**
     * 为日志文件生成名称
     *
     * @return  日志名称
     */
    open fun generateFileName(): String{
        // The cleaners parse names back with this same pattern to recover creation times.
        val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault())
        val currentTime = simpleDateFormat.format(Date())
        return FileUtils.getLogFileName(currentTime)
    }

    companion object {
        /**
         * 最小空间
         */
        @Suppress("MagicNumber")
        private const val MIN_SPACE = 10 * 1024 * 1024L /*10M*/
    }
}
