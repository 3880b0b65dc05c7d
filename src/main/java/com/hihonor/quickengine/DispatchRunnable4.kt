/*
 * Runnable that performs one of three deferred actions picked by type: requesting runtime
 * permissions, refreshing a permission management screen from app info, or inserting an item into
 * a list adapter. Owner, item and index are cast according to type, so the caller must pair them
 * to match. The secondary constructor takes item before index and forwards both to the primary one
 * with the order swapped.
 */
package com.hihonor.quickengine

import androidx.core.app.ActivityCompat
import com.hihonor.uikit.phone.hwradiobutton.widget.HwRadioButton
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView
import org.brivirel.honorcard.card.permission.activity.CardPermissionManageActivity
import org.brivirel.honorcard.runtime.R

public class DispatchRunnable4 (val owner: Any?, val index: Int, val item: Any?, val type: Int) : Runnable {

    constructor(owner: Any?, item: Any?, index: Int, type: Int) : this(owner, index, item, type)

    override fun run() {
        when (type) {
            // Index is passed as the permission request code, and item must be an array of
            // permission names.
            3 -> ActivityCompat.requestPermissions((owner as org.brivirel.bridge.HybridManager).activity, item as Array<String>, index)
            4 -> {
                val activity = owner as CardPermissionManageActivity
                val appInfo = item as ManifestAppInfo?
                if (activity.isFinishing || activity.isDestroyed) {
                    activity.loadStarted = false
                    return
                }
                LogHelper.logWithValue("refreshAppView permissionMode is ", index, "PermissionManageActivity")
                if (appInfo != null) {
                    AppExecutors.Work.executor.execute(
                        ViewTreeMessage2(
                            15,
                            activity,
                            appInfo
                        )
                    )
                    (activity.findViewById<android.view.View>(R.id.tv_app_version) as HwTextView?)?.text =
                        activity.getString(
                            R.string.card_permission_manage_version_text,
                            appInfo.versionName
                        )
                } else {
                    Logger3.info("PermissionManageActivity", "refreshAppView appInfo is null")
                    activity.loadStarted = false
                }
                // Modes 0 and 3 toggle the granted button; every other mode, for example 1 or 2,
                // toggles the forbid button.
                if (index == 0 || index == 3) {
                    (activity.findViewById<android.view.View>(R.id.rb_permission_granted) as HwRadioButton?)?.toggle()
                } else {
                    (activity.findViewById<android.view.View>(R.id.rb_permission_forbid) as HwRadioButton?)?.toggle()
                }
                // The initial and selected modes both start equal to index, even when appInfo is
                // null.
                activity.initialMode = index
                activity.selectedPermissionMode = index
            }
            else -> {
                // Index must lie in 0..size or the insert throws. The change notification is
                // posted to the RecyclerView, so it runs after the insert has happened.
                val adapter = owner as ItemListAdapter2<*, *>
                (adapter.items as ArrayList<Any?>).add(index, item)
                adapter.mRecyclerView.post(ItemChangeRunnable(index, 3, adapter))
            }
        }
    }
}
