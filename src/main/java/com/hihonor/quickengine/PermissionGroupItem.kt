package com.hihonor.quickengine

import android.graphics.drawable.Drawable

/**
 * A row of a permission list or of the quick app manage page: a section header, a permission
 * group (its label, icon and the permissions in it), a switch, the app header (type 3: name, icon,
 * version, data and cache size) or the evoke setting (type 5: the selected option). type is the
 * row's view type; groupId tells the section.
 */
class PermissionGroupItem {
    var text: String? = null
    var actionText: String? = null
    var type: Int = 0
    var groupId: Int = -1
    var checked: Boolean? = null
    var icon: Drawable? = null
    /** The row's title: its text. */
    val title: String? get() = text
    var description: String? = null
    var appName: String? = null
    var iconUrl: String? = null
    var version: String? = null
    var cacheSize: String? = null
    var dataSize: String? = null
    var placeholder: Drawable? = null
    var evokeIndex: Int = 0

    /** The permissions of the group, handed on when the row is clicked. */
    var permissionType: ArrayList<PermissionInfo>? = null

    /** The group's label, handed on when the row is clicked. */
    var permissionName: String? = null

    /** A permission group row. */
    constructor(label: String?, permissions: ArrayList<PermissionInfo>?, icon: Drawable?, type: Int) {
        this.text = label
        this.actionText = label
        this.permissionName = label
        this.permissionType = permissions
        this.icon = icon
        this.type = type
    }

    /** A header or text row of the section groupId. */
    constructor(text: String?, groupId: Int, type: Int) {
        this.text = text
        this.description = text
        this.groupId = groupId
        this.type = type
    }

    /** A switch row of the section groupId, on when checked. */
    constructor(text: String?, groupId: Int, type: Int, checked: Boolean) : this(text, groupId, type) {
        this.checked = checked
    }

    /** The app header row of the manage page. */
    constructor(
        appName: String?, iconUrl: String?, version: String?, cacheSize: String?, dataSize: String?,
        type: Int, placeholder: Drawable?
    ) {
        this.appName = appName
        this.iconUrl = iconUrl
        this.version = version
        this.cacheSize = cacheSize
        this.dataSize = dataSize
        this.type = type
        this.placeholder = placeholder
    }

    /** The evoke setting row of the manage page with the selected option. */
    constructor(evokeIndex: Int, type: Int) {
        this.evokeIndex = evokeIndex
        this.type = type
    }
}
