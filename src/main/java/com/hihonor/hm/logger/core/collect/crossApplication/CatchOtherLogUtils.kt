/*
 * Packs log directories into one zip for sharing, and unpacks a zip received from another app.
 * zipFiles and its recursive helpers write to a fixed folder under external app storage, or
 * internal storage when none is available. getOtherAppLog reads a content URI, extracts every file
 * into a folder named after the URI host, and saves that folder's path in preferences. getLogDir
 * and clearLog then read that path back.
 */
package com.hihonor.hm.logger.core.collect.crossApplication

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import com.hihonor.hm.logger.api.log.LogPrinter
import com.hihonor.hm.logger.api.util.FileUtils
import com.hihonor.hm.logger.api.util.LogPrefsUtils
import java.io.BufferedOutputStream
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.nio.charset.Charset
import java.util.zip.ZipEntry
import java.util.zip.ZipInputStream
import java.util.zip.ZipOutputStream

object CatchOtherLogUtils {
    private const val TAG = "CatchOtherLogUtils"
    private const val EXTERNAL_DIR = "logger_external"
    private const val OTHER_APP_LOG_DIR: String = "otherAppLogDir"
    private const val EXTERNAL_FILE_SUFFIX = ".zip"

    /**
     * zip压缩
     */
    @Throws(IOException::class)
    private fun doZip(sourceDirs: List<File>, zipFile: File) {
        val fos = FileOutputStream(zipFile)
        fos.use {
            val zos = ZipOutputStream(fos)
            zos.use {
                for (file in sourceDirs) {
                    zipItem(zos, file, "")
                }
            }
        }
    }


    /**
     * getExternalFilesDir returns null when shared storage is unavailable; the fallback keeps the
     * same child name under internal files.
     */
    private fun preferExternalDir(context: Context, childPath: String): File {
        var targetDir = context.getExternalFilesDir(childPath)
        if (targetDir == null) {
            LogPrinter.w(TAG, "Context#getExternalFileDir(log) return null, try to use internal storage.")
            targetDir = File(context.filesDir, childPath)
        }
        return targetDir
    }

    @Throws(IOException::class)
    private fun zipItem(zos: ZipOutputStream, srcFile: File, curPath: String) {
        // Entry names carry the path from the top source item down. For example, a folder "logs"
        // holding "a.txt" gives the entry "logs/a.txt", while a file passed directly is stored
        // under its bare name. Empty folders add no entry.
        val isDir = srcFile.isDirectory
        if (!isDir) {
            val fis = FileInputStream(srcFile)
            fis.use {
                val entry = ZipEntry(curPath + srcFile.name)
                val bytes = ByteArray(1024)
                var length: Int
                zos.putNextEntry(entry)
                // read returns -1 at end of file; each pass writes only the bytes actually read.
                while (fis.read(bytes).apply { length = this } != -1) {
                    zos.write(bytes, 0, length)
                }
                zos.closeEntry()
            }
        } else {
            // listFiles gives null when the folder cannot be listed, and such a folder is skipped.
            val fileList = srcFile.listFiles()
            if (fileList != null) {
                for (file in fileList) {
                    zipItem(zos, file, curPath + srcFile.name + File.separator)
                }
            }
        }
    }

    fun clearLog(context: Context) {
        val logDir = getLogDir(context)
        if (logDir.exists()) {
            FileUtils.deleteWithDir(logDir)
        }
    }

    /**
     * 解压文件到log目录
     */
    fun getOtherAppLog(context: Context, uriStr: String): Boolean {
        if (TextUtils.isEmpty(uriStr)) {
            return false
        }
        val uri = Uri.parse(uriStr)
        if (TextUtils.isEmpty(uri.host)) {
            return false
        }

        // Dots in the host become underscores, so the host "a.b.c" is extracted into a folder
        // named "a_b_c".
        val childPath = uri.host?.replace(".", "_")
        val target = childPath?.let { preferExternalDir(context, it) }
        target?.let { if (!it.exists()) it.mkdirs() }
        try {
            val file = context.contentResolver.openInputStream(uri)
            val zin = ZipInputStream(file, Charset.forName("GBK"))
            zin.use {
                var entry: ZipEntry? = zin.nextEntry
                while (entry != null) {
                    if (!entry.isDirectory) {
                        // Only the part after the last "/" is kept, so the archive's folders are
                        // flattened and two entries with the same file name overwrite each other.
                        val filename = entry.name.substring(entry.name.lastIndexOf("/") + 1)
                        val bos = BufferedOutputStream(FileOutputStream(File(target, filename)))
                        bos.use {
                            var count: Int
                            val bufferSize = 1024
                            val buffer = ByteArray(bufferSize)
                            while (zin.read(buffer).also { count = it } > 0) {
                                bos.write(buffer, 0, count)
                            }
                        }
                    } else {
                        LogPrinter.i(TAG,"getOtherProcessLog isDirectory")
                    }
                    zin.closeEntry()
                    entry = zin.nextEntry
                }
                // This is reached only after every entry is read. Any exception along the way is
                // logged, the method returns false, and the preference is left unchanged.
                LogPrefsUtils.putString(context, OTHER_APP_LOG_DIR, target.toString())
                return true
            }
        } catch (e: Exception) {
            LogPrinter.e(TAG, "getOtherProcessLog Exception", e)
        }
        return false
    }

    fun getLogDir(context: Context): File {
        val path = LogPrefsUtils.getString(context, OTHER_APP_LOG_DIR)
        return File(path)
    }

    fun zipFiles(context: Context, sourceDirs: List<File>): File {
        val targetDir = preferExternalDir(context, EXTERNAL_DIR)
        // An existing folder is passed to FileUtils.delete before the archive is written. A
        // missing folder is created, and a failed mkdirs is only logged.
        if (targetDir.exists()) {
            FileUtils.delete(targetDir)
        } else if (!targetDir.mkdirs()) {
            LogPrinter.d(TAG, "zipFiles mkdirs failure")
        }
        // The archive takes the folder's name plus ".zip", so every call writes to the same path.
        val zipFile = File(targetDir, targetDir.name + EXTERNAL_FILE_SUFFIX)
        try {
            doZip(sourceDirs, zipFile)
        } catch (e: IOException) {
            LogPrinter.e(TAG, "zipFiles IOException", e)
        }
        return zipFile
    }
}
