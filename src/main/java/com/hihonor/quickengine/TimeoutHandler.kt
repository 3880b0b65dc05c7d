/*
 * Ties a Config to a main-looper Handler. The Config holds a unique message id, a 300000 ms
 * timeout and an action. The handler runs the action when a message with that id arrives. The
 * handler does not schedule anything itself, so timeOut only matters to whoever sends the message.
 */
package com.hihonor.quickengine

import android.os.Handler
import android.os.Looper
import android.os.Message
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation
import java.util.concurrent.atomic.AtomicInteger

class TimeoutHandler(@JvmField val config: Config) {

    @JvmField
    val handler: ConfigHandler = ConfigHandler(config)

    data class Config private constructor(
        @JvmField val what: Int,
        @JvmField val timeOut: Long,
        @JvmField val runnable: Runnable?
    ) {
        // Each Config takes the next id from the shared counter. For example, the first Config
        // gets 17, because the counter starts at 16.
        constructor(task: TimeoutAction) : this(
            idCounter.incrementAndGet(),
            300_000L,
            task
        )
    }

    @NBSInstrumented
    class ConfigHandler(val config: Config) : Handler(Looper.getMainLooper()) {

        @Transient
        @JvmField
        var nbsHandler: NBSRunnableInspect = NBSRunnableInspect()

        override fun handleMessage(msg: Message) {
            NBSRunnableInstrumentation.preRunMethod(this)
            // Messages with any other what are ignored.
            if (msg.what == config.what) {
                val run = config.runnable
                run?.run()
            }
            NBSRunnableInstrumentation.sufRunMethod(this)
        }
    }

    companion object {
        /**
         * This counter is shared by all instances, so ids stay distinct across them.
         */
        @JvmField
        val idCounter = AtomicInteger(16)
    }

}
