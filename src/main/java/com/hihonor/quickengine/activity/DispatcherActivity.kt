/*
 * Hands its launch intent either to the quick-game handler or to QuickAppLauncher, both on
 * creation and on every new intent. onCreate first applies immersive insets for certain navigation
 * modes, then gives QuickGameUtils.handleViewIntent the first chance at the intent and finishes if
 * it takes it. Otherwise it makes the status bar transparent over a full-screen layout and starts
 * the quick app, finishing on any exception. Pausing, leaving or destroying the activity each
 * dismiss the dialog that ContextHandler keeps for it.
 */
package com.hihonor.quickengine.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager

import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.NavigationBarAdaptUtil
import com.hihonor.quickengine.QuickAppLauncher
import com.hihonor.quickengine.ContextHandler
import com.hihonor.quickengine.ActivityRegistry
import com.hihonor.quickengine.QuickGameUtils
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

@NBSInstrumented
open class DispatcherActivity : Activity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        // 适配虚拟隐藏键，隐藏虚拟按键区域并将应用界面充满手机屏幕
        Logger3.info("NavigationBarAdaptUtil", "adaptNavigationTransparent")
        // Immersive insets are applied only for the values 0 and 1; any other value leaves the
        // window's insets as they are.
        val gestureNavigation = NavigationBarAdaptUtil.getGestureNavigation(this)
        if (gestureNavigation == 0 ||
            gestureNavigation == 1) {
            // 隐藏虚拟按键区域并将应用界面充满手机屏幕
            NavigationBarAdaptUtil.applyImmersiveInsets(this)
        }
        if (QuickGameUtils.handleViewIntent(this, intent)) {
            Logger3.info("DispatcherActivity", "Goto quickgame engine")
            finish()
            // The end call is made before this early return so the instrumentation pair opened
            // above still closes.
            NBSAppInstrumentation.activityCreateEndIns()
            return
        }
        try {
            val window = this.window
            @Suppress("DEPRECATION")
            window.apply {
                // Clearing the translucent flags and drawing the bar backgrounds is needed for
                // statusBarColor to take effect; the layout flags let content extend under the
                // status bar while keeping stable insets.
                clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS or WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION)
                decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE)
                addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
                statusBarColor = Color.TRANSPARENT
            }

            // This runs inside the try, so an exception from either the window setup or the launch
            // finishes the activity.
            QuickAppLauncher.startQuickApp(this@DispatcherActivity, intent)
        } catch (e: Exception) {
            Logger3.error("DispatcherActivity", "Error of start quick app.")
            finish()
        }

        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        // Replacing the stored intent makes later getIntent calls, and the check below, see the
        // new intent.
        this.intent = intent
        // This activity is dropped from ActivityRegistry before the new intent is handled and is
        // not re-added in this method.
        ActivityRegistry.activities.remove(this)
        if (QuickGameUtils.handleViewIntent(this, this.intent)) {
            Logger3.info("DispatcherActivity", "Goto quickgame engine")
            finish()
            return
        }
        try {
            // Unlike onCreate, no window setup is redone here; the window keeps the flags set at
            // creation.
            QuickAppLauncher.startQuickApp(this, intent)
        } catch (e: Exception) {
            Logger3.error("DispatcherActivity", "Error of start quick app.")
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // The same dismissal also runs from onPause and onUserLeaveHint, so it happens at
        // whichever comes first and is repeated by the later calls.
        ContextHandler.SingletonHolder.instance.dismissDialog(this)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }
    
    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }
    
    override fun onKeyDown(keyCode: Int, keyEvent: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, keyEvent)
    }
    
    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        NBSAppInstrumentation.activityResumeEndIns()
    }
    
    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }
    
    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    override fun onPause() {
        super.onPause()
        ContextHandler.SingletonHolder.instance.dismissDialog(this)
    }

    override fun onUserLeaveHint() {
        super.onUserLeaveHint()
        ContextHandler.SingletonHolder.instance.dismissDialog(this)
    }
}
