/*
 * Pairs an Android Context with a mutable enabled flag that starts false.
 */
package com.hihonor.quickengine

import android.content.Context

class CardContext(val context: Context) {
    var enabled = false
}
