/*
 * Base for audio player proxies that hold actions back until isAiPlay reports true. Tasks added
 * before then wait in pendingTasks, one per type, and executePendingTasks runs and then clears
 * them in insertion order. Both methods lock on the proxy instance. The AudioPlayer callbacks have
 * empty defaults.
 */
package org.brivirel.third.sdk.base.ability.audio.base

import android.os.Handler
import android.os.Looper

import com.hihonor.quickengine.AudioPlayer
import com.hihonor.quickengine.Logger3

abstract class AbsAudioProxy : AudioPlayer {

    open val tag: String
        get() = AbsAudioProxy::class.simpleName ?: "AbsAudioProxy"

    val mainHandler = Handler(Looper.getMainLooper())

    val pendingTasks = ArrayList<AudioActionTask>()

    /**
     * type decides which queued tasks a new one replaces; the default execute does nothing.
     */
    open class AudioActionTask(val tag: String, val type: Int) {
        open fun execute() {}
    }

    /**
     * When isAiPlay is true, the task runs at once on the caller's thread while the lock is held.
     * Otherwise, for example, a queue of types [1, 2] becomes [1, 3] after adding type 3.
     */
    fun addToPendingTaskList(audioActionTask: AudioActionTask) {
        Logger3.info(tag, "task ${audioActionTask.tag} addToPendingTaskList")
        synchronized(this) {
            if (isAiPlay()) {
                audioActionTask.execute()
            } else {
                // keep only the newest task of each type; types 2 and 3 replace each other
                pendingTasks.removeIf { task -> task.type == audioActionTask.type }
                if (audioActionTask.type == 3) {
                    pendingTasks.removeIf { task -> task.type == 2 }
                }
                if (audioActionTask.type == 2) {
                    pendingTasks.removeIf { task -> task.type == 3 }
                }
                pendingTasks.add(audioActionTask)
            }
        }
    }

    fun executePendingTasks() {
        synchronized(this) {
            if (pendingTasks.size > 0) {
                for (task in pendingTasks) {
                    Logger3.info(tag, "execute pending task ${task.tag}")
                    task.execute()
                }
            }
            // The list is cleared even when it was already empty, so each task runs at most once.
            pendingTasks.clear()
        }
    }

    override fun clear() {
    }

    override fun playEnd(aiPlay: Boolean?) {
    }

    override fun errorHappened(msg: String?) {
    }

    abstract override fun isAiPlay(): Boolean
    override fun setConnectStatus(isConnected: Boolean) {
    }

    override fun setRemoteServiceStatus(isRemote: String?) {
    }

    /**
     * Both getters return an empty string instead of null.
     */
    override fun currentSource(): String = ""

    override fun currentTitle(): String = ""

}
