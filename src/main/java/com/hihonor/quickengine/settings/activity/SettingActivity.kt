/*
 * Shows the settings page as a card list with a single entry, which opens the launch-management
 * screen. The lifecycle, key and touch overrides wrap each superclass call with NBS
 * instrumentation calls and add no other behaviour.
 */
package com.hihonor.quickengine.settings.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import com.hihonor.quickengine.BaseSettingActivity
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.R
import com.hihonor.quickengine.SettingsListAdapter
import com.hihonor.uikit.hwrecyclerview.card.adapter.HnAbsCardAdapter
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class SettingActivity : BaseSettingActivity() {

    /**
     * The adapter gets the list of string resource ids and a click callback. The callback compares
     * the clicked id with the one resource id, so any other id does nothing.
     */
    override fun getHnAdapter(): HnAbsCardAdapter =
        SettingsListAdapter(this, listOf(R.string.quick_app_launch_management)) { _, id ->
            if (id == R.string.quick_app_launch_management) {
                // If the activity fails to start, the failure is only logged under the
                // "BaseSettingActivity" tag and the user stays on this page.
                try {
                    startActivity(
                        Intent(this@SettingActivity, SettingLaunchManageActivity::class.java)
                    )
                } catch (e: Exception) {
                    Logger3.error("BaseSettingActivity", "start Activity SettingLaunchManageActivity failed")
                }
            }
        }

    override fun getPageTitle(): String = this.getString(R.string.setting_title)

    companion object {}

    /**
     * The begin call runs before super.onCreate and the end call after it, so the instrumentation
     * brackets the superclass work. onRestart, onStart and onResume follow the same order.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }

    /**
     * Unlike the other lifecycle overrides, onStop makes a single instrumentation call, before
     * super.onStop.
     */
    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }
}
