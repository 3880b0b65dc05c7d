package com.hihonor.quickengine

import android.view.View
import com.hihonor.adsdk.base.widget.web.WebPermissionsActivity
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import org.brivirel.honorcard.widgets.picker.TimePicker

// Routes a click to the handler selected by caseIndex.
internal class ClickDispatcher2(private val target: Any, private val caseIndex: Int) : View.OnClickListener {

    override fun onClick(view: View?) {
        // Each index requires the matching target type or the cast throws; every index outside 0
        // to 6 is treated as the TimePicker case.
        when (caseIndex) {
            0 -> com.hihonor.adsdk.banner.api.f.i(target as com.hihonor.adsdk.banner.api.f, view)
            1 -> WebPermissionsActivity.c(target as WebPermissionsActivity, view)
            2 -> com.hihonor.adsdk.interstitial.g.a.j(target as com.hihonor.adsdk.interstitial.g.a, view)
            3 -> com.hihonor.adsdk.picturetextad.i.d.g(target as com.hihonor.adsdk.picturetextad.i.d, view)
            4 -> com.hihonor.adsdk.picturetextad.i.h.p(target as com.hihonor.adsdk.picturetextad.i.h, view)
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
                picker.o0()
                NBSActionInstrumentation.onClickEventExit()
            }
        }
    }
}
