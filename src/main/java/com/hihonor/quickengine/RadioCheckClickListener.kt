/*
 * Checks its radio button on click, bracketing the change between the instrumentation's enter and
 * exit calls.
 */
package com.hihonor.quickengine

import android.view.View
import com.hihonor.uikit.phone.hwradiobutton.widget.HwRadioButton
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation

class RadioCheckClickListener(private val radioButton: HwRadioButton, private val index: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        // index 0: forbid button of the geolocation page, otherwise the granted button of the permission page
        when (index) {
            0 -> {
                // Enter must come before the change and exit after it, so the click is attributed
                // to this view.
                NBSActionInstrumentation.onClickEventEnter(view)
                // Assigning true only ever checks the button, so clicking an already checked
                // button leaves it checked.
                radioButton.isChecked = true
                NBSActionInstrumentation.onClickEventExit()
            }
            else -> {
                NBSActionInstrumentation.onClickEventEnter(view)
                radioButton.isChecked = true
                NBSActionInstrumentation.onClickEventExit()
            }
        }
    }
}
