/*
 * Collects logging statistics in atomic counters that any thread can update without locks. Once
 * start() is called, one background thread reports them. The scheduled task copies the counters
 * into an event map, sends it through ReportManager, and then resets them for the next period. The
 * disk counters track queued writes: recordDiskLogAdd is called when a write is queued and
 * recordDiskLogFinish when it completes. stop() shuts the executor down so a later start() creates
 * a new one.
 */
package com.hihonor.hm.logger.core.report

import com.hihonor.quickengine.ParamsRequest
import com.hihonor.quickengine.ReportManager

import java.util.LinkedHashMap
import java.util.concurrent.Executors
import java.util.concurrent.ScheduledExecutorService
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

internal object ScheduledReportHelper {
    private const val EVENT_DATA_REPORT_TIME = "reportTime"
    private const val EVENT_DATA_DISK_LOG_COUNT = "diskLogCount"
    private const val EVENT_DATA_DISK_AVG_WRITE_DELAY = "diskAvgWriteDelay"
    private const val EVENT_DATA_DISK_MAX_QUEUE_SIZE = "diskMaxQueueSize"
    private const val EVENT_DATA_LOG_COUNT = "logCount"
    private const val EVENT_DATA_LOG_DELAY = "avgLogDelay"

    private const val INITIAL_DELAY = 0L
    /**
     * Measured in minutes. Because the task uses fixed-delay scheduling, each gap runs from the
     * end of one report to the start of the next.
     */
    private const val PERIOD = 1L

    @Volatile private var reportExecutor: ScheduledExecutorService? = null

    private val diskLogCount = AtomicInteger(0)
    private val diskMaxQueueSize =  AtomicInteger(0)
    /**
     * Counts disk writes still pending. resetStats never clears it, since those writes are still
     * in the queue.
     */
    private val diskCurrQueueSize =  AtomicInteger(0)
    private val diskTotalWriteDelay =  AtomicLong(0L)
    private val logCount = AtomicInteger(0)
    private val logDelay = AtomicLong(0L)

    private fun getAvgDiskDelay(): Long {
        val diskLogCountLocal = diskLogCount.get()
        val diskTotalWriteDelayLocal = diskTotalWriteDelay.get()
        return if (diskLogCountLocal > 0) {
            // This is integer division, so 250 total delay over 3 logs reports 83.
            diskTotalWriteDelayLocal / diskLogCountLocal
        } else {
            0
        }
    }

    private fun getAvgLogDelay(): Long {
        val logCountLocal = logCount.get()
        val logDelayLocal = logDelay.get()
        return if (logCountLocal > 0) {
            logDelayLocal / logCountLocal
        } else {
            0
        }
    }

    private fun getEventData(): LinkedHashMap<String, Any> {
        val eventData = LinkedHashMap<String, Any>()
        // Wall-clock time in milliseconds since the epoch.
        eventData[EVENT_DATA_REPORT_TIME] = System.currentTimeMillis().toString()
        eventData[EVENT_DATA_DISK_LOG_COUNT] = diskLogCount.get().toString()
        eventData[EVENT_DATA_DISK_AVG_WRITE_DELAY] = getAvgDiskDelay().toString()
        eventData[EVENT_DATA_DISK_MAX_QUEUE_SIZE] = diskMaxQueueSize.get().toString()
        eventData[EVENT_DATA_LOG_COUNT] = logCount.get().toString()
        eventData[EVENT_DATA_LOG_DELAY] = getAvgLogDelay().toString()
        return eventData
    }

    /**
     * Uses double-checked locking. The volatile field ensures other threads see a fully created
     * executor, and the lock ensures only one is created.
     */
    private fun getReportExecutor(): ScheduledExecutorService {
        var executor = reportExecutor
        if (executor == null) {
            synchronized(this) {
                executor = reportExecutor
                if (executor == null) {
                    executor = Executors.newSingleThreadScheduledExecutor()
                    reportExecutor = executor
                }
            }
        }
        return executor!!
    }

    /**
     * Seeds the next period's peak with the current queue depth. If 5 writes are still pending,
     * the next reported peak is at least 5.
     */
    private fun resetStats() {
        // 统计信息清零
        diskLogCount.set(0)
        diskTotalWriteDelay.set(0L)
        logCount.set(0)
        logDelay.set(0L)
        // 刷盘峰值同步数据
        diskMaxQueueSize.set(diskCurrQueueSize.get())
    }

    private fun saveReportStats() {
        val eventData = getEventData()
        val request = ParamsRequest(EVENT_ID_SCHEDULED_LOG_STATS, eventData)
        ReportManager.getInstance(null).report(request)
    }

    fun recordDiskLogAdd() {
        val currSize = diskCurrQueueSize.addAndGet(1)
        var max = diskMaxQueueSize.get()
        // Retries until either this thread stores its size or another thread has stored a larger
        // one. For example, if two racing threads reach 4 and 5 from a max of 3, the max ends at
        // 5.
        while (currSize > max && !diskMaxQueueSize.compareAndSet(max, currSize)) {
            max = diskMaxQueueSize.get()
        }
    }

    fun recordDiskLogFinish(writeDelay: Long) {
        diskLogCount.incrementAndGet()
        // Each call must pair with an earlier recordDiskLogAdd, or the pending count falls below
        // the real queue depth.
        diskCurrQueueSize.decrementAndGet()
        diskTotalWriteDelay.addAndGet(writeDelay)
    }

    fun recordLogAdd() {
        logCount.addAndGet(1)
    }

    /**
     * Adds to a running total. The report divides this total by the number of recordLogAdd calls,
     * not by the number of calls to this method.
     */
    fun recordLogDelay(logDelay: Long) {
        this.logDelay.addAndGet(logDelay)
    }

    fun start() {
        getReportExecutor().scheduleWithFixedDelay(
            {
                // The report is sent before the reset, so it covers the whole period. The first
                // report runs immediately because INITIAL_DELAY is zero.
                saveReportStats()
                resetStats()
            },
            INITIAL_DELAY, PERIOD, TimeUnit.MINUTES
        )
    }

    fun stop() {
        // Interrupts a report that is running, then waits up to 10 seconds for the thread to end.
        reportExecutor?.shutdownNow()
        reportExecutor?.awaitTermination(10, TimeUnit.SECONDS)
        reportExecutor = null
    }
    private const val EVENT_ID_SCHEDULED_LOG_STATS = "885603010001"
    private const val EVENT_NAME_SCHEDULED_LOG_STATS = "日志打印数据周期上报"
}
