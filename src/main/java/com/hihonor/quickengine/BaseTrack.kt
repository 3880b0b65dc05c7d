/*
 * Holds process-wide tracking state in a companion object shared by all subclasses; initContext
 * must run before appContext or isMainProcess is meaningful.
 */
package com.hihonor.quickengine

import android.content.Context
import java.util.concurrent.ArrayBlockingQueue

abstract class BaseTrack {
    companion object{
        private const val TAG = "BaseTrack"
        var appContext : Context? = null
        var isMainProcess = false
        var processName: String = "-1"
        /**
         * Bounded to 50 entries, so offer returns false and add throws once full.
         */
        val eventQueue = ArrayBlockingQueue<String>(50)
        var startTime = System.currentTimeMillis()
        fun initContext(context: Context) {
            Logger3.e(TAG, "initContext")
            appContext = context
            isMainProcess = if (context != null) {
                // A process only counts as main when its name matches the package name exactly.
                ProcessUtils.getCurrentProcessName(context) == "com.hihonor.quickengine"
            } else {
                Logger3.e(TAG, "mContext is null")
                false
            }
        }
    }
}
