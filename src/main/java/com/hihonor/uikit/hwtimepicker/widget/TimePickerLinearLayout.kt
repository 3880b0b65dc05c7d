/*
 * A linear layout that declines to move focus into its children while the focused view in its
 * hierarchy is an InputTimerEditText, so that field keeps focus.
 */
package com.hihonor.uikit.hwtimepicker.widget

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.widget.LinearLayout

class TimePickerLinearLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?)
    : LinearLayout(context, attrs, 0, 0) {

    override fun onRequestFocusInDescendants(direction: Int, previouslyFocusedRect: Rect?): Boolean {
        val focusView = findFocus()
        if (focusView is InputTimerEditText) return false
        return super.onRequestFocusInDescendants(direction, previouslyFocusedRect)
    }
}
