package com.hihonor.quickengine

/** A row of the quick app manage page: the manage page's name for the rows that its adapter holds. */
typealias ManagerListItem = PermissionGroupItem
