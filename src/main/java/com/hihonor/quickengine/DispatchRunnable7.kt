/*
 * Runs one deferred action chosen by an integer code: closing an analytics stream, binding the
 * PowerKit service, recreating an activity, sending a pipeline's default value, or removing a
 * banner view from its activity's content root.
 */
package com.hihonor.quickengine

import android.view.View
import android.view.ViewGroup
import com.hihonor.quickengine.network.powerkit.PowerKitManager

/**
 * The type selects the action, and instance must be the class that case casts to, or run throws
 * ClassCastException. Unlisted types do nothing.
 */
public class DispatchRunnable7(public final val instance: Any, public final val type: Int) : Runnable {
    override fun run() {
        when (this.type) {
            3 -> {
                (this.instance as com.hihonor.hianalytics.hnha.AnalyticsStream).close()
                return
            }

            6 -> {
                (instance as PowerKitManager).bindService()
                return
            }

            14 -> {
                (instance as BridgeRequest).nativeInterface.activity.recreate()
                return
            }

            7 -> {
                FeatureInvokeMonitor.sendDefaultValue(instance as AnalyzerMonitor.Pipeline<String>)
                return
            }

            8 -> {
                val banner = this.instance as RecordRequest
                val activity = banner.activity
                // The banner view is detached only while the activity is still alive; otherwise
                // the task only logs a warning.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    if (banner.displayView == null) {
                        Logger3.warn("BannerAdInstance", "removeView: displayView is null")
                    } else {
                        val view = banner.activity.findViewById<View>(android.R.id.content)
                        // The content root counts only if it is a ViewGroup; anything else becomes
                        // null and is logged as an error.
                        val group: ViewGroup? = if (view is ViewGroup) view else null
                        if (group == null) {
                            Logger3.error("BannerAdInstance", "removeView: viewGroup is null")
                        } else {
                            // The draw listener is removed before the view is detached.
                            // displayView and visibleRect are then cleared so the banner keeps no
                            // reference to the removed view.
                            banner.displayView!!.viewTreeObserver.removeOnDrawListener(banner.drawListener)
                            group.removeView(banner.displayView)
                            banner.displayView = null
                            banner.visibleRect.setEmpty()
                        }
                    }
                } else {
                    Logger3.warn("BannerAdInstance", "removeView: activity is destroyed")
                }
                return
            }
        }
    }
}
