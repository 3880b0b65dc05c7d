package com.hihonor.quickengine

import com.hihonor.push.sdk.HonorPushDataMsg
import com.hihonor.quickengine.push.model.PushCommand
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The agents that handle push messages. A message goes to the registered agents in order until
 * one handles it.
 */
object PushAgentRegistry {
    private val agents = CopyOnWriteArrayList<PushAgent>()

    @JvmStatic
    fun register(agent: PushAgent) {
        agents.addIfAbsent(agent)
    }

    @JvmStatic
    fun unregister(agent: PushAgent) {
        agents.remove(agent)
    }

    /** Whether an agent handled the message; false for a null message. */
    @JvmStatic
    fun dispatch(msg: HonorPushDataMsg?): Boolean {
        if (msg == null) {
            return false
        }
        val command = PushCommand(msg.type, msg.version, msg.msgId, msg.data)
        return agents.any { it.executePush(command) }
    }
}
