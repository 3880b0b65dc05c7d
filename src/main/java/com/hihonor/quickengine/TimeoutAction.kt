/*
 * Dispatches delayed work by kind, covering a geolocation permission dialog, message 35 to a JS
 * thread, focus, app info loading, audio foreground-service shutdown and denying a web permission
 * request.
 */
package com.hihonor.quickengine

import android.text.TextUtils
import android.webkit.PermissionRequest

import com.hihonor.quickengine.common.db.RpkInfo

import org.brivirel.honorcard.card.permission.activity.CardGeolocationPermissionActivity
import org.brivirel.honorcard.render.jsruntime.CardJsThread
import org.brivirel.runtime.activity.AboutQuickAppActivity

/**
 * Runs one of several unrelated delayed actions chosen by kind. The target must be the type that
 * branch casts it to, or run throws ClassCastException. Any other kind does nothing.
 */
class TimeoutAction(val target: Any?, val kind: Int) : Runnable {

    override fun run() {
        when (kind) {
            8 -> (target as CardGeolocationPermissionActivity).showPermissionManageDialog()
            10 -> (target as CardJsThread).messageHandler.obtainMessage(35).sendToTarget()
            12 -> (target as org.brivirel.render.RootView).requestFocus()
            13 -> {
                val aboutQuickAppActivity = target as AboutQuickAppActivity
                // With no package name the branch only logs and loads nothing.
                if (TextUtils.isEmpty(aboutQuickAppActivity.packageName)) {
                    logAppendString(
                        StringBuilder("loadData mPkg is "),
                        aboutQuickAppActivity.packageName.toString(),
                        "QE.AboutQuickAppActivity"
                    )
                } else {
                    // The lookup runs on the calling thread. Its possibly null result is passed
                    // unchanged to a kind-17 task on the shared pool.
                    val rpkInfo: RpkInfo? =
                        RpkInfoRepository.getInstance().getRpkInfo(aboutQuickAppActivity, aboutQuickAppActivity.packageName)
                    ThreadPools.sharedPool.executor.execute(ActionRunnable2(17, aboutQuickAppActivity, rpkInfo))
                }
            }
            14 -> {
                val foregroundServiceController = target as ForegroundServiceController
                val timer = foregroundServiceController.timer
                val tag = foregroundServiceController.tag
                // Without a timer, nothing can be rescheduled or stopped, so the branch only logs.
                if (timer == null) {
                    LogUtil.error(tag, "mStopServiceHandlerHelper is null, stop service failed")
                } else {
                    val audioProxy = foregroundServiceController.audioProxy
                    // With no audio proxy the timer is cancelled and the service is left running.
                    if (audioProxy == null) {
                        foregroundServiceController.cancelTimer()
                    } else if (audioProxy.isPlaying()) {
                        // Removing the pending message first keeps a single timeout queued.
                        // Re-sending it restarts the countdown while audio plays.
                        timer.handler.removeMessages(timer.config.what)
                        timer.handler.sendEmptyMessageDelayed(timer.config.what, timer.config.timeOut)
                    } else if (!audioProxy.isRecentlyUsed()) {
                        LogUtil.error(tag, "not use audio for a long time, stopping service")
                        val residentManager = foregroundServiceController.residentManager
                        if (residentManager != null) {
                            residentManager.stop()
                        } else {
                            LogUtil.error(tag, "stop audio FGS failed")
                        }
                    }
                }
            }
            // Refuses every resource the web page requested in this permission request.
            15 -> (target as PermissionRequest).deny()
        }
    }
}
