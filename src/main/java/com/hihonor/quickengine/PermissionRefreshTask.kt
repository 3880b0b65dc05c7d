/*
 * Refreshes one of two permission-management screens, chosen by type: 0 is the app screen and any
 * other value is the card screen. The owner and the three args are cast to the values that screen
 * expects. Both paths first check that the activity is neither finishing nor destroyed; if it is,
 * they only clear its loading flag. The app path fills in the name and version, hands further
 * loading to the shared executor, then builds or rebinds one permission view per permission. The
 * card path sets the name and loads a rounded icon.
 */
package com.hihonor.quickengine

import android.net.Uri
import android.widget.LinearLayout
import com.hihonor.quickengine.image.ImageUtil
import com.hihonor.quickengine.permission.activity.AppPermissionManageActivity
import com.hihonor.quickengine.permission.view.AppPermissionView
import com.hihonor.uikit.phone.hwimageview.widget.HwImageView
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView
import java.io.Serializable
import kotlin.jvm.internal.Ref
import org.brivirel.honorcard.card.permission.activity.CardPermissionManageActivity

/**
 * 权限页面刷新任务
 */
class PermissionRefreshTask(
    private val owner: Any,
    private val arg1: Any?,
    private val arg2: Serializable?,
    private val arg3: Any?,
    private val type: Int,
) : Runnable {
    override fun run() {
        if (type == 0) {
            val activity = owner as AppPermissionManageActivity
            val appInfo = arg1 as ManifestAppInfo?
            val permissions = arg2 as Array<String>?
            val modes = arg3 as IntArray?
            if (!activity.isFinishing && !activity.isDestroyed) {
                LogUtil.d("AppPermissionManageActivity", "loadAppData refreshAppView")
                if (appInfo != null) {
                    // The name comes from the activity itself, while the version text is formatted
                    // with appInfo.versionName.
                    activity.findViewById<HwTextView?>(R.id.tv_app_name)?.text = activity.appName
                    activity.findViewById<HwTextView?>(R.id.tv_app_version)?.text =
                        activity.getString(2131820772, appInfo.versionName)
                    // Further loading is handed to the shared executor, so dataLoaded is left set
                    // here.
                    ThreadPools.Holder.executor.execute(TypedTask(5, activity, appInfo))
                } else {
                    LogUtil.i("AppPermissionManageActivity", "refreshAppView appInfo is null")
                    // With no app info, dataLoaded is cleared, but the permission list below is
                    // still processed.
                    activity.dataLoaded = false
                }
                // Only an explicitly empty mode array is rejected; a missing one is tolerated below
                if (!permissions.isNullOrEmpty() && modes?.isEmpty() != true) {
                    val permissionViews = activity.permissionViews
                    // The first refresh creates one AppPermissionView per permission, adds it to
                    // the list layout and tracks it in permissionViews. Example: 3 permissions and
                    // 3 modes give 3 views. A null mode array counts as 0, so no view is built
                    // then.
                    if (permissionViews.isEmpty()) {
                        if (permissions.size == (modes?.size ?: 0)) {
                            val length = permissions.size
                            for (i in 0 until length) {
                                val view = AppPermissionView(activity)
                                activity.findViewById<LinearLayout?>(R.id.ll_app_permission_manage)
                                    ?.addView(view)
                                view.bind(modes?.get(i), activity.packageName, permissions[i])
                                permissionViews.add(view)
                            }
                        }
                    } else if (permissionViews.size == permissions.size &&
                        permissions.size == (modes?.size ?: 0)
                    ) {
                        // Later refreshes rebind the existing views in order, but only when the
                        // views, permissions and modes all have the same count; otherwise the list
                        // is left unchanged.
                        val size = permissionViews.size
                        for (i in 0 until size) {
                            val view = permissionViews[i]
                            view.bind(modes?.get(i), activity.packageName, permissions[i])
                        }
                    }
                } else {
                    LogUtil.i("AppPermissionManageActivity", "refreshAppView permissions is null or modes is null")
                }
            } else {
                // The activity is going away, so no view is touched and dataLoaded is cleared.
                activity.dataLoaded = false
            }
        } else {
            // The name and icon arrive in Ref.ObjectRef holders. They are read through element
            // when the task runs, so they show the values held at that moment.
            val activity = owner as CardPermissionManageActivity
            val appName = arg1 as Ref.ObjectRef<String>
            val iconUri = arg2 as Ref.ObjectRef<Uri>
            val uri = arg3 as Uri?
            if (!activity.isFinishing && !activity.isDestroyed) {
                activity.findViewById<HwTextView?>(org.brivirel.honorcard.runtime.R.id.tv_app_name)
                    ?.text = appName.element
                // The cached icon of the package is the fallback when the given icon fails.
                activity.findViewById<HwImageView?>(org.brivirel.honorcard.runtime.R.id.iv_app_icon)?.let {
                    ImageUtil.loadRoundImageWithCallback(iconUri.element, 8, it, ImageLoadCallback(uri, it))
                }
            } else {
                // The card screen clears its own loadStarted flag instead of dataLoaded.
                activity.loadStarted = false
            }
        }
    }
}
