/*
 * When run, kind 0 sets a RecyclerView's bottom padding to value and keeps the other three sides.
 * Any other kind sets a RefreshExtensionView's maximum drag size; the target must match the kind.
 */
package com.hihonor.quickengine

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import org.brivirel.honorcard.widgets.refresh.RefreshExtensionView

class ViewAdjustRunnable(
    private val target: ViewGroup,
    private val value: Int,
    private val kind: Int
) : Runnable {

    override fun run() {
        when (kind) {
            0 -> (target as RecyclerView).let { rv ->
                rv.setPadding(rv.paddingLeft, rv.paddingTop, rv.paddingRight, value)
            }
            else -> (target as RefreshExtensionView).setMaxDragSize(value)
        }
    }
}
