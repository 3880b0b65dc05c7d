package com.hihonor.quickengine

import android.graphics.drawable.Drawable

/**
 * A row of the quick app manage page: the app header (type 3: name, icon, version, data and
 * cache size), a section text (type 1), a link row (type 2: title and icon) or the evoke setting
 * (type 5: the selected option). groupId tells the section.
 */
class ManagerListItem {
    var type: Int = 0
    var groupId: Int = -1
    var title: String? = null
    var icon: Drawable? = null
    var description: String? = null
    var appName: String? = null
    var iconUrl: String? = null
    var version: String? = null
    var cacheSize: String? = null
    var dataSize: String? = null
    var placeholder: Drawable? = null
    var evokeIndex: Int = 0

    /** The app header row. */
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

    /** A text row of the section groupId. */
    constructor(description: String?, groupId: Int, type: Int) {
        this.description = description
        this.title = description
        this.groupId = groupId
        this.type = type
    }

    /** The evoke setting row with the selected option. */
    constructor(evokeIndex: Int, type: Int) {
        this.evokeIndex = evokeIndex
        this.type = type
    }
}
