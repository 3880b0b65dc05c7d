/*
 * Hosts a launcher activity that binds a matrix service declared in this app's own package and
 * registers a Messenger with it. Command messages the service sends back are handed to the
 * BundleChannel that holds the subscribed features. onCreate creates the channel, and subscribe
 * and unsubscribe add or remove features on it. The service connection attaches a MessengerSession
 * pairing the service's Messenger with this activity's terminal id and reply Messenger, and
 * onDestroy unbinds and empties the channel. subscribe, unsubscribe, the connection callbacks and
 * CommandHandler all use robotRegulator!!, so they need onCreate to have run first.
 */
package com.hihonor.quickengine.wisdom

import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.ServiceConnection
import android.os.Bundle
import android.os.Handler
import android.os.IBinder
import android.os.Looper
import android.os.Message
import android.os.Messenger
import com.hihonor.quickengine.BundleChannel
import com.hihonor.quickengine.IdGenerator
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.MatrixContext
import com.hihonor.quickengine.RegistrationTerminal
import com.hihonor.quickengine.runtime.bridge.WisdomMatrixFeature
import com.hihonor.quickengine.runtime.render.MatrixRootView
import org.brivirel.render.RootView

/**
 * Launcher activity that binds the Wisdom Matrix service and dispatches its commands
 * to the subscribed features.
 */
open class WisdomLauncherActivity : org.brivirel.LauncherActivity(), MatrixContext {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (isRecreate) {
            Logger3.info(TAG, "onCreate recreate  ")
            robotRegulator = BundleChannel()
        } else {
            Logger3.info(TAG, "onCreate else  ")
            robotRegulator = BundleChannel()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger3.info(TAG, "onDestroy()")
        unbindMatrixService()

        // Empties the channel's feature list and drops its session, while robotRegulator itself
        // stays set.
        robotRegulator?.run {
            robots.clear()
            listener = null
        }
    }

    override fun subscribe(robot: WisdomMatrixFeature) {
        Logger3.debug(TAG, "subscribe()")
        robotRegulator!!.addRobot(robot)
    }

    override fun unsubscribe(robot: WisdomMatrixFeature) {
        Logger3.debug(TAG, "unsubscribe()")
        robotRegulator!!.removeRobot(robot)
    }

    /**
     * Creates the root view as a [MatrixRootView].
     */
    override fun generateRootView(): RootView {
        Logger3.debug(TAG, "generateRootView() --> MatrixRootView")
        return MatrixRootView(this)
    }

    @Suppress("ObjectLiteralToLambda")
    private val serviceConnection: ServiceConnection = object : ServiceConnection {
        override fun onServiceConnected(name: ComponentName, service: IBinder) {
            Logger3.debug(TAG, "onServiceConnected($name) on Process: " + terminalId)
            // The flag is set here as well as by bindMatrixService, so it also turns true on a
            // reconnection after onServiceDisconnected.
            isBound = true

            robotRegulator!!.run {
                val serviceMessenger = Messenger(service)

                // The channel gets both the service Messenger and this activity's id and
                // CommandHandler-backed reply Messenger.
                listener = BundleChannel.MessengerSession(
                    serviceMessenger,
                    RegistrationTerminal(terminalId, messenger)
                )
            }
        }

        override fun onServiceDisconnected(name: ComponentName) {
            Logger3.debug(TAG, "onServiceDisconnected($name) on Process: $terminalId")
            // With isBound false, a later bindMatrixService binds again and unbindMatrixService
            // does nothing.
            isBound = false

            robotRegulator!!.run {
                listener = null
            }
        }
    }

    var robotRegulator: BundleChannel? = null

    val terminalId = IdGenerator.generate()

    var isBound = false

    companion object {
        const val DEFAULT_CODE = 0

        private const val TAG = "WisdomLauncherActivity"
    }

    /**
     * Returns true only when a new bindService call succeeds, so false means either already bound
     * or the bind failed.
     */
    override fun bindMatrixService(): Boolean {
        Logger3.debug(TAG, "bindMatrixService() | isBindWisdomMatrix: $isBound")
        return if (!isBound) {
            val className = "com.hihonor.quickengine.action.wisdom.MatrixService"
            Logger3.info(TAG, "bindMatrixService() do Bind: $className")

            Intent(className).run {
                // Limiting the implicit action intent to this app's package makes it resolve only
                // to a service declared here.
                this.`package` = packageName
                addCategory(Intent.CATEGORY_DEFAULT)

                // isBound takes bindService's result at once, before onServiceConnected, so a
                // second call while the connection is pending returns false.
                bindService(
                    this,
                    serviceConnection,
                    Context.BIND_AUTO_CREATE
                ).also { isBound = it }
            }
        } else {
            false
        }
    }

    override fun unbindMatrixService() {
        Logger3.debug(TAG, "unbindMatrixService() | isBindWisdomMatrix: $isBound")
        if (isBound) {
            unbindService(serviceConnection)
            isBound = false
        }
    }

    /**
     * Built in init, after serviceConnection, but read only inside onServiceConnected, by which
     * time it is set.
     */
    private val messenger: Messenger

    /**
     * Looper.myLooper() is the looper of the thread constructing the activity; messages are
     * handled on it, and CommandHandler's looper!! throws if that thread has none.
     */
    init {
        messenger = Messenger(
            CommandHandler(
                this,
                Looper.myLooper()
            )
        )
    }


    internal class CommandHandler(
        private val activity: WisdomLauncherActivity,
        looper: Looper?
    ) :
        Handler(looper!!) {
        override fun handleMessage(msg: Message) {
            Logger3.debug(TAG, "handleMessage() | msg.what: ${msg.what}")

            when (msg.what) {
                // command forwarded by the matrix service
                5001 -> {
                    postCommand(activity, msg)
                }

                else -> {
                    Logger3.warn(TAG, "handleMessage() | no matched case")
                }
            }
        }

        private fun postCommand(activity: WisdomLauncherActivity, msg: Message) {
            activity.run {
                Logger3.debug(TAG, "do postCommand()")
                // Null or empty data is dropped after the debug log; only a bundle with at least
                // one key reaches onCommand.
                if (msg.data != null && msg.data!!.size() > 0) {
                    Logger3.info(TAG, "postCommand()")

                    // 这里发送command命令
                    robotRegulator!!.run {
                        onCommand(activity, msg.data)
                    }
                }
            }
        }

    }
}
