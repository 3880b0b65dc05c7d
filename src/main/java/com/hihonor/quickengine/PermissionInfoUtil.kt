package com.hihonor.quickengine

import android.content.Context
import android.content.pm.PackageManager
import android.content.pm.PermissionGroupInfo
import android.graphics.drawable.Drawable

/**
 * Looks up Android permission groups and their labels and icons in the package manager. Lookups
 * of unknown names give null.
 */
object PermissionInfoUtil {
    private const val TAG = "PermissionInfoUtil"

    /** The group of the permission, or null when it is unknown or has none. */
    @JvmStatic
    fun getPermissionGroup(permission: String?): String? {
        val context = GlobalContextHolder.appContext ?: return null
        if (permission.isNullOrEmpty()) {
            return null
        }
        return try {
            context.packageManager.getPermissionInfo(permission, 0).group
        } catch (e: PackageManager.NameNotFoundException) {
            Logger3.warn(TAG, "getPermissionGroup: unknown permission $permission")
            null
        }
    }

    @JvmStatic
    fun getPermissionGroupInfo(context: Context, group: String?): PermissionGroupInfo? {
        if (group.isNullOrEmpty()) {
            return null
        }
        return try {
            context.packageManager.getPermissionGroupInfo(group, 0)
        } catch (e: PackageManager.NameNotFoundException) {
            Logger3.warn(TAG, "getPermissionGroupInfo: unknown group $group")
            null
        }
    }

    @JvmStatic
    fun loadLabel(context: Context, groupInfo: PermissionGroupInfo?): String? =
        groupInfo?.loadLabel(context.packageManager)?.toString()

    @JvmStatic
    fun loadIcon(context: Context, groupInfo: PermissionGroupInfo?): Drawable? =
        groupInfo?.loadIcon(context.packageManager)
}
