package com.hihonor.quickengine

import android.content.Context
import android.content.pm.PackageManager

/**
 * The permission modes stored for cards and apps (see PermissionProvider for the modes), read and
 * written through PermissionDao with the application's context. Without a context every
 * permission reads as 1 (not decided) and nothing is stored.
 */
class PermissionLabelHolder private constructor() {

    /** Grants permissions to a package, storing them as allowed. */
    fun interface GrantHandler {
        fun grant(pkg: String?, permissions: Array<String>)
    }

    /** The packages that have stored permission modes. */
    inner class PackageRegistry {
        fun getPackageNames(): MutableList<String> {
            val names = ArrayList<String>()
            val context = appContext() ?: return names
            val cursor = context.contentResolver.query(
                PermissionProvider.getUri(context), arrayOf("appId"), null, null, null
            ) ?: return names
            cursor.use {
                while (it.moveToNext()) {
                    val name = it.getString(0)
                    if (!name.isNullOrEmpty() && !names.contains(name)) {
                        names.add(name)
                    }
                }
            }
            return names
        }
    }

    val packageRegistry = PackageRegistry()

    val grantHandler: GrantHandler? = GrantHandler { pkg, permissions ->
        val context = appContext()
        if (context != null && !pkg.isNullOrEmpty()) {
            PermissionDao.updatePermissions(context, pkg, permissions, PermissionProvider.MODE_ALLOWED)
        }
    }

    /** The stored mode of the permission for the package; 1 when none is stored. */
    fun queryMode(pkg: String?, permission: String?): Int {
        val context = appContext() ?: return 1
        if (permission == null) {
            return 1
        }
        return PermissionDao.queryPermissionModes(context, pkg, arrayOf(permission))[0]
    }

    fun checkPermission(pkg: String?, permission: String?): Int = queryMode(pkg, permission)

    fun getPermissionMode(pkg: String?, permission: String?): Int = queryMode(pkg, permission)

    /** Every stored permission of the package with its mode. */
    fun getPermissionMap(pkg: String?): Map<String, Int> {
        val context = appContext() ?: return emptyMap()
        return PermissionDao.queryPermissions(context, pkg)
    }

    /** The app-side context, or in the card process (where the card Runtime holds it) that one. */
    private fun appContext(): Context? =
        GlobalContextHolder.appContext ?: org.brivirel.honorcard.runtime.Runtime.getInstance().context

    companion object {
        @JvmField
        val instance = PermissionLabelHolder()

        @JvmStatic
        fun getMode(pkg: String?, permission: String?): Int = instance.queryMode(pkg, permission)

        /** The label the system gives the permission, or the permission's name when it has none. */
        @JvmStatic
        fun getPermissionLabel(context: Context, permission: String): String {
            return try {
                val pm = context.packageManager
                pm.getPermissionInfo(permission, 0).loadLabel(pm).toString()
            } catch (e: PackageManager.NameNotFoundException) {
                permission
            }
        }
    }
}
