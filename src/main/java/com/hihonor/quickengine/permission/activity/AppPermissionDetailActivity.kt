/*
 * Supplies the two hooks BasePermissionDetailActivity needs for an app: rows are loaded by
 * PermissionItemLoader for the given package, and opening a row forwards every argument unchanged
 * to AppPermissionManageActivity.startPermissionManage.
 */
package com.hihonor.quickengine.permission.activity

import android.content.Context
import com.hihonor.quickengine.BasePermissionDetailActivity
import com.hihonor.quickengine.PermissionGroupItem
import com.hihonor.quickengine.PermissionInfo
import com.hihonor.quickengine.PermissionItemLoader
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

/**
 * App权限详情页面，展示某个App所申请的权限列表，并对权限进行管理
 */
@NBSInstrumented
class AppPermissionDetailActivity : BasePermissionDetailActivity() {
    /**
     * pkg may be null and is passed through as is.
     */
    override fun loadPermissionItems(pkg: String?): ArrayList<PermissionGroupItem> =
        PermissionItemLoader.loadItems(this, pkg)

    override fun startManageActivity(
        context: Context,
        pkg: String?,
        name: String?,
        iconUrl: String?,
        permissions: ArrayList<PermissionInfo>?,
        permissionName: String?
    ) {
        AppPermissionManageActivity.startPermissionManage(context, pkg, name, iconUrl, permissions, permissionName)
    }

    companion object
}
