package com.hihonor.quickengine

import com.hihonor.quickengine.image.ImageUtil
import com.hihonor.quickengine.permission.activity.AppPermissionManageActivity
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView

/**
 * Runs the posted task that type selects. 5 shows the icon of the app on its permission page: the
 * icon the page was opened with, and the icon cached with the package when that one fails.
 */
class TypedTask(private val type: Int, private val target: Any?, private val arg: Any?) : Runnable {
    override fun run() {
        when (type) {
            5 -> {
                val activity = target as AppPermissionManageActivity
                val appInfo = arg as ManifestAppInfo
                val cachedIcon = CacheFileLocator.getIconUri(activity, activity.packageName, appInfo.iconPath)
                val icon = UriUtils.parseUriOrNull(activity.iconUrl) ?: cachedIcon
                // The lookups run here; only the view work goes to the main thread.
                AppExecutors.MainThread.EXECUTOR.execute {
                    if (!activity.isFinishing && !activity.isDestroyed) {
                        activity.findViewById<HwImageView?>(R.id.iv_app_icon)?.let {
                            ImageUtil.loadRoundImageWithCallback(icon, 8, it, ImageLoadCallback(cachedIcon, it))
                        }
                    }
                }
            }
        }
    }
}
