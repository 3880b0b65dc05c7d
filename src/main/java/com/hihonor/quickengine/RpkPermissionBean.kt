/*
 * All four fields are nullable, so an empty instance is valid.
 */
package com.hihonor.quickengine

import android.net.Uri

/**
 * 权限名称，图标Uri，rpk应用的包名，本地图标Uri
 */
data class RpkPermissionBean(
    val name:String?,
    val iconUri: Uri?,
    val pkg: String?,
    val localIconUri: Uri?
) {
    constructor() : this(null, null, null, null)
}
