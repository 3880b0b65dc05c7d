package com.hihonor.quickengine

import android.graphics.drawable.Drawable

/**
 * A row of a permission list: a section header, a permission group (its label, icon and the
 * permissions in it) or a switch. type is the row's view type; groupId tells the section.
 */
class PermissionGroupItem {
    var text: String? = null
    var actionText: String? = null
    var type: Int = 0
    var groupId: Int = -1
    var checked: Boolean? = null
    var icon: Drawable? = null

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
        this.groupId = groupId
        this.type = type
    }

    /** A switch row of the section groupId, on when checked. */
    constructor(text: String?, groupId: Int, type: Int, checked: Boolean) : this(text, groupId, type) {
        this.checked = checked
    }
}
