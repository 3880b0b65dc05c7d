/*
 * Packs log files and directories into a single zip file inside a backup directory. The default
 * implementation picks that directory once, when it is constructed. zip then builds the archive
 * name, deletes any stale archive with that name, makes sure the directory exists and hands the
 * inputs to doZip. doZip walks the inputs recursively through zipItem. I/O failures while writing
 * are rethrown as ZipException, and a failed path check returns null instead of a file.
 */
package com.hihonor.hm.logger.upload

import android.content.Context
import com.hihonor.hm.logger.api.log.LogPrinter
import com.hihonor.hm.logger.api.util.FileUtils
import java.io.File
import java.io.FileInputStream
import java.io.FileOutputStream
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.zip.ZipEntry
import java.util.zip.ZipException
import java.util.zip.ZipOutputStream

/**
 * Zipper of the log. Zip the files or dir to one zip-file.
 *
 */
interface LogZipper {
    /**
     * Directory of zip. Save the zip-files in this directory.
     */
    fun getZipDir(): File

    /**
     * Zip the [files] to one zip-file.
     */
    @Throws(ZipException::class)
    fun zip(files: Array<File>): File?

    /**
     * The default implementation of [LogZipper].
     */
    class Default : LogZipper {
        companion object {
            private const val TAG = "LogZipper"
            private const val BACKUP_DIR = "logger_backup"
            private const val BACKUP_FILE_SUFFIX = ".zip"
        }

        private val mZipDir: File

        @Suppress("MemberVisibilityCanBePrivate")
        constructor(context: Context) {
            mZipDir = preferExternalDir(context)
        }

        constructor(zipDir: File) {
            mZipDir = zipDir
        }

        private fun preferExternalDir(context: Context): File {
            // getExternalFilesDir returns null when shared storage is unavailable. The fallback is
            // filesDir/logger_backup, so the subdirectory name is the same on either storage.
            return context.getExternalFilesDir(BACKUP_DIR) ?: run {
                LogPrinter.w(TAG, "Context#getExternalFileDir(log) return null, try to use internal storage.")
                File(context.filesDir, BACKUP_DIR)
            }
        }

        /**
         * Zip log files to zip file
         *
         * @param srcFiles Zipped files
         * @return zipped file
         */
        private fun doZip(srcFiles: Array<File>, zipFile: File) {
            val out = FileOutputStream(zipFile)
            val zos = ZipOutputStream(out)
            try {
                for (fod in srcFiles) {
                    zipItem(zos, fod, "")
                }
            } finally {
                // The zip stream is closed before the file stream, in nested finally blocks, so
                // the underlying file is released even if finishing the archive throws.
                try {
                    zos.close()
                } finally {
                    out.close()
                }
            }
        }

        @Throws(IOException::class)
        private fun zipItem(zos: ZipOutputStream, fod: File, curPath: String) {
            if (fod.isDirectory) {
                // Directories add no entry of their own. Their name becomes a path prefix for
                // their children, so a top-level directory logs holding a.txt yields the entry
                // logs/a.txt. Empty directories and listings that come back null contribute
                // nothing.
                fod.listFiles()?.let { for (f in it) zipItem(zos, f, curPath + fod.name + File.separator) }
            } else {
                // Paths that no longer exist are skipped silently rather than failing the whole
                // archive.
                if (fod.exists()) {
                    // If it is a file, write its content into a new zip entry
                    val fis = FileInputStream(fod)
                    try {
                        // The entry name keeps the relative directory structure
                        val entry = ZipEntry(curPath + fod.name)
                        val buffer = ByteArray(1024)
                        zos.putNextEntry(entry)
                        // Copies the file in 1 KB chunks until read returns -1 at the end of the
                        // stream.
                        var read = fis.read(buffer)
                        while (read != -1) {
                            zos.write(buffer, 0, read)
                            read = fis.read(buffer)
                        }
                        zos.closeEntry()
                    } finally {
                        fis.close()
                    }
                }
            }
        }

        override fun getZipDir(): File {
            return mZipDir
        }


        @Throws(ZipException::class)
        override fun zip(files: Array<File>): File? {
            // Several inputs are named with a yyyyMMddHHmmss timestamp. A single file uses its
            // name without the extension (app.log gives app), and a single directory uses its full
            // name. files must not be empty, because files[0] is read whenever size is not above
            // one. A blank name also falls back to the timestamp, and then .zip is appended.
            val name = if (files.size > 1) {
                SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date())
            } else {
                val firstFile = files[0]
                if (firstFile.isFile) {
                    firstFile.nameWithoutExtension.replace("\\.", "_")
                } else {
                    firstFile.name.replace("\\.", "_")
                }
            }.let { if (it.trim().isEmpty()) SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(Date()) else it }
                    .plus(BACKUP_FILE_SUFFIX)

            val zipFile = File(mZipDir, name)
            if (!FileUtils.isSecureFile(zipFile)) {
                LogPrinter.w(TAG, "zip: The zipFile path is unsafe: ${zipFile.absolutePath}")
                return null
            }
            // Failures of delete or mkdirs are only logged. If the file still cannot be written,
            // FileOutputStream in doZip fails with an IOException.
            if (mZipDir.exists()) {
                if (zipFile.exists()) {
                    // Delete if the file exists
                    if (!zipFile.delete()) {
                        LogPrinter.d(TAG, "[zipFile] Delete exists file failure: ${zipFile.absolutePath}")
                    }
                }
            } else {
                // Create the directory if it does not exist
                if (!mZipDir.mkdirs()) {
                    LogPrinter.d(TAG, "[zipFile] mkdirs failure: ${mZipDir.absolutePath}")
                }
            }
            try {
                doZip(files, zipFile)
            } catch (e: IOException) {
                // ZipException extends IOException, so callers that catch IOException still see
                // it, and the original exception is kept as the cause.
                throw ZipException(e.message).apply { initCause(e) }
            }
            return zipFile
        }
    }
}
