/*
 * Lists navigation modes, each carrying a fixed integer value from 0 to 2.
 */
package com.hihonor.quickengine.common.utils

enum class NavMode(val value: Int) {
    HN_NAV_MODE_THREE_BUTTON(0),
    HN_NAV_MODE_GESTURE(1),
    HN_NAV_MODE_GESTURE_TIP(2),
}
