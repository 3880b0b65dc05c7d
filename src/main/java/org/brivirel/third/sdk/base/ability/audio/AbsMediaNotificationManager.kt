/*
 * Filters media actions coming from a notification and spaces out notification updates.
 * isDebounced drops a PLAY, PAUSE, PRE or NEXT that arrives within 120 ms of the last accepted
 * action, with PLAY and PAUSE dropped only when they match the current state. Otherwise it records
 * the action in lastInvokeInfo, whose repeat count isRateLimited reads. runRateLimited asks
 * RateLimitHelper for a delay based on a small deque of past update times. A positive delay parks
 * the runnable in pendingRunnable and posts a main-looper message, so only the latest parked
 * runnable runs. Subclasses supply isPlaying.
 */
package org.brivirel.third.sdk.base.ability.audio

import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.os.Message
import com.hihonor.quickengine.Logger3
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation
import kotlin.collections.ArrayDeque

abstract class AbsMediaNotificationManager : BroadcastReceiver() {
    companion object {
        // 防抖间隔 在此间隔发生的PAUSE/PLAY/PRE/NEXT等操作会被忽略 且以感知到的状态为准
        private const val DEBOUNCE_INTERVAL_IN_MILLI_SEC = 120L

        // 通知栏收到的快速操作数量
        private const val LIMIT_COUNT = 2

        // 限流时间
        private const val LIMIT_INTERVAL_IN_MILLI_SEC = 240L

        // 控制通知更新之间的时间间隔
        private const val NOTIFY_QUICK_INTERVAL_IN_MILLI_SEC = 1350L

        private const val UPDATE_NOTIFICATION_MSG = 2
    }

    /**
     * 上一次Action相关信息
     */
    private var lastInvokeInfo: InvokeInfo? = null


    private val handler = ActionHandler()
    private val rateLimiter = RateLimitHelper()

    /**
     * 当前是否处于播放状态
     */
    abstract fun isPlaying(): Boolean

    /**
     * 确定Action速率是否超速限制
     */
    fun isRateLimited(action: Action): Boolean {
        // The count belongs to whichever action was last accepted, not necessarily this one; it is
        // 0 before any action.
        val count = lastInvokeInfo?.count ?: 0
        // True only when three things hold: the action repeats the current state (PLAY while
        // playing, PAUSE while paused), the count is at least 2, and more than 240 ms have passed
        // since the newest time in the deque. An empty deque counts as time 0.
        return if (((action == Action.PLAY && isPlaying()) || (action == Action.PAUSE && !isPlaying())) &&
            count >= LIMIT_COUNT &&
            System.currentTimeMillis() - (rateLimiter.actionDeque.lastOrNull() ?: 0L) > LIMIT_INTERVAL_IN_MILLI_SEC
        ) {
            // 当PAUSE和PLAY连续调用且到达限制值时 不执行本次操作
            true
        } else {
            false
        }
    }

    /**
     * 当前Action是否在防抖范围内
     *
     * @return true 在防抖范围内 不能执行本次Action
     */
    fun isDebounced(action: Action): Boolean {

        val now = System.currentTimeMillis()

        // With no earlier action the reference time is 0, so the gap is huge and nothing is
        // debounced.
        val isInDebounceInterval =
            now - (lastInvokeInfo?.lastInvokeTime ?: 0L) < DEBOUNCE_INTERVAL_IN_MILLI_SEC

        // PAUSE and PLAY are held back only when they match the current state, PRE and NEXT
        // whenever they fall in the interval, and NONE never.
        val inDebounce = when (action) {
            Action.PAUSE -> !isPlaying() && isInDebounceInterval
            Action.PLAY -> isPlaying() && isInDebounceInterval
            Action.PRE, Action.NEXT -> isInDebounceInterval
            else -> false
        }

        // Only accepted actions update lastInvokeInfo, so a run of rejected ones does not move the
        // window forward.
        if (!inDebounce) {
            lastInvokeInfo = lastInvokeInfo?.run {
                if (this.action == action) {
                    // A repeated action counts up and a switch resets the count to 0, whereas a
                    // brand-new record starts at 1.
                    count += 1
                } else {
                    this.action = action
                    count = 0
                }
                lastInvokeTime = now
                this
            } ?: InvokeInfo(action, lastInvokeTime = System.currentTimeMillis())
        }
        return inDebounce
    }

    /**
     * 按通知更新间隔执行，不满足间隔时延迟执行
     */
    fun runRateLimited(runnable: Runnable) {
        // Example: updates at 0, 100 and 200 ms fill the deque, so a call at 500 ms gets 1350 −
        // 500 = 850 ms.
        val delay = rateLimiter.acquireDelay(System.currentTimeMillis())
        if (delay > 0) {
            Logger3.e(
                AbsMediaNotificationManager::class.java.simpleName,
                "do not meet notify interval, delay ${delay}ms"
            )
            // A newer request replaces any pending message and runnable, so a burst collapses to
            // its latest runnable.
            handler.removeMessages(UPDATE_NOTIFICATION_MSG)
            pendingRunnable = runnable
            handler.sendEmptyMessageDelayed(UPDATE_NOTIFICATION_MSG, delay)
        } else {
            // Runs at once on the calling thread; delayed runnables run on the main thread
            // instead.
            runnable.run()
        }
    }

    override fun onReceive(context: Context?, intent: Intent?) {}



    /**
     * 上次执行Action的简短信息
     */
    private data class InvokeInfo(
        var action: Action,
        /**
         * 所执行的原因
         */
        val reason: String = "",
        var lastInvokeTime: Long,
        /**
         *  连续执行同类Action的次数
         */
        var count: Int = 1
    )

    enum class Action {
        NONE, PLAY, PAUSE, NEXT, PRE;
    }

    @NBSInstrumented
    @SuppressLint("HandlerLeak")
    private inner class ActionHandler : Handler(Looper.getMainLooper()) {
        @Transient
        var nbsHandler: NBSRunnableInspect = NBSRunnableInspect()

        override fun handleMessage(msg: Message) {
            NBSRunnableInstrumentation.preRunMethod(this)
            if (msg.what == UPDATE_NOTIFICATION_MSG) {
                pendingRunnable?.run()
                pendingRunnable = null
                // Records the run time in the deque; the delay it returns is ignored.
                rateLimiter.acquireDelay(System.currentTimeMillis())
            }
            NBSRunnableInstrumentation.sufRunMethod(this)
        }
    }

    private var pendingRunnable: Runnable? = null


    /**
     * Holds at most four timestamps. It grows to three unconditionally, then adds a time only when
     * the oldest is at least 1350 ms back, dropping the oldest once four are held.
     */
    private inner class RateLimitHelper {
        val actionDeque by lazy { ArrayDeque<Long>() }

        /**
         * 更新通知栏操作速率控制
         * * 记录不足3次时立即执行
         * * 否则距离队首记录不足1350ms时返回需要等待的时间
         *
         * @return 计算好的延迟时间
         */
        fun acquireDelay(now: Long): Long {
            if (actionDeque.size < 3) {
                actionDeque.addLast(now)
                return 0L
            } else {
                val first = actionDeque.first()
                val addition = now - first
                // 距离队首记录不足间隔时 返回剩余等待时间
                if (addition < NOTIFY_QUICK_INTERVAL_IN_MILLI_SEC) {
                    // No timestamp is recorded on this path.
                    return NOTIFY_QUICK_INTERVAL_IN_MILLI_SEC - addition
                } else {
                    if (actionDeque.size == 4) {
                        actionDeque.removeFirst()
                    }
                    actionDeque.addLast(now)
                    return 0L
                }
            }
        }
    }
}
