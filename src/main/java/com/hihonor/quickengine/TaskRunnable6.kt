/*
 * Type 2 checks a package's fine-location permission mode and temporary grant. If either allows
 * it, it schedules a type 6 task on the shared executor. Otherwise the service sends a location
 * error to the messenger. Type 6 gets the service's location tracker, creating and storing one if
 * needed, and requests the location. Type 3 records a file through ProcessFileUtil. Any other type
 * writes data and cache sizes into the first row of the activity's permission list.
 */
package com.hihonor.quickengine

import android.os.Messenger
import android.text.TextUtils
import org.brivirel.honorcard.card.permission.service.RemotePermissionService
import org.brivirel.runtime.activity.QuickManagerActivity

/**
 * Runs one of several tasks chosen by type, with args cast to match that type. A wrong arg type
 * throws ClassCastException when run. Any type other than 2, 3 and 6 takes the QuickManagerActivity branch.
 */
class TaskRunnable6(val type: Int, val arg1: Any?, val arg2: Any?, val arg3: Any?) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (type) {
            2 -> {
                val service = arg1 as RemotePermissionService
                val pkg = arg2 as String?
                val messenger = arg3 as Messenger?
                if (!TextUtils.isEmpty(pkg)) {
                    val mode = PermissionLabelHolder.instance.getPermissionMode(pkg, "android.permission.ACCESS_FINE_LOCATION")
                    val isTempGrant = PermissionManager.getInstance().isTempGrant(pkg)
                    logAppendString(
                        StringBuilder("getLocation4Permission mode is ").append(mode).append(",isTempGrant is ")
                            .append(isTempGrant).append(",pkg is "), pkg!!, "RemotePermissionService"
                    )
                    if (isTempGrant || mode == 0 || mode == 3) {
                        // The follow-up task takes its arguments in a different order: the
                        // messenger goes second and the package third, matching the casts in
                        // branch 6.
                        ThreadPools.Holder.executor.execute(TaskRunnable6(6, service, messenger, pkg))
                    } else {
                        service.sendLocationErrorResult(messenger)
                    }
                }
            }
            3 -> ProcessFileUtil.recordFile(arg1 as String, arg2 as String, arg3 as String)
            6 -> {
                // The location lookup of a granted package; the service keeps one tracker.
                val service = arg1 as RemotePermissionService
                // The tracker is created lazily and stored on the service, so later requests reuse
                // the same instance.
                val tracker = service.permissionHelper ?: CardLocationTracker(service).also { service.permissionHelper = it }
                tracker.requestLocation(arg2 as Messenger?, arg3 as String?)
            }
            else -> {
                val activity = arg1 as QuickManagerActivity
                val dataSize = arg2 as String?
                val cacheSize = arg3 as String?
                val adapter = activity.permissionAdapter
                if (adapter != null) {
                    val items = adapter.items
                    if (items != null) {
                        // The list must hold at least one item; an empty list throws here.
                        val item = items[0]
                        // Only a row of type 3 is updated, and notifyItemChanged(0) redraws just
                        // that row.
                        if (item != null && item.type == 3) {
                            item.dataSize = dataSize
                            item.cacheSize = cacheSize
                            adapter.notifyItemChanged(0)
                        }
                    }
                }
            }
        }
    }
}
