/*
 * Wraps a Context so that activity launches go through a held Activity, when one is alive and not
 * finishing, with slide animation options added. If the reference is unset or cleared, or the
 * Activity is finishing, the launch falls back to the wrapped context's normal behaviour.
 */
package com.hihonor.quickengine

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.ContextWrapper
import android.content.Intent
import androidx.core.content.ContextCompat
import com.hihonor.servicecore.click.wechat.WechatUtils
import com.hihonor.servicecore.utils.LogUtils
import java.lang.ref.WeakReference

class HonorContext(context: Context) : ContextWrapper(context) {
    @JvmField
    var activityRef: WeakReference<Activity>? = null

    override fun startActivity(intent: Intent?) {
        val actRef: WeakReference<Activity>? = activityRef
        if (actRef != null) {
            val act = actRef.get()
            if (act != null && !act.isFinishing) {
                val activityRef = this.activityRef
                if (activityRef != null) {
                    val activity = activityRef.get()
                    if (activity != null) {
                        // A null intent is replaced by a fixed package's launch intent, which is
                        // itself null when that package is not installed.
                        val finalIntent = intent
                            ?: activity.packageManager.getLaunchIntentForPackage(
                                "com.tencent.mm"
                            )
                        if (finalIntent != null) {
                            try {
                                ContextCompat.startActivity(
                                    activity,
                                    finalIntent,
                                    WechatUtils.makeSlideOptions(activity).toBundle()
                                )
                            } catch (e: ActivityNotFoundException) {
                                // A missing target is only logged, and no plain launch is tried.
                                LogUtils.e(e)
                            } catch (e: SecurityException) {
                                // retry without the animation options
                                activity.startActivity(finalIntent)
                            }
                        }
                        LogUtils.d(
                            "HonorContext->startActivity with animation to %s",
                            finalIntent?.component?.shortClassName
                        )
                        // Returning here skips the super call, so the wrapped context never sees
                        // the launch, even when finalIntent was null or the start failed.
                        return
                    }
                }
                // Reached only if the reference was cleared between the two reads.
                super.startActivity(intent)
                return
            }
        }
        super.startActivity(intent)
    }
}
