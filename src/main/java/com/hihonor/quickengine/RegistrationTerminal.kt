/*
 * A command channel that only holds an id and a Messenger; postCommand logs a warning and drops
 * the command instead of delivering it.
 */
package com.hihonor.quickengine

import android.os.Bundle
import android.os.Messenger

class RegistrationTerminal(private val id: String, private val messenger: Messenger) :
    CommandChannel {
    override fun postCommand(commandInfo: Bundle) {
        Logger.warn(TAG, "sendCommand() | Do nothing on Registration Terminal object!!!")
    }

    override fun id(): String {
        return id
    }

    override fun getMessenger(): Messenger {
        return messenger
    }

    companion object {
        private const val TAG = "RegistrationTerminal"
    }
}
