/*
 * Rolls to a new log file once the current one reaches a size limit (default 50 KB, never below 10
 * KB), inside a folder named for today's date. shouldCreateDir asks for a new folder whenever the
 * old one's name differs from today's. createDir clears the cache, and getLogFile picks each
 * folder's current file and caches it by canonical path.
 */
package com.hihonor.hm.logger.core.strategy.disk.creator

import com.hihonor.hm.logger.api.log.LogPrinter
import com.hihonor.hm.logger.api.util.FileUtils
import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.HashMap
import java.util.Locale

/**
 * 日志文件尺寸达到指定大小时，创建新的日志文件
 *
 */
class FixSizeFileCreator @JvmOverloads constructor(fileSize: Long = 50 * 1024L) :
    AbsFileCreator() {

    private val cacheFiles = HashMap<String, File>()
    private var fileSize = 0L

    init {
        //fileSize最小为10k
        this.fileSize = fileSize.coerceAtLeast(MINIMUM_FILE_SIZE)
    }

    override fun createDir(logRootDir: File): File {
        //创建新的文件夹，把缓存的文件移除
        cacheFiles.clear()
        return File(
            logRootDir, SimpleDateFormat(
                DAILY_FOLDER_PATTERN,
                Locale.ENGLISH
            ).format(Date())
        )
    }

    @Throws(IOException::class)
    override fun getLogFile(fileDir: File?): File? {
        var lastFile: File? = null
        if ((fileDir != null) && enoughSpace(fileDir)) {
            // 检测当前日志文件夹是否存在，不存在则尝试创建
            if (!fileDir.exists()) {
                val mkdirs = fileDir.mkdirs()
                if (!mkdirs) {
                    LogPrinter.w(TAG, "getLogFile: mkdirs failure.")
                    return null
                }
            }

            // File.canonicalPath can throw IOException, which is why this method is marked
            // @Throws.
            if (cacheFiles.containsKey(fileDir.canonicalPath)) {
                // 存在缓存，直接获取
                lastFile = cacheFiles[fileDir.canonicalPath]
            } else {
                // 无缓存，读取当前fileDir的最新文件
                lastFile = FileUtils.getLastModifyFileOrDir(fileDir.listFiles(), false)
                if (lastFile != null) {
                    cacheFiles[fileDir.canonicalPath] = lastFile
                }
            }
            // The new file is cached before it exists on disk. Because exists() is false for it,
            // later calls return it unchanged until something is written.
            if (lastFile == null) { // 仍为空
                val newLogFile = File(fileDir, generateFileName())
                cacheFiles[fileDir.canonicalPath] = newLogFile
                lastFile = newLogFile
            } else if (lastFile.exists()) {
                // For example, with the 50 KB default, a file of 51,200 bytes gets a new name. The
                // full file stays on disk.
                if (lastFile.length() >= fileSize) {
                    LogPrinter.d(TAG, "getLogFile: write to newFile")
                    lastFile = File(fileDir, generateFileName())
                    cacheFiles[fileDir.canonicalPath] = lastFile
                }
            }
        }
        return lastFile
    }

    /**
     * 判断是否应该创建日志文件夹
     *
     * @param oldDir 上次最新的日志文件夹
     * @return  true：创建日志文件夹
     */
    override fun shouldCreateDir(oldDir: File?): Boolean {
        // Compares folder names rather than ages, so the folder rolls over at the first call after
        // local midnight.
        return oldDir == null || oldDir.name !=
                SimpleDateFormat(DAILY_FOLDER_PATTERN, Locale.ENGLISH).format(Date())
    }

    companion object {
        private const val TAG = "FixSizeFileStrategy"

        /**
         * 日志文件夹创建模板
         */
        private const val DAILY_FOLDER_PATTERN = "yyyy-MM-dd"

        /**
         * 最小FileSize为10k
         */
        private const val MINIMUM_FILE_SIZE = 10 * 1024L
    }
}
