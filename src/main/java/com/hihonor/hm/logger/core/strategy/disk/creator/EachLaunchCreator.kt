/*
 * Makes one new second-stamped folder the first time each instance checks for rollover, and one
 * new file per folder. shouldCreateDir is true on its first call, and after that only for a null
 * old folder. createDir clears the cache so the next getLogFile creates a fresh time-named file.
 */
package com.hihonor.hm.logger.core.strategy.disk.creator

import com.hihonor.hm.logger.api.log.LogPrinter
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * 每次启动创建文件夹
 */
class EachLaunchCreator : AbsFileCreator() {

    private val cacheFiles = HashMap<String, File>()
    /**
     * Stays true until the first shouldCreateDir call, so every new instance forces exactly one
     * new folder before it starts reusing the old one.
     */
    private var startFlag = true

    /**
     * 创建日志文件夹名
     *
     * @param logRootDir 日志目录
     * @return  日志文件夹
     */
    override fun createDir(logRootDir: File): File{
        //创建新的文件夹，把缓存的文件移除
        cacheFiles.clear()
        return File(
            logRootDir, SimpleDateFormat(
                DIR_DATE_PATTER,
                Locale.ENGLISH
            ).format(Date())
        )
    }

    /**
     * 获取正在写入的日志文件
     *
     * @param fileDir 日志文件夹
     * @return  日志文件
     */
    override fun getLogFile(fileDir: File?): File? {
        var logFile: File? = null
        if (fileDir != null && enoughSpace(fileDir)) {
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
                // Existing files in the folder are never reused here; each folder gets a newly
                // named file cached by absolute path. A null folder or short space gives null.
                logFile = File(fileDir, generateFileName())
                cacheFiles[fileDir.absolutePath] = logFile
            }
        }
        return logFile
    }

    /**
     * 判断是否应该创建LogDir
     *
     * @param oldDir 上次日志文件夹
     * @return   true：应该创建
     */
    override fun shouldCreateDir(oldDir: File?): Boolean{
        if (startFlag || oldDir == null) {
            startFlag = false
            return true
        }
        return false
    }

    companion object {
        /**
         * 日志文件夹创建模板
         */
        private const val DIR_DATE_PATTER = "yyyyMMddHHmmss"
        private const val TAG = "StartFileStrategy"
    }
}
