package com.hihonor.quickengine

import android.content.Context
import android.text.TextUtils

/**
 * Builds the permission rows of an app's permission page: one row per stored permission, with
 * the label and icon of its permission group (or the permission's own label when the group has
 * none).
 */
object PermissionItemLoader {
    private const val GROUP_ROW = 2

    @JvmStatic
    fun loadItems(context: Context, pkg: String?): ArrayList<PermissionGroupItem> {
        val items = ArrayList<PermissionGroupItem>()
        val modes = PermissionDao.queryPermissions(context, pkg)
        for ((permission, mode) in modes) {
            val groupInfo = PermissionInfoUtil.getPermissionGroupInfo(
                context, PermissionInfoUtil.getPermissionGroup(permission)
            )
            var label = PermissionInfoUtil.loadLabel(context, groupInfo)
            if (TextUtils.isEmpty(label)) {
                label = PermissionLabelHolder.getPermissionLabel(context, permission)
            }
            val permissions = arrayListOf(PermissionInfo(mode, permission))
            items.add(PermissionGroupItem(label, permissions, PermissionInfoUtil.loadIcon(context, groupInfo), GROUP_ROW))
        }
        return items
    }
}
