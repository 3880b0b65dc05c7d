package com.hihonor.quickengine

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * Registered on the activity that shows a jump tips dialog: when that activity is destroyed, the
 * dialog is dismissed with it.
 */
class ActivityLifecycleCallbacks(private val handler: ContextHandler) : Application.ActivityLifecycleCallbacks {
    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {
    }

    override fun onActivityStarted(activity: Activity) {
    }

    override fun onActivityResumed(activity: Activity) {
    }

    override fun onActivityPaused(activity: Activity) {
    }

    override fun onActivityStopped(activity: Activity) {
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    override fun onActivityDestroyed(activity: Activity) {
        if (handler.dialog?.activity === activity) {
            handler.dismissDialog(activity)
        }
    }
}
