package com.hihonor.hm.logger.core.strategy.disk.cleaner

import java.io.File

/**
 * 磁盘日志文件清理器
 * disk log file cleaner
 */
interface IFileCleaner {
    /**
     * 清理日志目录下过期的文件
     * @param directory File? 日志根目录
     */
    fun cleanExpireFile(directory: File?)
}
