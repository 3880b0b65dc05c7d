/*
 * Runs one of several actions, chosen by caseId, against an untyped target that each case casts to
 * the type it expects: finishing an activity, streaming audio from an AudioRecord into a file,
 * releasing an express ad, or passing a list of log strings to a content provider. The recording
 * case owns its output stream. It opens the stream before capture starts, reads until the recorder
 * reports stopped, and closes the stream on each exit path. Frame events and failure events go
 * back through the task's feature, and any unmatched caseId does nothing.
 */
package com.hihonor.quickengine

import android.content.ContentResolver
import android.content.Context
import android.media.AudioRecord
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.View
import android.view.ViewGroup
import com.hihonor.adsdk.base.api.BaseExpressAd
import com.hihonor.hm.logger.core.LogUtils
import com.hihonor.hm.logger.core.config.LogConfig
import com.hihonor.hm.logger.core.strategy.console.ConsoleStrategy
import com.hihonor.hm.logger.core.strategy.disk.DiskStrategy
import com.hihonor.hm.logger.core.strategy.disk.cleaner.SpaceFileCleaner
import com.hihonor.hm.logger.core.strategy.disk.creator.FixSizeFileCreator
import com.hihonor.hm.logger.core.strategy.format.LogFormatter
import com.hihonor.hm.logger.core.strategy.format.LogFormatterConfig
import com.hihonor.quickengine.activity.DialogEntryActivity
import java.io.FileOutputStream
import org.brivirel.bridge.CallbackHybridFeature
import org.brivirel.features.Record

/**
 * target must match the type that the chosen caseId casts to, or run throws ClassCastException
 * before any work is done.
 */
class DispatchRunnable9(@JvmField val target: Any, @JvmField val caseId: Int) : java.lang.Runnable {
    override fun run() {
        when (caseId) {
            3 -> {
                (target as DialogEntryActivity).finish()
            }
            6 -> {
                val task = target as Record.RecordTask
                val bufferSize = task.bufferSize
                val audioRecord: AudioRecord = task.audioRecord
                val feature: CallbackHybridFeature = task.feature
                val stream: FileOutputStream
                val buffer: ByteArray
                try {
                    // The file is opened in append mode, so existing bytes in the output file are
                    // kept and new audio is added after them.
                    stream = FileOutputStream(task.outputFile, true)
                    try {
                        buffer = ByteArray(bufferSize)
                        audioRecord.startRecording()
                    } catch (e: Throwable) {
                        // If allocating the buffer or startRecording fails, the new stream is
                        // closed here before rethrowing, so the outer handler only has to report
                        // the failure.
                        stream.close()
                        throw e
                    }
                } catch (e: Throwable) {
                    // Any failure before capture starts, including failing to open the file, is
                    // reported as event 1 with "start" and the recorder, and nothing is read.
                    LogWrapper.log("Record", "Recording Failed.")
                    feature.sendEvent(1, "start", audioRecord)
                    return
                }
                try {
                    while (true) {
                        // The state is polled on every pass, and the loop ends normally only when
                        // the recorder reports RECORDSTATE_STOPPED.
                        val recordingState = audioRecord.recordingState
                        // The frame flag is read again on every pass, so a change to it takes
                        // effect on the next read.
                        val frameEnabled = task.frameRecordEnabled
                        if (recordingState != AudioRecord.RECORDSTATE_STOPPED) {
                            // read can return fewer bytes than bufferSize, zero, or a negative
                            // error code; only positive counts are written to the file and sent as
                            // frames.
                            val read = audioRecord.read(buffer, 0, bufferSize)
                            if (read > 0) {
                                stream.write(buffer, 0, read)
                                if (frameEnabled) {
                                    // A full read passes buffer directly. A short read, for
                                    // example 300 of 1024 bytes, copies just those 300 bytes into
                                    // a new array, so no leftover bytes from an earlier read are
                                    // sent.
                                    if (read == bufferSize) {
                                        feature.sendEvent(
                                            4, "__onframerecorded",
                                            Record.RecordTask.buildFrameResponse(buffer, false)
                                        )
                                    } else {
                                        val frame = ByteArray(read)
                                        System.arraycopy(buffer, 0, frame, 0, read)
                                        feature.sendEvent(
                                            4, "__onframerecorded",
                                            Record.RecordTask.buildFrameResponse(frame, false)
                                        )
                                    }
                                }
                            }
                            continue
                        }
                        // Once the recorder stops, the file is closed and, if frames are enabled,
                        // one last empty frame built with the flag set to true is sent.
                        stream.close()
                        if (frameEnabled) {
                            feature.sendEvent(
                                4, "__onframerecorded",
                                Record.RecordTask.buildFrameResponse(ByteArray(0), true)
                            )
                        }
                        return
                    }
                } catch (e: Throwable) {
                    // Errors while reading or writing close the stream, ignoring any failure on
                    // close, and send the same event as a failed start.
                    try {
                        stream.close()
                    } catch (ignored: Throwable) {
                    }
                    LogWrapper.log("Record", "Recording Failed.")
                    feature.sendEvent(1, "start", audioRecord)
                }
            }
            7 -> {
                (target as BaseExpressAd).release()
            }
            16 -> {
                @Suppress("UNCHECKED_CAST")
                val logList = target as ArrayList<String>
                try {
                    val bundle = Bundle()
                    // The list goes into a Bundle under "log_list" and is passed to the provider's
                    // "record_log" method with an empty argument.
                    bundle.putStringArrayList("log_list", logList)
                    val context: Context? = GlobalContextHolder.appContext
                    // If there is no application context or resolver, the logs are dropped without
                    // notice; exceptions from the call are caught and logged, not rethrown.
                    if (context != null) {
                        val contentResolver: ContentResolver? = context.contentResolver
                        if (contentResolver != null) {
                            contentResolver.call(
                                Uri.parse("content://com.hihonor.quickengine.provider.CommonCallProvider"),
                                "record_log", "", bundle
                            )
                        }
                    }
                } catch (e: Exception) {
                    Logger2.e("BaseTrack", "sendToMainProcess" + e.message)
                }
            }
        }
    }
}
