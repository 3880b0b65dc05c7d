package com.hihonor.quickengine

import android.content.pm.ApplicationInfo

/**
 * The mini-game engine's debug switch: on in a debuggable build of the app.
 */
object GameDebugSettings {
    @JvmStatic
    fun isEnabled(): Boolean {
        val context = GlobalContextHolder.appContext ?: return false
        return (context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
    }
}
