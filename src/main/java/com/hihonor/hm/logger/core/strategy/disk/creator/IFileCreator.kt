package com.hihonor.hm.logger.core.strategy.disk.creator

import java.io.File

/**
 * 磁盘日志目录与文件的创建器
 * creates the log directory and log files
 */
interface IFileCreator {
    /**
     * @param logRootDir File 日志根目录
     * @return File 新建的日志目录
     */
    fun createDir(logRootDir: File): File

    /**
     * @param fileDir File? 日志目录
     * @return File? 当前应写入的日志文件，空间不足时为null
     */
    fun getLogFile(fileDir: File?): File?

    /**
     * @param oldDir File? 上次使用的日志目录
     * @return Boolean true：需要新建目录
     */
    fun shouldCreateDir(oldDir: File?): Boolean
}
