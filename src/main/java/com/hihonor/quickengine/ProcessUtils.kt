package com.hihonor.quickengine

import android.app.Application
import android.content.Context
import android.os.Build
import java.io.File

/**
 * Name of the current process and whether it is the app's main process (a name without ':').
 * The name is read once and cached in currentProcessName.
 */
object ProcessUtils {
    @JvmField
    var currentProcessName: String? = null

    /** The current process's name, or null when it can't be read. */
    @JvmStatic
    fun getCurrentProcessName(): String? {
        currentProcessName?.let { return it }
        val name = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            Application.getProcessName()
        } else {
            readCmdline()
        }
        if (!name.isNullOrEmpty()) {
            currentProcessName = name
        }
        return name
    }

    @JvmStatic
    fun getCurrentProcessName(context: Context?): String? = getCurrentProcessName()

    @JvmStatic
    fun getProcessName(): String? = getCurrentProcessName()

    @JvmStatic
    fun getProcessName(context: Context?): String? = getCurrentProcessName()

    /** True in the main process, whose name has no ':' suffix; an unknown name counts as main. */
    @JvmStatic
    fun isMainProcess(): Boolean {
        val name = getCurrentProcessName()
        return name.isNullOrEmpty() || !name.contains(':')
    }

    private fun readCmdline(): String? {
        return try {
            val cmdline = File("/proc/" + android.os.Process.myPid() + "/cmdline").readText()
            // cmdline is NUL-separated; the first field is the process name.
            val end = cmdline.indexOf('\u0000')
            (if (end >= 0) cmdline.substring(0, end) else cmdline).trim()
        } catch (e: Exception) {
            Logger3.error("ProcessUtils", "Fail to read cmdline: " + e.message)
            null
        }
    }
}
