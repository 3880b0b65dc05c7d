/*
 * Serves this app's log files, zipped, to other apps that open a file on its content URI. openFile
 * checks the URI path and that the calling package is listed in LogConfigManager.sharePackages. It
 * then picks what to pack from the "type" query parameter: the directory saved under the
 * "latest_log_dir" preference, the whole preferred log directory, or the log files whose time
 * falls in a day range given by the "date" parameter. CatchOtherLogUtils.zipFiles builds the
 * archive, which is handed back read-only. The query, insert, delete, update and getType calls
 * return no data.
 */
package com.hihonor.hm.logger.core.collect.crossApplication

import android.content.ContentProvider
import android.content.ContentValues
import android.database.Cursor
import android.net.Uri
import android.os.ParcelFileDescriptor
import com.hihonor.hm.logger.api.log.LogPrinter
import com.hihonor.hm.logger.api.util.FileUtils
import com.hihonor.hm.logger.api.util.LogPrefsUtils
import com.hihonor.hm.logger.core.config.LogConfigManager
import java.io.File
import java.io.FileNotFoundException
import java.text.SimpleDateFormat
import java.util.Locale

/**
 * 支持多进程、多apk日志收集
 */
class CatchOtherLogProvider : ContentProvider() {

    companion object {
        private const val TAG = "CatchOtherLogProvider"

        private const val APP_ID = "id"
        private const val URI_TYPE = "type"

        private const val LOG_TYPE_ALL = "all"
        private const val LOG_TYPE_NEW = "new"

        private const val LOG_TYPE_INTERVAL = "interval"

        private const val LOG_INTERVAL_DATE = "date"
        private const val URI_PATH = "/log"

        /**
         * SimpleDateFormat keeps mutable parse state, so parseDate locks on this shared instance.
         * The pattern needs a day part followed by a time part, which openFile appends before
         * parsing.
         */
        private val DATE_FORMAT = SimpleDateFormat("yyyyMMdd HH:mm:ss", Locale.getDefault())

        private fun parseDate(dateStr: String): Long {
            return try {
                val date = synchronized(DATE_FORMAT) { DATE_FORMAT.parse(dateStr) }
                // A failed or null parse yields 0 rather than throwing, and that 0 is passed on as
                // a bound of the time range.
                date?.time ?: 0L
            } catch (e: Exception) {
                LogPrinter.e(TAG, "Failed to parse date: $dateStr", e)
                0L
            }
        }
    }

    /**
     * 校验 URI
     */
    private fun validateUri(uri: Uri): Boolean {
        // Only the exact path "/log" is accepted; query parameters are not part of the path, so
        // "/log?type=all" still passes.
        return uri.path == URI_PATH
    }

    override fun onCreate(): Boolean = false

    override fun query(
        uri: Uri,
        projection: Array<out String>?,
        selection: String?,
        selectionArgs: Array<out String>?,
        sortOrder: String?,
    ): Cursor? {
        return null
    }

    override fun insert(uri: Uri, values: ContentValues?): Uri? {
        return null
    }

    override fun delete(uri: Uri, selection: String?, selectionArgs: Array<out String>?): Int {
        return 0
    }

    override fun update(
        uri: Uri,
        values: ContentValues?,
        selection: String?,
        selectionArgs: Array<out String>?,
    ): Int {
        return 0
    }

    override fun getType(uri: Uri): String? = null

    @Throws(FileNotFoundException::class)
    override fun openFile(uri: Uri, mode: String): ParcelFileDescriptor? {
        if (!validateUri(uri)) {
            LogPrinter.e(TAG, "Invalid URI")
            return null
        }
        val appId = callingPackage
        // callingPackage is the package of the app making this call; a caller whose package is not
        // in the list gets null.
        if (!LogConfigManager.sharePackages.contains(appId)) {
            LogPrinter.i(TAG, "appId is not in the whitelist")
            return null
        }
        val type = uri.getQueryParameter(URI_TYPE)
        var date = uri.getQueryParameter(LOG_INTERVAL_DATE)
        val logDir = context?.let { FileUtils.getPreferExtLogDir(it) } ?: return null
        // For "new", if the preference lookup gives null, file is null; since "new" is not
        // "interval", no archive is made and null is returned.
        val file: File? = if (type == LOG_TYPE_NEW) {
            context?.let { LogPrefsUtils.getString(it, "latest_log_dir") }?.let { File(it) }
        } else {
            if (type == LOG_TYPE_ALL) logDir else null
        }
        val zipFile = if (file != null) {
            // 压缩最新的日志目录或整个日志目录
            context?.let { CatchOtherLogUtils.zipFiles(it, listOf(file)) }
        } else {
            if (LOG_TYPE_INTERVAL == type) {
                // The "date" value holds a start day and an end day joined by "_". Parts after the
                // second are ignored, and fewer than two parts are rejected.
                val list = date?.split("_")
                if (list != null && list.size > 1) {
                    // The start day begins at 00:00:00 and the end day finishes at 23:59:59, so
                    // both days are covered whole.
                    date = list.get(0) + " 00:00:00"
                    val logger = parseDate(date)
                    date = list.get(1) + " 23:59:59"
                    val logger1 = parseDate(date)
                    // 日志收集
                    val targetFiles = FileUtils.getLogFileByTime(logDir, logger, logger1)
                    if (targetFiles.isEmpty()) {
                        LogPrinter.i(TAG, "No matching files")
                        return null
                    }
                    context?.let { CatchOtherLogUtils.zipFiles(it, targetFiles) }
                }else{
                    LogPrinter.i(TAG, "The date format is not standard",)
                    return null
                }
            } else {
                null
            }
        }
        // 以只读方式返回压缩文件
        if (zipFile != null && zipFile.exists()) {
            return ParcelFileDescriptor.open(
                zipFile, ParcelFileDescriptor.MODE_READ_ONLY)
        }
        LogPrinter.i(TAG, "the zipFile does not exist")
        return null
    }

}
