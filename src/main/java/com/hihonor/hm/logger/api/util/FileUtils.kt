package com.hihonor.hm.logger.api.util

import android.content.Context
import android.text.TextUtils
import com.hihonor.hm.logger.api.log.LogPrinter
import java.io.File
import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Locale

object FileUtils {
    private const val FILE_BASE = "file:"
    private const val TAG = "FileUtils"

    /**
     * build the log file name from its logical part
     *
     * @param nameStr file name logical
     * @return file name
     */
    fun getLogFileName(nameStr: String): String {
        return "HMLog_$nameStr.log"
    }

    /**
     * 项目内部目录最好的日志目录，可用来做统一的日志上传
     */
    @JvmStatic
    fun getPreferExtLogDir(context: Context): File {
        // Falls back to filesDir/log when external storage throws or returns null. The returned
        // directory is not created here.
        var target = try {
            context.getExternalFilesDir("log")
        } catch (e: Exception) {
            LogPrinter.e(TAG, "An unexpected exception occurred", e)
            null
        }
        if (target == null) {
            LogPrinter.w(
                TAG, "Context#getExternalFileDir(log) return null," +
                        " try to use internal storage."
            )
            target = File(context.filesDir, "log")
        }
        return target
    }

    /**
     * Removes regular files at every depth, but directories themselves are left in place.
     */
    fun delete(fod: File) {
        if (fod.isDirectory) {
            // 先删文件夹里面的文件
            fod.listFiles()?.forEach(FileUtils::delete)
        } else {
            fod.delete()
        }
    }

    fun deleteWithDir(fod: File) {
        if (fod.isDirectory) {
            // 先删文件夹里面的文件
            fod.listFiles()?.forEach(FileUtils::deleteWithDir)
        }
        // Only writable entries are attempted. A failed delete is logged, not thrown.
        if (fod.canWrite() && !fod.delete()) {
            LogPrinter.w(TAG, "Delete file failure: ${fod.absolutePath}")
        }
    }


    /**
     * Check whether more than a minimum of free space is available.
     * The nearest existing directory of [dir] or its parents is checked.
     *
     * @param dir the directory to check contains write file.
     * @param minSpaceBytes the minimum free space required.
     * @return true if available space is more than minSpaceBytes, false otherwise.
     */
    fun enoughSpace(dir: File, minSpaceBytes: Long): Boolean {
        // Walks up to the nearest existing ancestor. Returns false if none exists. The comparison
        // is strict, so equal free space fails.
        return generateSequence(dir) { it.parentFile }
            .firstOrNull { it.exists() }
            ?.freeSpace?.let { it > minSpaceBytes }
            ?: false
    }

    /**
     * 找出指定目录下的最新日志文件，支持递归检查
     */
    fun findNewestFile(directory: File): File? {
        if (directory.isDirectory) {
            var newestFile: File? = null
            // Starting at 0 means a file numbered 0 is never chosen. On ties, the first file
            // walked wins.
            var newestNumber = 0L
            directory.walk()
                .filter { it.isFile && it.name.matches(Regex(".*_\\d+\\.log")) }
                .forEach {
                    // The suffix is compared as a number, not as text: x_12.log beats x_3.log.
                    // More than 19 digits overflows Long and throws NumberFormatException.
                    val number = it.name.substringAfterLast("_").removeSuffix(".log").toLong()
                    if (number > newestNumber) {
                        newestNumber = number
                        newestFile = it
                    }
                }
            return newestFile
        }
        return null
    }

    /**
     * takes the second "_"-separated part of the file name before the first "."
     *
     * @param fileName the file name
     * @return the timestamp String of file if exist, null otherwise
     */
    fun getCreateFileTimeStr(fileName: String): String? {
        if (TextUtils.isEmpty(fileName)) {
            return null
        }
        // Takes the part before the first "." and then the second "_" field. For "a_b_c.txt" this
        // gives "b", and for "HMLog.log" it gives null.
        val splitStr = fileName.split(".")
        if (splitStr.isEmpty()) {
            return null
        }
        val strArr = splitStr[0].split("_")
        return if (strArr.size > 1) {
            strArr[1]
        } else null
    }

    /**
     * parses the time part of the file name with pattern "yyyyMMddHHmmssSSS"
     *
     * @param fileName the file name
     * @return the timestamp long of file if exist, 0L otherwise
     */
    private fun getCreateFileTime(fileName: String): Long {
        val timeStr = getCreateFileTimeStr(fileName) ?: return 0L
        try {
            // A missing "_" field or a parse failure yields 0L, which callers treat as the oldest
            // possible time.
            val date = getDateFormat().parse(timeStr)
            return date!!.time
        } catch (e: ParseException) {
            LogPrinter.e(TAG, "getLastCreateFile ParseException")
        }
        return 0L
    }


    /**
     * Get the earliest create file in fileDir by prefixes.
     *
     * @param fileDir the directory to check file in.
     * @param namePrefixes the prefixes in the file name.
     * @return the file in fileDir which is the earliest create, null otherwise.
     */
    fun getFirstCreateFile(fileDir: File, vararg namePrefixes: String): File? {
        var firstFile: File? = null
        // Collecting the files also deletes any empty directories under fileDir.
        val fileList = namePrefixes.flatMap { prefix ->
            getLogFileByPrefix(fileDir, prefix)
        }.toMutableList()
        if (fileList.isNotEmpty()) {
            // Starting from now excludes names with future times. Unparsable names score 0, so
            // they are picked as earliest.
            var resultTime = System.currentTimeMillis()
            for (file in fileList) {
                val timeStr = getCreateFileTime(file.name)
                if (timeStr < resultTime) {
                    resultTime = timeStr
                    firstFile = file
                }
            }
        }
        return firstFile
    }


    /**
     * Get the latest create file in fileDir by prefix.
     *
     * @param fileDir the directory to check file in.
     * @param namePrefix the prefix in the file name.
     * @return the file in fileDir which is the latest create, null otherwise.
     */
    @JvmStatic
    fun getLastCreateFile(fileDir: File, namePrefix: String?): File? {
        var resultFile: File? = null
        val files = fileDir.listFiles()
        // An empty or unlistable fileDir returns null without scanning. In that case no empty
        // directories are removed.
        if (!files.isNullOrEmpty()) {
            var resultTime: Long = 0
            // Find the latest created log file among all matching files
            for (subFile in getLogFileByPrefix(fileDir, namePrefix)) {
                val timeStr = getCreateFileTime(subFile.name)
                // The comparison is strict and starts at 0, so names that fail to parse never win.
                if (timeStr > resultTime) {
                    resultTime = timeStr
                    resultFile = subFile
                }
            }
        }
        return resultFile
    }

    /**
     * A new formatter is made on each call, so no SimpleDateFormat instance is shared between
     * threads.
     */
    private fun getDateFormat(): SimpleDateFormat {
        return SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault())
    }

    /**
     * get list of directory of this directory or files which start with fileNameStr
     *
     * @param dataDirectory     directory
     * @param fileNameStartStr  start string
     * @return list of files
     */
    private fun getLogFileByPrefix(
        dataDirectory: File,
        fileNameStartStr: String?
    ): MutableList<File> {
        val fileList = mutableListOf<File>()
        val files = dataDirectory.listFiles() ?: return fileList
        // Side effect: empty directories found while searching are deleted, including
        // dataDirectory itself.
        if (files.isEmpty()) {
            // an empty directory is removed
            dataDirectory.delete()
            return fileList
        }
        for (tmpFile in files) {
            if (tmpFile.isDirectory) {
                // if tmp file is directory, get child files by recursive call.
                fileList.addAll(getLogFileByPrefix(tmpFile, fileNameStartStr))
            } else {
                val fileName = tmpFile.name
                if (fileNameStartStr == null || fileName.startsWith(fileNameStartStr)) {
                    fileList.add(tmpFile)
                }
            }
        }
        return fileList
    }

    /**
     * 根据时间，获取指定时间段内的日志文件
     *
     * @param fileDir directory
     * @param startTime startTime
     * @param endTime endTime
     * @return list of files
     */
    @JvmStatic
    fun getLogFileByTime(
        fileDir: File,
        startTime: Long,
        endTime: Long
    ): MutableList<File> {
        val fileList = mutableListOf<File>()
        val files = fileDir.listFiles() ?: return fileList
        // Empty directories are deleted here too, as in getLogFileByPrefix.
        if (files.isEmpty()) {
            fileDir.delete()
            return fileList
        }
        for (tmpFile in files) {
            if (tmpFile.isDirectory) {
                // if tmp file is directory, get child files by recursive call.
                fileList.addAll(getLogFileByTime(tmpFile, startTime, endTime))
            } else {
                val fileName = tmpFile.name
                val createFileTime = getCreateFileTime(fileName)
                // The range is inclusive at both ends. Unparsable names count as 0, so they match
                // whenever startTime <= 0.
                if (createFileTime in startTime..endTime) {
                    fileList.add(tmpFile)
                }
            }
        }
        return fileList
    }


    /**
     * 获取最新修改的文件或文件夹
     *
     * @param listFiles     files
     * @param isGetDir    true to look for directories, false for files
     * @return the latest modify file or dir , null if all the files are filtered
     */
    fun getLastModifyFileOrDir(listFiles: Array<File>?, isGetDir: Boolean): File? {
        if (listFiles.isNullOrEmpty()) {
            return null
        }
        var maxTime: Long = 0
        var maxFile: File? = null
        for (subFile in listFiles) {
            if (isGetDir) {
                // lastModified 0 is never chosen. On ties, the earlier entry in the array wins.
                if (subFile.isDirectory && subFile.lastModified() > maxTime) {
                    maxFile = subFile
                    maxTime = subFile.lastModified()
                }
            } else {
                if (subFile.isFile && subFile.lastModified() > maxTime) {
                    maxFile = subFile
                    maxTime = subFile.lastModified()
                }
            }
        }
        return maxFile
    }

    /**
     * calculate the size of parameter file.
     * compute the size with all file of the sub directory
     *
     * @param file to be caculate
     * @return size of the parameter file
     */
    fun getDirSize(file: File): Long {
        var size = 0L
        if (file.isFile) {
            size = file.length()
        } else {
            // Directories that cannot be listed add 0 to the total.
            val files = file.listFiles() ?: return size
            for (sub in files) {
                size += getDirSize(sub)
            }
        }
        return size
    }

    /**
     * 检查所有路径中是否存在相对路径,包含[FILE_BASE]时，需要去除，再检查
     * @param filePath 文件路径
     * @return 是否包含相对路径
     */
    private fun isSecurePath(filePath: String): Boolean {
        var realPath = filePath
        if (filePath.startsWith(FILE_BASE)) {
            realPath = Regex("file://").replaceFirst(filePath, "")
        }
        val dirs = realPath.split(File.separator.toRegex()).dropLastWhile { it.isEmpty() }
        // The path is rejected if any separator-delimited segment is exactly "..".
        return dirs.none { dir: String -> dir == ".." }
    }

    /**
     * 检查文件路径，包含相对路径时抛异常
     * @param path 文件路径
     * @return 原文件路径
     * @throws IllegalArgumentException filepath 包含 "../" 异常
     */
    @Throws(IllegalArgumentException::class)
    fun checkSafePath(path: String?): String? {
        // Throws on any occurrence of "../". Otherwise the path is returned unchanged, and null
        // passes through.
        if (path != null && path.contains("../")) {
            throw IllegalArgumentException("Not safe path:$path")
        }
        return path
    }

    /**
     * 检查文件路径，包含冗余目录时返回false
     * @param file 文件
     * @return 是否安全，安全为true，否则false
     */
    fun isSecureFile(file: File): Boolean {
        return isSecurePath(file.absolutePath)
    }
}
