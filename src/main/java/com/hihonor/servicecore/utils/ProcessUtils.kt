/*
 * Works out which process the app is running in and derives related facts from it.
 * getCurrentProcessName tries three sources in order: Application.getProcessName, the hidden
 * ActivityThread.currentProcessName via reflection, and a scan of ActivityManager's running
 * processes by pid. It caches the first non-empty answer in currentProcessName.
 * getProcessShortName and isMainProcess build on that name, while isRunningForeground queries
 * ActivityManager directly. The cached fields are plain object state with no synchronisation and
 * are kept for the life of the process.
 */
package com.hihonor.servicecore.utils

import android.annotation.SuppressLint
import android.app.ActivityManager
import android.app.Application
import android.content.Context
import android.os.Process
import android.text.TextUtils
import android.util.Log
import java.lang.reflect.Method

object ProcessUtils {
    private const val TAG = "ProcessUtils"
    private const val COLON = ":"
    /**
     * Once non-empty this is returned as is; an empty value is looked up again on the next call.
     */
    private var currentProcessName: String? = null
    /**
     * Unlike currentProcessName, an empty string is cached too, so once set the short name stays
     * fixed even when it is "".
     */
    private var processShortName: String? = null

    /**
     * Get current process name by ActivityThread
     *
     * @return current process name
     */
    @SuppressLint("PrivateApi", "DiscouragedPrivateApi")
    private fun getCurrentProcessNameByActivityThread(): String? {
        var processName: String? = null
        @SuppressLint("PrivateApi") var declaredMethod: Method?
        try {
            declaredMethod = Class.forName(
                "android.app.ActivityThread",
                false,
                Application::class.java.classLoader
            ).getDeclaredMethod("currentProcessName", *arrayOfNulls(0))
            declaredMethod.isAccessible = true
            val invoke = declaredMethod.invoke(null, *arrayOfNulls(0))
            if (invoke is String) {
                processName = invoke
            }
        } catch (e: Throwable) {
            Log.e(TAG, e.message ?: "")
        }
        return processName
    }

    /**
     * Get current process name by Application api.
     *
     * @return current process name
     */
    private val currentProcessNameByApplication: String
        get() = Application.getProcessName()

    /**
     * 获取进程名
     */
    @JvmStatic
    fun getProcessName(context: Context, pid: Int): String? {
        val am = context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val procInfos = am.runningAppProcesses
        // An empty process list and a pid with no match both return "" rather than null.
        if (procInfos.isNullOrEmpty()) return ""
        for (info in procInfos) {
            if (info.pid == pid) {
                return info.processName
            }
        }
        return ""
    }

    /**
     * Get current process name
     *
     * @return current process name
     */
    fun getCurrentProcessName(context: Context): String? {
        if (!TextUtils.isEmpty(currentProcessName)) {
            return currentProcessName
        }
        currentProcessName = currentProcessNameByApplication
        if (!TextUtils.isEmpty(currentProcessName)) {
            return currentProcessName
        }
        currentProcessName = getCurrentProcessNameByActivityThread()
        if (!TextUtils.isEmpty(currentProcessName)) {
            return currentProcessName
        }
        // The last fallback's result is stored even when empty, and the first check then treats it
        // as uncached.
        currentProcessName = getProcessName(context, Process.myPid())
        return currentProcessName
    }

    /**
     * Get current process short name, can not be null
     *
     * @return current process short name
     */
    fun getProcessShortName(context: Context?): String {
        if (processShortName != null) {
            return processShortName as String
        }
        if (context == null) {
            return ""
        }
        val pName = getCurrentProcessName(context)
        // Example: for package com.example.app, a process named com.example.app gives "",
        // com.example.app:push gives ":push" with the colon kept, and a name without a colon gives
        // "". A null context returns "" without caching.
        if (pName.isNullOrEmpty() || TextUtils.equals(context.packageName, pName)) {
            processShortName = ""
            return processShortName ?: ""
        } else {
            val index = pName.indexOf(COLON)
            if (index < 0) {
                processShortName = ""
                return processShortName ?: ""
            } else {
                processShortName = pName.substring(index)
                return processShortName ?: ""
            }
        }
    }

    /**
     * 是否运行在主进程
     */
    fun isMainProcess(context: Context): Boolean {
        // The main process is the one whose name equals the package name exactly; if every lookup
        // fails, the empty name makes this false.
        return TextUtils.equals(context.packageName, getCurrentProcessName(context))
    }

    /**
     * 应用是否在前台运行
     */
    fun isRunningForeground(context: Context): Boolean {
        val activityManager =
            context.getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
        val runningProcesses = activityManager.runningAppProcesses ?: return false
        val packName = context.applicationInfo.packageName
        var isForeground = false
        for (processInfo in runningProcesses) {
            // A process matches when the package name contains its process name, so the main
            // process, named like the package, matches but a colon-suffixed process does not; the
            // first match at IMPORTANCE_FOREGROUND ends the scan.
            if (packName.contains(processInfo.processName)) {
                if (processInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                    isForeground = true
                    break
                }
            }
        }
        return isForeground
    }
}
