/*
 * Handles the outcome of a permission request for a card. When the request is denied, it queries a
 * stored mode for the card package and the group named by
 * CardPermissionActivity.storagePermission. Depending on that mode, it finishes the activity,
 * posts a UI task, or shows a dialog built from the card name and its RpkInfo. When the request is
 * granted, it queues work on the Work executor and finishes with code 0. Every path ends by
 * calling setMaybeChangePermission with "apply" and false.
 */
package com.hihonor.quickengine

import com.hihonor.quickengine.common.db.RpkInfo
import org.brivirel.honorcard.bridge.CardPermissionHelper
import org.brivirel.honorcard.card.permission.activity.CardPermissionActivity

/**
 * 按权限模式处理位置权限申请的结果
 */
class PermissionRequestRunnable(
    @JvmField val bridge: CardPermissionHelper?,
    @JvmField val activity: CardPermissionActivity,
    @JvmField val isGranted: Boolean// 是否同意权限
) : Runnable {
    override fun run() {
        val groupName = CardPermissionActivity.storagePermission
        if (!isGranted) {
            val mode =
                PermissionLabelHolder.instance.queryMode(activity.cardPkg, groupName)
            LogHelper.logValue(
                "requestLocationPermission4QuickEngine mode is ",
                mode,
                "CardPermissionActivity"
            )
            // Modes 0 and 3 both finish with result 0 and mode 2 posts a task to the UI thread;
            // any other mode, including unknown values, falls through to the card name lookup.
            when (mode) {
                0 -> activity.finishWithResult(
                    0,
                    "request permission success from quick"
                )

                // runOnUiThread runs the task at once when already on the UI thread and posts it
                // otherwise, so run works from either kind of thread.
                2 -> activity.runOnUiThread(TaskRunnable(activity, 12))

                3 ->
                    activity.finishWithResult(
                        0,
                        "request permission success from quick"
                    )

                else -> {
                    // The card name comes from the app info of the bridge's app context; a null
                    // bridge, context or app info leaves it null.
                    var cardName: String? = null
                    if (null != bridge) {
                        val context = bridge.getAppContext()
                        if (context != null) {
                            val appInfo = context.getAppInfo(context.packageName, true)
                            if (appInfo != null) {
                                cardName = appInfo.name
                            }
                        }
                    }
                    // A missing or empty name ends the activity with 202 instead of showing the
                    // dialog; the RpkInfo lookup runs on the calling thread and may return null.
                    if (cardName != null && cardName.isNotEmpty()) {
                        val rpkInfo: RpkInfo? =
                            RpkInfoRepository.getInstance().getRpkInfo(activity, activity.cardPkg)
                        activity.runOnUiThread(BackgroundTask(activity, cardName, rpkInfo))
                    } else {
                        activity.finishWithResult(
                            202,
                            "card name is null"
                        )
                    }
                }
            }
        } else {
            // The follow-up task is only queued here, and finishWithResult is called right after
            // without waiting for it.
            val executorService = AppExecutors.Work.executor
            executorService.execute(MultiTaskRunnable(activity, 18))
            activity.finishWithResult(
                0,
                "request permission success from system"
            )
        }
        // This runs after every branch, including those that have already called finishWithResult.
        activity.setMaybeChangePermission("apply", false)
    }
}
