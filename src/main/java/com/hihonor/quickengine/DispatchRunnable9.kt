package com.hihonor.quickengine

import android.content.ContentResolver
import android.content.Context
import android.media.AudioRecord
import android.net.Uri
import android.os.Bundle
import android.os.Message
import android.view.View
import android.view.ViewGroup
import androidx.core.widget.ContentLoadingProgressBar
import com.hihonor.adsdk.banner.api.BannerView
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
import org.brivirel.card.support.impl.CardImpl
import org.brivirel.features.Record
import org.brivirel.features.audio.AudioPlayer
import org.brivirel.honorcard.analyzer.monitors.LogMonitor
import org.brivirel.honorcard.analyzer.panels.InspectorPanel
import org.brivirel.honorcard.analyzer.tools.DragViewManager
import org.brivirel.honorcard.render.jsruntime.CardJsThread
import org.brivirel.honorcard.render.jsruntime.Profiler
import org.brivirel.widgets.view.camera.CameraPermissionCallback
import org.brivirel.widgets.view.camera.CameraView

/**
 * One runnable type serves many tasks. caseId picks the branch, and target must be the type that
 * branch casts to, or the cast throws ClassCastException.
 */
class DispatchRunnable9(@JvmField val target: Any, @JvmField val caseId: Int) : java.lang.Runnable {
    override fun run() {
        when (caseId) {
            0 -> {
                val progressBar = target as ContentLoadingProgressBar
                // Clears the hide bookkeeping (no pending hide, start time -1) before hiding, so a
                // later show starts fresh.
                progressBar.mPostedHide = false
                progressBar.mStartTime = -1L
                progressBar.visibility = View.GONE
            }
            1 -> {
                BannerView.d(target as BannerView)
            }
            2 -> {
                (target as com.hihonor.adsdk.base.f.d).hnadse()
            }
            3 -> {
                (target as DialogEntryActivity).finish()
            }
            4 -> {
                val context = target as LogInitContext
                val traceIdManager = synchronized(DailyTraceIdManager::class.java) {
                    // No holder instance exists here, so this lookup always throws.
                    (null as DailyTraceIdManager.Holder?)!!.instance
                }
                traceIdManager.getDailyTraceId()
                val builder = LogConfig.Builder()
                // Each disk log file is fixed at 1 MiB (1048576 = 1024 × 1024). The cleaner is
                // given 50 MiB (52428800 = 50 × 1048576).
                val creator = FixSizeFileCreator(1048576L)
                val cleaner = SpaceFileCleaner(52428800L)
                val diskBuilder = DiskStrategy.Builder().setFileCreator(creator)
                    .setFileCleaner(cleaner)
                // Disk and console each build their own formatter, both with the pattern
                // "{timestamp}  {message}".
                val diskConfig = LogFormatterConfig.Builder()
                    .addFormat("customFormat", "{timestamp}  {message}").setFormatMode("customFormat").build()
                val withDisk = builder.addLogStrategy(diskBuilder.setFormatter(LogFormatter(diskConfig)).build())
                val consoleConfig = LogFormatterConfig.Builder()
                    .addFormat("customFormat", "{timestamp}  {message}").setFormatMode("customFormat").build()
                val consoleFormatter = LogFormatter(consoleConfig)
                LogUtils.init(
                    context,
                    withDisk.addLogStrategy(ConsoleStrategy.Builder().setFormatter(consoleFormatter).build())
                        .build()
                )
            }
            5 -> {
                (target as CardImpl).traceRecorder.record("createCardOnActivity")
            }
            6 -> {
                val task = target as Record.RecordTask
                val bufferSize = task.bufferSize
                val audioRecord: AudioRecord = task.audioRecord
                val feature: CallbackHybridFeature = task.feature
                val stream: FileOutputStream
                val buffer: ByteArray
                try {
                    // Append mode keeps bytes already in the file. Any setup failure reports code
                    // 1 for "start" and ends the task before the loop.
                    stream = FileOutputStream(task.outputFile, true)
                    buffer = ByteArray(bufferSize)
                    audioRecord.startRecording()
                } catch (e: Throwable) {
                    LogWrapper.log("Record", "Recording Failed.")
                    feature.sendEvent(1, "start", audioRecord)
                    return
                }
                try {
                    // Polls until the recorder reports STOPPED. A read returning zero or less
                    // writes nothing and sends no frame.
                    while (true) {
                        val recordingState = audioRecord.recordingState
                        val frameEnabled = task.frameRecordEnabled
                        if (recordingState != AudioRecord.RECORDSTATE_STOPPED) {
                            val read = audioRecord.read(buffer, 0, bufferSize)
                            if (read > 0) {
                                stream.write(buffer, 0, read)
                                if (frameEnabled) {
                                    // A full read sends the buffer as is. A short read copies only
                                    // the bytes read, e.g. 300 of 1024 gives a 300-byte frame with
                                    // no stale tail.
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
                        // On stop, the file is closed and, if frames are on, an empty frame
                        // flagged true marks the end.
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
                    // Failures while reading or writing are reported the same way as start
                    // failures.
                    LogWrapper.log("Record", "Recording Failed.")
                    feature.sendEvent(1, "start", audioRecord)
                }
            }
            7 -> {
                (target as BaseExpressAd).release()
            }
            8 ->
                (target as DeferredAction).perform()
            9 -> {
                (target as AudioPlayer).play()
            }
            10 -> {
                val monitor = target as LogMonitor
                // The pending list is copied and packaged under the monitor's lock. The packages
                // go to the main thread only when a pipeline is set.
                if (!monitor.pendingItems.isEmpty()) {
                    val packages = synchronized(monitor) {
                        monitor.buildPackages(ArrayList(monitor.pendingItems))
                    }
                    val pipeline = monitor.pipeline
                    if (pipeline != null) {
                        monitor.mainHandler.post(PipelineFeedRunnable(pipeline, 0, packages, 3))
                    }
                }
            }
            11 -> {
                target as InspectorPanel
                throw NullPointerException()
            }
            12 -> {
                val manager = target as DragViewManager
                // -1 means the side is not yet decided, so it is worked out once.
                if (manager.position == -1) {
                    val view = manager.dragView
                    val parent = view.parent as ViewGroup
                    // 0 when the view's left edge is at or left of the centred position, else 1.
                    // For example, with parent 1080 and view 200 the threshold is 440: x = 440
                    // gives 0, x = 441 gives 1.
                    manager.position = if (view.x <= (parent.width.toFloat() - view.width) / 2.0f) 0 else 1
                    LogStrings.logWithValue(
                        StringBuilder("AnalyzerPanel_LOG init mPosition: "),
                        manager.position,
                        "DragViewManager"
                    )
                }
            }
            13 -> {
                val request = target as CardLocationRequest
                Logger2.e("CardLocation", "timeoutRunnable run")
                // A timeout reports a null result with code 2.
                request.onResult(null, 2, "timeoutRunnable")
            }
            14 -> {
                Message.obtain((target as CardJsThread).handler, 25).sendToTarget()
            }
            15 ->
                Profiler.recordEvent(target as String)
            16 -> {
                @Suppress("UNCHECKED_CAST")
                val logList = target as ArrayList<String>
                try {
                    val bundle = Bundle()
                    bundle.putStringArrayList("log_list", logList)
                    val context: Context? = AppContextHolder3.appContext
                    // A null context or resolver drops the log list without any report. Provider
                    // failures are logged, not rethrown.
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
            17 -> {
                (target as RecreateRequest).host.currentActivity().recreate()
            }
            else -> {
                // Every caseId outside 0–17 lands here. Camera and audio permissions are asked
                // together, with the callback bound to this view.
                val cameraView = target as CameraView
                PermissionHelper.instance.requestPermissions(
                    cameraView.permissionHost,
                    arrayOf("android.permission.CAMERA", "android.permission.RECORD_AUDIO"),
                    CameraPermissionCallback(cameraView)
                )
            }
        }
    }
}
