/*
 * Copies the device's logcat buffer into a log file in a chosen directory, appending to it, and
 * then clears the buffer. getInstance hands out one shared instance for the process. writeFile and
 * writeFileSync first store the target directory. They then ask getCacheFile whether a destination
 * exists before running writeLogCat on another thread. getCacheFile reuses whatever
 * FileUtils.getLastCreateFile returns for "SysLog", or names a new file from the current time, so
 * repeated dumps can land in one file.
 */
package com.hihonor.hm.logger.upload.system

import android.annotation.SuppressLint
import android.content.Context
import com.hihonor.hm.logger.api.log.LogPrinter
import com.hihonor.hm.logger.api.util.FileUtils
import java.io.BufferedReader
import java.io.BufferedWriter
import java.io.File
import java.io.FileOutputStream
import java.io.IOException
import java.io.InputStreamReader
import java.io.OutputStreamWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.ExecutionException
import java.util.concurrent.Executors

class SystemLog private constructor(private val mContext: Context) {
    /**
     * Target directory. Every writeFile or writeFileSync call replaces it before getCacheFile
     * reads it.
     */
    private var fileDir: File? = null
    private fun getCacheFile(): File? {
        // A path that is an existing regular file gets no destination, so both write methods
        // return without dumping.
        if (null != fileDir && fileDir!!.isFile) {
            return null
        }
        val cacheLogDir = FileUtils.getPreferExtLogDir(mContext)
        // Only when no directory was given is one picked, via FileUtils.getLastModifyFileOrDir
        // over the preferred log directory's entries. If that finds nothing, null is returned.
        if (null == fileDir) {
            fileDir = FileUtils.getLastModifyFileOrDir(cacheLogDir.listFiles(), true)
        }
        if (null == fileDir) {
            return null
        }
        // An existing file found for "SysLog" is reused. Otherwise a new name is built as
        // "SysLog_" plus 17 digits running from year down to milliseconds, then ".log".
        val crashLog = FileUtils.getLastCreateFile(fileDir!!, "SysLog")
        return if (null == crashLog) {
            File(fileDir, getLogFileName(getLogFormatTime()))
        } else {
            crashLog
        }
    }

    private fun getLogFileName(nameStr: String): String {
        return "SysLog_$nameStr.log"
    }

    private fun getLogFormatTime(): String {
        return SimpleDateFormat("yyyyMMddHHmmssSSS", Locale.getDefault()).format(Date())
    }

    // Dumps the logcat buffer into the cache file, then clears the buffer
    private fun writeLogCat(): Boolean {
        var flag = false
        try {
            // The -d flag makes logcat print the current buffer and exit, so the read loop ends at
            // end of stream. The -v time flag prefixes each line with a timestamp.
            val process = Runtime.getRuntime().exec("logcat -d -v time")
            val bufferedReader = BufferedReader(InputStreamReader(process.inputStream))
            val log = StringBuilder()
            var line: String?
            while (bufferedReader.readLine().also { line = it } != null) {
                log.append(line).append("\n")
            }
            process.destroy()
            // Clearing only after the read finishes, and waiting for the clear to complete, keeps
            // the next dump from repeating these lines.
            val clearProcess = Runtime.getRuntime().exec("logcat -c")
            clearProcess.waitFor()
            clearProcess.destroy()
            // The stream opens in append mode, so earlier dumps in the same file are kept.
            BufferedWriter(OutputStreamWriter(FileOutputStream(getCacheFile(), true))).use { bufferedWriter ->
                bufferedWriter.write(log.toString())
            }
            flag = true
        } catch (e: IOException) {
            LogPrinter.e(TAG, "writeLogCat IOException")
        } catch (e: InterruptedException) {
            LogPrinter.e(TAG, "writeLogCat InterruptedException")
        } catch (oom: OutOfMemoryError) {
            LogPrinter.e(TAG, "writeLogCat OutOfMemoryError")
        }
        return flag
    }

    fun writeFile(fileDir: File?) {
        this.fileDir = fileDir
        if (getCacheFile() == null) {
            return
        }
        // The call is fire-and-forget: the Boolean result is discarded and the caller is not told
        // when writing ends.
        val newThread = Thread { writeLogCat() }
        newThread.start()
    }

    fun writeFileSync(fileDir: File?) {
        this.fileDir = fileDir
        if (getCacheFile() == null) {
            return
        }
        try {
            // future.get() blocks the caller until writeLogCat returns, which makes this call
            // synchronous. Calling shutdown first lets the pool's thread end after its single
            // task.
            val threadPool = Executors.newSingleThreadExecutor()
            val future = threadPool.submit<Boolean> { writeLogCat() }
            threadPool.shutdown()
            LogPrinter.d(TAG, "success " + future.get())
        } catch (e: ExecutionException) {
            LogPrinter.e(TAG, "ExecutionException")
        } catch (e: InterruptedException) {
            LogPrinter.e(TAG, "InterruptedException")
        }
    }

    companion object {
        private const val TAG = "SystemLog"

        @SuppressLint("StaticFieldLeak")
        @Volatile
        private var instance: SystemLog? = null
        /**
         * Double-checked locking on the volatile field creates a single instance. The Context from
         * the first call is kept, and contexts passed later are ignored.
         */
        fun getInstance(context: Context): SystemLog {
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = SystemLog(context)
                    }
                }
            }
            return instance!!
        }
    }
}
