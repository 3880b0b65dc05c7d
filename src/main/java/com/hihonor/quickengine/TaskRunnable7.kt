/*
 * Runs one deferred action chosen by taskType on payload. Code 4 finishes a DialogEntryActivity.
 * Code 6 resumes a ChainImpl with its own request. Code 7 hides a banner's display view and then
 * sends the hide notice on the work executor. payload must match the type its code expects, or the
 * cast throws ClassCastException. Any other taskType does nothing.
 */
package com.hihonor.quickengine

import android.view.View
import com.hihonor.quickengine.activity.DialogEntryActivity

class TaskRunnable7(@JvmField val payload: Any, @JvmField val taskType: Int) : Runnable {

    override fun run() {
        when (taskType) {
            4 -> {
                val entryActivity = payload as DialogEntryActivity
                entryActivity.finish()
            }

            6 -> {
                val callbackMarker = payload as LaunchChainInterceptor.CallbackMarkerB
                // payload must be both a CallbackMarkerB and a ChainImpl for this pair of casts to
                // succeed.
                val chain = callbackMarker as ChainImpl
                chain.proceed(chain.request, false)
            }

            // Hides the banner view, or reports why it cannot be hidden
            7 -> {
                val rq = payload as RecordRequest
                val activity = rq.activity
                // The view is only touched while the activity is alive. A finishing or destroyed
                // activity is reported through reportError instead.
                if (!activity.isFinishing && !activity.isDestroyed) {
                    val displayView = rq.displayView
                    if (displayView == null) {
                        Logger2.warn("BannerAdInstance", "hideView: displayView is null")
                        rq.reportError(" hideView: displayView is null")
                    } else if (displayView.visibility == View.VISIBLE) {
                        Logger2.info("BannerAdInstance", "hideView: view is changed to gone")
                        // The draw listener is removed before the view goes GONE. The follow-up
                        // onHide notice runs on the background executor.
                        rq.displayView!!.viewTreeObserver.removeOnDrawListener(rq.drawListener)
                        rq.displayView!!.visibility = View.GONE
                        AppExecutors.Work.executor.execute(Runnable { rq.notifyHide() })
                    }
                } else {
                    Logger2.warn("BannerAdInstance", "hideView: activity is destroyed")
                    rq.reportError(" hideView: activity is destroyed")
                }
            }
        }
    }
}
