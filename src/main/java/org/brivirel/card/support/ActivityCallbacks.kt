/*
 * Mirrors an activity's lifecycle onto a card. It is registered as an app-wide callback and
 * notifies the card's host listener. For events from the permission helper's own activity, it also
 * drives the card's resume and pause and the helper's start, stop and destroy. The resumed,
 * started and destroyed flags drop repeated events, and while the card's lifecycleSuppressed flag
 * is set the card-level calls are skipped. Destruction runs the pause and stop paths once more
 * with suppression lifted, then ends the helper and unregisters these callbacks.
 */
package org.brivirel.card.support

import android.app.Activity
import android.app.Application
import android.os.Bundle

/**
 * 卡片生命周期 相关数据 监听
 * @param cardView
 */
internal class ActivityCallbacks(internal val cardView: CardView) : Application.ActivityLifecycleCallbacks {
    /**
     * True between a handled resume and the next handled pause, so a second resume with no pause
     * between is ignored.
     */
    var resumed: Boolean = false
    var started: Boolean = false
    /**
     * Once set, every callback returns without acting; it is set only when the helper's own
     * activity is destroyed.
     */
    var destroyed: Boolean = false

    override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}

    override fun onActivityResumed(activity: Activity) {
        if (!resumed && !destroyed) {
            cardView.hostLifecycleListener?.onActivityResume()
        }
        if (!cardView.lifecycleSuppressed && !resumed && !destroyed) {
            // These callbacks are app-wide, so the card (and through it the permission helper)
            // reacts only to events from its own activity.
            cardView.hybridViewHolder.permissionHelper.let { helper ->
                if (helper != null && activity === helper.activity) {
                    cardView.onActivityResume()
                }
            }
            // Set whenever the card is not suppressed, even if the event came from a different
            // activity.
            resumed = true
        }
    }

    override fun onActivityPaused(activity: Activity) {
        // The host listener still hears the pause while suppressed, but not when the activity is
        // finishing.
        if ((resumed || cardView.lifecycleSuppressed) && !destroyed && !activity.isFinishing) {
            cardView.hostLifecycleListener?.onActivityPause()
        }
        if (!cardView.lifecycleSuppressed && resumed && !destroyed) {
            cardView.hybridViewHolder.permissionHelper.let { helper ->
                if (helper != null && activity === helper.activity) {
                    cardView.onActivityPause()
                }
            }
            resumed = false
        }
    }

    override fun onActivityStarted(activity: Activity) {
        if (!cardView.lifecycleSuppressed && !started && !destroyed) {
            cardView.hybridViewHolder.permissionHelper.let { helper ->
                if (helper != null && activity === helper.activity) {
                    helper.onStart()
                }
            }
            started = true
        }
    }

    override fun onActivityStopped(activity: Activity) {
        if (!cardView.lifecycleSuppressed && started && !destroyed) {
            cardView.hybridViewHolder.permissionHelper.let { helper ->
                if (helper != null && activity === helper.activity) {
                    helper.onStop()
                }
            }
            started = false
        }
    }

    override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}

    override fun onActivityDestroyed(activity: Activity) {
        if (destroyed) {
            return
        }
        val lifecycleSuppressed = cardView.lifecycleSuppressed
        // Lifts suppression so the pause and stop branches below run and clear the flags, then
        // restores the caller's value.
        cardView.lifecycleSuppressed = false
        onActivityPaused(activity)
        onActivityStopped(activity)
        cardView.lifecycleSuppressed = lifecycleSuppressed
        cardView.hybridViewHolder.permissionHelper.let { helper ->
            if (helper != null && activity === helper.activity) {
                helper.onDestroy()
                val activityLifecycleCallbacks = cardView.activityLifecycleCallbacks
                if (activityLifecycleCallbacks != null) {
                    cardView.application.unregisterActivityLifecycleCallbacks(activityLifecycleCallbacks)
                }
                destroyed = true
            }
        }
    }
}
