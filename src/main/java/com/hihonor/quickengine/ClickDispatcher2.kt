package com.hihonor.quickengine

import android.view.View
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import org.brivirel.honorcard.widgets.picker.TimePicker

// Routes a click to the handler selected by caseIndex.
internal class ClickDispatcher2(private val target: Any, private val caseIndex: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Each index requires the matching target type or the cast throws; every index other than
        // 5 and 6 is treated as the TimePicker case.
        when (caseIndex) {
            5 -> {
                val activity = target as BaseToolbarActivity
                // The enter and exit calls wrap the handler body so the click is timed as one
                // action.
                NBSActionInstrumentation.onClickEventEnter(view)
                // This skips a second finish() when the activity is already closing.
                if (!activity.isFinishing) {
                    activity.finish()
                }
                NBSActionInstrumentation.onClickEventExit()
            }
            6 -> {
                val button = target as com.hihonor.uikit.phone.hwradiobutton.widget.HwRadioButton
                NBSActionInstrumentation.onClickEventEnter(view)
                button.isChecked = true
                NBSActionInstrumentation.onClickEventExit()
            }
            else -> {
                val picker = target as TimePicker
                NBSActionInstrumentation.onClickEventEnter(view)
                picker.showPicker()
                NBSActionInstrumentation.onClickEventExit()
            }
        }
    }
}
