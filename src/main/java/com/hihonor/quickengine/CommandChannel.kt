package com.hihonor.quickengine

import android.os.Bundle
import android.os.Messenger

/**
 * A terminal of the wisdom matrix service: commands posted to it go to the client known by its id.
 */
interface CommandChannel {
    fun postCommand(commandInfo: Bundle)

    fun id(): String

    fun getMessenger(): Messenger
}
