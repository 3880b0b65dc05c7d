/*
 * A time-input edit text that turns off the context menu, text-action items, suggestions and
 * action modes. It also forces the caret back to the end whenever a touch ends or the selection
 * moves.
 */
package com.hihonor.uikit.hwtimepicker.widget

import android.content.Context
import android.util.AttributeSet
import android.view.ActionMode
import android.view.ContextMenu
import android.view.MotionEvent
import com.hihonor.uikit.hwedittext.widget.HwEditText

class InputTimerEditText(context: Context, attrs: AttributeSet?) : HwEditText(context, attrs) {
    override fun onCreateContextMenu(menu: ContextMenu) {
    }

    /**
     * Reports every item id as handled without calling super, so cut, copy and paste requests do
     * nothing.
     */
    override fun onTextContextMenuItem(id: Int): Boolean {
        return true
    }

    override fun isSuggestionsEnabled(): Boolean {
        return false
    }

    /**
     * Returning null means no selection or insertion action mode is started.
     */
    override fun startActionMode(callback: ActionMode.Callback): ActionMode? {
        return null
    }

    // 手指抬起时将光标移到文本末尾
    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.actionMasked and MotionEvent.ACTION_MASK == MotionEvent.ACTION_UP) {
                setSelection(text?.length ?: 0)
        }
        return super.onTouchEvent(event)
    }

    // 光标始终保持在文本末尾
    override fun onSelectionChanged(selStart: Int, selEnd: Int) {
        super.onSelectionChanged(selStart, selEnd)
        val length = text?.length ?: 0
        // A caret or selection anywhere else, e.g. selStart 0 with length 4, collapses to 4; the
        // callback from setSelection(length) then passes this check, so it does not recurse.
        if (selStart != length || selEnd != length) {
            setSelection(length)
        }
    }
}
