/*
 * Shows the three launch-mode options as a selectable card list and saves the user's choice. The
 * current mode is read from LaunchStateResolver when the adapter is built. Each click rewrites the
 * selection flags, stores the chosen id and redraws the list. The other overrides only wrap
 * superclass calls with NBS instrumentation.
 */
package com.hihonor.quickengine.settings.activity

import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import com.hihonor.quickengine.BaseSettingActivity
import com.hihonor.quickengine.LaunchStateAdapter
import com.hihonor.quickengine.LaunchStateOptionOne
import com.hihonor.quickengine.LaunchStateOptionThree
import com.hihonor.quickengine.LaunchStateOptionTwo
import com.hihonor.quickengine.LaunchStateResolver
import com.hihonor.quickengine.R
import com.hihonor.uikit.hwrecyclerview.card.adapter.HnAbsCardAdapter
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
class SettingLaunchManageActivity : BaseSettingActivity() {
    override fun getHnAdapter(): HnAbsCardAdapter {
        // The isSelected flags are reset from the stored mode each time the adapter is built, so
        // the stored mode decides the initial check. If the mode equals no option id, no option
        // starts out selected.
        val launchMode = LaunchStateResolver.getLaunchMode(this)
        val launchStates = listOf(LaunchStateOptionOne, LaunchStateOptionTwo, LaunchStateOptionThree)
        // 求开始时选择项
        launchStates.forEach {
            it.isSelected = it.id == launchMode
        }
        // On a click, the option whose id equals the clicked id is marked and every other option
        // is cleared, then the mode is saved. notifyDataSetChanged then rebinds the rows; without
        // it the list would keep showing the previous selection.
        return LaunchStateAdapter(this, launchStates) { adapter, id ->
            launchStates.forEach {
                it.isSelected = it.id == id
            }
            // 设置对id的映射
            LaunchStateResolver.updateLaunchMode(this@SettingLaunchManageActivity, id)
            adapter.notifyDataSetChanged()
        }
    }

    override fun getPageTitle(): String = this.getString(R.string.quick_app_launch_management)

    /**
     * As on the settings page, begin and end instrumentation calls bracket each superclass
     * lifecycle call. The exception is onStop, which makes one call before super.onStop.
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

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    /**
     * Key and touch events are reported to instrumentation first, and the superclass result is
     * returned unchanged.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }
}
