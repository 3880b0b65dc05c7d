package com.hihonor.quickengine

import android.os.Bundle
import android.os.Messenger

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
        /**
         * The command channel passed in is exposed as this session's terminal.
         */
        val terminal: Terminal = mTerminal

        companion object
    }
}
