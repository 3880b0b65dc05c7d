/*
 * Writes log entries to disk on a background thread. log formats the message, adds any stack
 * trace, counts the entry and posts it in a Bundle to a lazily created Handler. On that thread,
 * DiskHandler picks the log directory (the path saved in preferences, or a new one from the file
 * creator, which it then saves) and an optional classifier subdirectory. It then appends the text,
 * writing a header first into an empty file, and reports timing. When a new directory was made it
 * uploads the previous one, and after every entry it runs the cleaner. Each message is handled in
 * turn on one looper, so directory choice and file writes never overlap.
 */
package com.hihonor.hm.logger.core.strategy.disk

import android.os.Bundle
import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import android.os.Message
import android.util.Log

import com.hihonor.hm.logger.api.log.LogPrinter
import com.hihonor.hm.logger.api.upload.UploadStrategy
import com.hihonor.hm.logger.api.util.FileUtils
import com.hihonor.hm.logger.api.util.LogPrefsUtils
import com.hihonor.hm.logger.core.config.LogConfigManager
import com.hihonor.hm.logger.core.report.ScheduledReportHelper
import com.hihonor.hm.logger.core.strategy.ILogStrategy
import com.hihonor.hm.logger.core.strategy.disk.classifier.ILogDirClassifier
import com.hihonor.hm.logger.core.strategy.disk.cleaner.IFileCleaner
import com.hihonor.hm.logger.core.strategy.disk.cleaner.SpaceFileCleaner
import com.hihonor.hm.logger.core.strategy.disk.creator.EachLaunchCreator
import com.hihonor.hm.logger.core.strategy.disk.creator.IFileCreator
import com.hihonor.hm.logger.core.strategy.disk.header.LogFileHeader
import com.hihonor.hm.logger.core.strategy.format.LogFormatter
import com.hihonor.quickengine.FontChecker
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation

import java.io.BufferedWriter
import java.io.File
import java.io.FileWriter
import java.io.IOException
import java.security.KeyManagementException
import java.security.NoSuchAlgorithmException
import java.util.zip.ZipException

import org.json.JSONException

class DiskStrategy private constructor(builder: Builder) : ILogStrategy {

    private var formatter: LogFormatter? = builder.formatter
    /**
     * When the builder sets no creator or cleaner, EachLaunchCreator and SpaceFileCleaner are
     * used.
     */
    private var mFileCreator: IFileCreator = builder.fileCreator ?: EachLaunchCreator()
    private var mFileCleaner: IFileCleaner = builder.fileCleaner ?: SpaceFileCleaner()
    private var mLogDirClassifier: ILogDirClassifier? = builder.logDirClassifier
    private var mUploadStrategy: UploadStrategy? = builder.uploadStrategy
    private var mDiskCallBack: DiskCallBack? = builder.diskCallBack

    /**
     * Lazy, so the thread and its handler are only created by the first log call.
     */
    private val mHandlerThread: HandlerThread by lazy {
        FontChecker.createHandlerThread(TAG)
    }
    private val mHandler: Handler by lazy {
        DiskHandler(mHandlerThread.looper)
    }

    class Builder {
        internal var formatter: LogFormatter? = null
        internal var fileCreator: IFileCreator? = null
        internal var fileCleaner: IFileCleaner? = null
        internal var logDirClassifier: ILogDirClassifier? = null
        internal var uploadStrategy: UploadStrategy? = null
        internal var diskCallBack: DiskCallBack? = null

        fun setFormatter(formatter: LogFormatter) = apply { this.formatter = formatter }
        fun setFileCreator(fileCreator: IFileCreator?) = apply { this.fileCreator = fileCreator }
        fun setFileCleaner(fileCleaner: IFileCleaner) = apply { this.fileCleaner = fileCleaner }
        fun setLogDirClassifier(classifier: ILogDirClassifier?) =
            apply { this.logDirClassifier = classifier }

        fun setUploadStrategy(uploadStrategy: UploadStrategy?) =
            apply { this.uploadStrategy = uploadStrategy }

        fun setDiskCallBack(diskCallBack: DiskCallBack) = apply { this.diskCallBack = diskCallBack }

        fun build() = DiskStrategy(this)
    }

    interface DiskCallBack {
        fun writeComplete(startTime: Long, endTime: Long)
    }

    /**
     * The Bundle keys must match the ones handleMessage reads back.
     */
    private fun sendToHandleThread(priority: Int, tag: String, message: String) {
        val bundle = Bundle().apply {
            putInt("priority", priority)
            putString("tag", tag)
            putString("message", message)
        }
        val msg = mHandler.obtainMessage()
        msg.data = bundle
        mHandler.sendMessage(msg)
    }

    /**
     * @param priority [log] log等级
     * @param tag [log] 日志tag
     * @param message [log] 日志内容
     */
    override fun log(priority: Int, tag: String, message: String, tr: Throwable?) {
        var formattedMessage = message
        // A null formatter, or one that returns null, leaves the message unchanged.
        formattedMessage = formatter?.formatLog(priority, tag, formattedMessage) ?: formattedMessage
        /** 增加tr异常栈 */
        val trStr = tr?.let { "${formattedMessage}\n${Log.getStackTraceString(it)}" }
        // trStr is null when tr is null. For message "a" and a trace "T", the result is "a\nT".
        formattedMessage = trStr ?: formattedMessage
        /** 统计+1 */
        ScheduledReportHelper.recordDiskLogAdd()
        sendToHandleThread(priority, tag, formattedMessage)
    }

    @NBSInstrumented
    inner class DiskHandler(looper: Looper) : Handler(looper) {
        @JvmField
        @Transient
        var nbsHandler: NBSRunnableInspect = NBSRunnableInspect()

        /**
         * Computed once per handler from the config context. A null header means files are written
         * without one.
         */
        private val logFileHeader: String? = LogFileHeader(LogConfigManager.mContext).fileHeader

        override fun handleMessage(msg: Message) {
            NBSRunnableInstrumentation.preRunMethod(this)
            val priority = msg.data.getInt("priority")
            // Missing keys fall back to an empty tag or message rather than failing.
            val tag = msg.data.getString("tag") ?: ""
            val originalMsg = msg.data.getString("message") ?: ""
            val startTimeNano = System.nanoTime()
            // The trailing newline keeps each entry on its own line in the file.
            val formattedMsg = originalMsg + "\n"
            val preferExtLogDir = FileUtils.getPreferExtLogDir(LogConfigManager.mContext)
            val latestLogDirPath =
                LogPrefsUtils.getString(LogConfigManager.mContext, LATEST_LOG_DIR)
            var oldDir: File? = null
            // An empty saved path leaves oldDir null, and the creator then decides with no
            // previous directory.
            if (latestLogDirPath.isNotEmpty()) {
                oldDir = File(latestLogDirPath)
            }
            val isCreateDir = mFileCreator.shouldCreateDir(oldDir)
            val latestDir: File
            if (isCreateDir) {
                latestDir = mFileCreator.createDir(preferExtLogDir)
                // The canonical path is saved so that later messages reuse this directory until
                // the creator asks for a new one.
                LogPrefsUtils.putString(LogConfigManager.mContext, LATEST_LOG_DIR, latestDir.canonicalPath)
            } else {
                // This assumes the creator never answers false for a null oldDir, since the !!
                // would throw.
                latestDir = oldDir!!
            }
            handleWrite(mFileCreator.getLogFile(appendClassifier(latestDir, priority, tag)),
                formattedMsg)
            // Both values come from System.nanoTime. They time only directory selection and the
            // write, not upload or cleaning.
            mDiskCallBack?.writeComplete(startTimeNano, System.nanoTime())
            /** 统计 */
            ScheduledReportHelper.recordDiskLogFinish(System.nanoTime() - startTimeNano)
            // Uploading happens only when the directory has just switched. On the first run oldDir
            // is null and uploadOldDir returns at once.
            if (isCreateDir) {
                try {
                    uploadOldDir(oldDir)
                } catch (e: KeyManagementException) {
                    LogPrinter.e(TAG, "uploadOldDir KeyManagementException")
                } catch (e: NoSuchAlgorithmException) {
                    LogPrinter.e(TAG, "uploadOldDir NoSuchAlgorithmException")
                } catch (e: ZipException) {
                    LogPrinter.e(TAG, "uploadOldDir ZipException")
                } catch (e: JSONException) {
                    LogPrinter.e(TAG, "uploadOldDir JSONException")
                }
            }
            // Cleaning runs after every message, even when the write or upload failed.
            handleClean()
            NBSRunnableInstrumentation.sufRunMethod(this)
        }

        private fun handleWrite(logFile: File?, content: String) {
            if (logFile == null) {
                return
            }
            var fileWriter: BufferedWriter? = null
            try {
                fileWriter = BufferedWriter(FileWriter(logFile, true))
                // The length is read after opening in append mode but before anything is written,
                // so the header goes only into an empty or newly created file.
                if (logFile.length() == 0L && logFileHeader != null) {
                    writeLog(fileWriter, logFileHeader)
                }
                writeLog(fileWriter, content)
                // Closing flushes the buffer. If an IOException occurs before this point, the
                // catch block closes the writer instead.
                fileWriter.close()
            } catch (ioException: IOException) {
                LogPrinter.e(TAG, "handleWrite IOException")
                try {
                    fileWriter?.close()
                } catch (e: IOException) {
                    LogPrinter.e(TAG, "WriteHandler IOException")
                }
            }
        }

        private fun appendClassifier(dir: File, priority: Int, tag: String): File {
            // With no classifier, all entries go directly into the chosen directory.
            val classifier = mLogDirClassifier ?: return dir
            val classifierName = classifier.classify(priority, tag)
            val safePathStr = FileUtils.checkSafePath(classifierName)
            // If checkSafePath rejects the classifier's name and returns null, the entry falls
            // back to the base directory.
            return if (safePathStr != null) File(dir, safePathStr) else dir
        }

        /**
         * Append errors are logged and swallowed here, so a failed header write does not stop the
         * content from being attempted.
         */
        private fun writeLog(fileWriter: BufferedWriter, content: String) {
            try {
                fileWriter.append(content)
            } catch (e: IOException) {
                LogPrinter.e(TAG, "writeLog IOException")
            }
        }

        @Throws(
            KeyManagementException::class,
            NoSuchAlgorithmException::class,
            ZipException::class,
            JSONException::class
        )
        private fun uploadOldDir(oldDir: File?) {
            if (oldDir == null) {
                return
            }
            // The system log is written into the old directory before that directory is uploaded.
            // A null upload strategy skips both steps.
            mUploadStrategy?.writeSystemLog(oldDir)
            mUploadStrategy?.upload(oldDir)
        }

        private fun handleClean() {
            val preferExtLogDir = FileUtils.getPreferExtLogDir(LogConfigManager.mContext)
            mFileCleaner.cleanExpireFile(preferExtLogDir)
        }
    }

    companion object {

        const val TAG = "DiskStrategy"
        /**
         * Preferences key under which the current log directory's canonical path is kept.
         */
        const val LATEST_LOG_DIR = "latest_log_dir"

    }

}
