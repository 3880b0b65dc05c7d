package com.hihonor.quickengine

import android.content.Context
import android.os.Bundle
import com.hihonor.quickengine.runtime.bridge.WisdomMatrixFeature
import java.util.concurrent.CopyOnWriteArrayList

/**
 * Holds the matrix features of an activity (its robots) and the connection to the matrix service:
 * a command the service posts is handed to each subscribed feature, which takes it when it is its own.
 */
abstract class RemoteRobotRegulator<T : Bundle> {
    val robots: MutableList<WisdomMatrixFeature> = CopyOnWriteArrayList()

    /** Setting a connection registers it with the service; replacing or clearing it unregisters the old one. */
    var listener: RegistrationListener? = null
        set(value) {
            val old = field
            field = value
            if (old !== value) {
                old?.unregister()
                value?.register()
            }
        }

    fun addRobot(robot: WisdomMatrixFeature) {
        if (!robots.contains(robot)) {
            robots.add(robot)
        }
    }

    fun removeRobot(robot: WisdomMatrixFeature) {
        robots.remove(robot)
    }

    fun onCommand(context: Context, command: T) {
        for (robot in robots) {
            robot.onCommand(command)
        }
    }
}
