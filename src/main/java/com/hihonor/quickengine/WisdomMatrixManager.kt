package com.hihonor.quickengine

import android.content.Context
import android.os.Bundle
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The terminals registered with the wisdom matrix service; a posted command goes to each of them.
 * A terminal is known by its id, so registering an id again keeps one entry.
 */
object WisdomMatrixManager {
    private const val TAG = "WisdomMatrixManager"

    private val terminals = CopyOnWriteArrayList<CommandChannel>()

    fun addMatrixTerminal(channel: CommandChannel) {
        terminals.removeIf { it.id() == channel.id() }
        terminals.add(channel)
    }

    fun removeMatrixTerminal(channel: CommandChannel) {
        terminals.removeIf { it.id() == channel.id() }
    }

    fun clearTerminals() {
        terminals.clear()
    }

    /**
     * Sends the command to every terminal registered now; with none, it is only logged.
     */
    fun postCommand(context: Context, command: Bundle) {
        if (terminals.isEmpty()) {
            Logger3.i(TAG, "postCommand() | no terminal for ${context.packageName}")
            return
        }
        for (terminal in terminals) {
            terminal.postCommand(command)
        }
    }
}
