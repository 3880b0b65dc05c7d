package com.hihonor.quickengine

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * No-op base for activity callbacks. Subclasses can override only onActivityPaused and
 * onActivityResumed, because the other callbacks are final.
 */
public open class ActivityLifecycleAdapter : Application.ActivityLifecycleCallbacks {
    public final override fun onActivityCreated(activity: Activity, bundle: Bundle?) {
    }

    public final override fun onActivityDestroyed(activity: Activity) {
    }

    public open override fun onActivityPaused(activity: Activity) {
    }

    public open override fun onActivityResumed(activity: Activity) {
    }

    public final override fun onActivitySaveInstanceState(activity: Activity, bundle: Bundle) {
    }

    public final override fun onActivityStarted(activity: Activity) {
    }

    public final override fun onActivityStopped(activity: Activity) {
    }
}
