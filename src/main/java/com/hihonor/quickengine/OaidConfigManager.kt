package com.hihonor.quickengine

/**
 * Tells whether a package is on one of the OAID white lists stored in the app's database. Without
 * an application context no package is on a list.
 */
object OaidConfigManager {
    @JvmStatic
    fun isInWhiteList(pkg: String?): Boolean {
        val context = GlobalContextHolder.appContext ?: return false
        if (pkg.isNullOrEmpty()) {
            return false
        }
        val inList = DatabaseHolder.getDatabase(context).getOaidWhiteListDao().findByPackageName(pkg) != null
        Logger3.debug("OaidConfigManager", "isInWhiteList($pkg): $inList")
        return inList
    }

    /** Whether the package is on the white list of the double-list (DL) OAID. */
    @JvmStatic
    fun isInDLWhiteList(pkg: String?): Boolean {
        val context = GlobalContextHolder.appContext ?: return false
        if (pkg.isNullOrEmpty()) {
            return false
        }
        val inList = DatabaseHolder.getDatabase(context).getDLOaidWhiteListDao().findByPackageName(pkg) != null
        Logger3.debug("OaidConfigManager", "isInDLWhiteList($pkg): $inList")
        return inList
    }
}
