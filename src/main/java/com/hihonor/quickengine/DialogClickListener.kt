/*
 * Wraps a lambda as a dialog click listener and drops the clicked-button index.
 */
package com.hihonor.quickengine

import android.content.DialogInterface

internal class DialogClickListener(private val callback: (DialogInterface) -> Unit) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface, which: Int) {
        callback(dialog)
    }
}
