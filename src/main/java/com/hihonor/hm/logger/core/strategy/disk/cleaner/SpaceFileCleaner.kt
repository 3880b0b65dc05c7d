/*
 * Deletes log files one at a time, picking each through FileUtils.getFirstCreateFile with the
 * "HMLog" and "SysLog" arguments. It keeps going while the folder's size is at or above a
 * threshold or free space is short. A threshold below 50 MB is raised to 50 MB.
 */
package com.hihonor.hm.logger.core.strategy.disk.cleaner

import com.hihonor.hm.logger.api.util.FileUtils
import java.io.File

/**
 * 空间异常清理
 *
 */
@Suppress("MagicNumber")
class SpaceFileCleaner(cleanThreshold: Long = DEFAULT_CLEAN_THRESHOLD) :
    AbsFileCleaner() {

    private var cleanThreshold = DEFAULT_CLEAN_THRESHOLD

    init {
        //默认清理阈值为50m
        this.cleanThreshold = cleanThreshold.coerceAtLeast(DEFAULT_CLEAN_THRESHOLD)
    }

    /**
     * 清理日志文件
     *
     * @param directory 日志文件夹
     */
    override fun cleanExpireFile(directory: File?) {
        //已达清理阈值 或者 日志剩余空间不足，是时候删除文件了。
        //先删除最老的日志文件，因为最老的日志文件最不重要
        if ((directory != null) && !directory.isFile
        ) {
            //先计算目录大小
            val folderCreatedSize = FileUtils.getDirSize(directory)
            // Each pass deletes one file and then recurses to measure size and space again. The
            // recursion ends once both checks pass, or when no candidate file is returned.
            if (folderCreatedSize >= cleanThreshold || !enoughSpace(directory)) {
                // 没有可删除的文件时停止，避免无限递归
                FileUtils.getFirstCreateFile(directory, "HMLog", "SysLog")?.let {
                    FileUtils.delete(it)
                    cleanExpireFile(directory)
                }
            }
        }
    }

    companion object {
        /**
         * 默认清理阈值，50m
         */
        private const val DEFAULT_CLEAN_THRESHOLD = 50 * 1024 * 1024L
    }
}
