/*
 * Holds a Bundle-typed RemoteRobotRegulator whose nested MessengerSession signs a CommandChannel
 * terminal on and off with a remote service over a Messenger. Register and unregister both go
 * through one private send helper, which differs only in the message code.
 */
package com.hihonor.quickengine

import android.os.Bundle
import android.os.Message
import android.os.Messenger
import android.os.RemoteException

/**
 * bundle channel
 */
class BundleChannel : RemoteRobotRegulator<Bundle>() {
    companion object

    /**
     * message session
     */
    class MessengerSession constructor(messenger: Messenger, mTerminal: CommandChannel) :
        ServiceMessenger(messenger), RegistrationListener {
        val terminal: CommandChannel = mTerminal

        /** Signs the terminal on (1001); the service answers through the terminal's messenger. */
        override fun register() {
            send(1001)
        }

        /** Signs the terminal off (1002). */
        override fun unregister() {
            send(1002)
        }

        /**
         * Takes a pooled Message and puts the terminal id under "terminalId". It sets replyTo so
         * replies reach the terminal. A RemoteException is logged and swallowed, so register and
         * unregister never throw it and the caller gets no signal of failure.
         */
        private fun send(what: Int) {
            val msg = Message.obtain(null, what)
            msg.data = Bundle().apply { putString("terminalId", terminal.id()) }
            msg.replyTo = terminal.getMessenger()
            try {
                serviceMessenger.send(msg)
            } catch (e: RemoteException) {
                Logger3.warn("BundleChannel", "send($what) RemoteException: ${e.message}")
            }
        }

        companion object
    }
}
