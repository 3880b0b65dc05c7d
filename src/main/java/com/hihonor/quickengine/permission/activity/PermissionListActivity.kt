/*
 * Hosts a pager with two sub-tabs, card permissions first and app permissions second, and adds a
 * settings menu item when the enableLaunchManagement config allows it. setupTabs builds the pager
 * adapter from the pager and tab views, then passes each fragment to addSubTab, which registers a
 * page entry with both the adapter and the tab widget. loadConfig stores the flag that
 * onCreateOptionsMenu reads, and a new intent returns to the first tab. Back presses and
 * finishActivity close the screen with a custom transition, and the lifecycle and input overrides
 * wrap their super calls in NBS instrumentation calls.
 */
package com.hihonor.quickengine.permission.activity

import android.content.Intent
import android.os.Bundle
import android.view.KeyEvent
import android.view.Menu
import android.view.MenuItem
import android.view.MotionEvent

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

import com.hihonor.quickengine.AppPermissionFragment
import com.hihonor.quickengine.BaseActivity
import com.hihonor.quickengine.HwSubTabPagerAdapter
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.OSUtils
import com.hihonor.quickengine.R
import com.hihonor.quickengine.SubTabItem
import com.hihonor.quickengine.configcenter.ConfigCenter
import com.hihonor.quickengine.permission.fragment.CardPermissionFragmentV2
import com.hihonor.quickengine.settings.activity.SettingActivity
import com.hihonor.uikit.phone.hwsubtab.widget.HwSubTabWidget
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented

import org.brivirel.honorcard.common.utils.CardEnvironmentUtils

@NBSInstrumented
class PermissionListActivity :
    BaseActivity() {
    /**
     * Null until setupTabs runs; while it is null, addSubTab does nothing and onNewIntent sees
     * zero pages.
     */
    private var pagerAdapter: HwSubTabPagerAdapter? = null

    /**
     * Holds the tab fragments in tab order: index 0 is the card permission fragment and index 1 is
     * the app permission fragment.
     */
    private val fragments: ArrayList<Fragment> = ArrayList()

    /**
     * Starts true, so the menu is inflated even if loadConfig has not yet read the config.
     */
    private var launchManagementEnabled: Boolean = true

    override val isCustomTitleEnabled: Boolean
        get() {
            return true
        }

    override val layoutId: Int
        get() {
            return 2131492907
        }

    override val titleText: String
        get() {
            return getString(2131820757)
        }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        // Only the first back event is handled here; auto-repeated events (repeatCount above 0)
        // fall through to the base class.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            finishActivity()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // A null adapter counts as zero pages, and then the current tab is left unchanged.
        val count = pagerAdapter?.count ?: 0
        if (count > 0) {
            val viewPager = findViewById<ViewPager>(R.id.vp_permission)
            viewPager?.setCurrentItem(0)
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        NBSActionInstrumentation.onOptionsItemSelectedEnter(item)
        if (item.itemId == R.id.action_settings) {
            val i = Intent(this, SettingActivity::class.java)
            try {
                startActivity(i)
            } catch (e: Exception) {
                Logger3.error("SettingActivity", "start Activity failed")
            }

            // The instrumentation exit call is made on both return paths, so every enter call is
            // paired.
            NBSActionInstrumentation.onOptionsItemSelectedExit()
            return true
        }

        val onOptionsItemSelected = super.onOptionsItemSelected(item)
        NBSActionInstrumentation.onOptionsItemSelectedExit()
        return onOptionsItemSelected
    }

    override fun loadConfig() {
        CardEnvironmentUtils.init(this)
        val focusable = ConfigCenter.getConfigByKey(this, "enableLaunchManagement", Boolean::class.java, true)
        // A null config value falls back to true, which matches the default passed in.
        launchManagementEnabled = focusable ?: true
    }

    override fun setupTabs() {
        applyColor(getColor(android.R.color.transparent))
        // The adapter must exist before the addSubTab calls below, because addSubTab skips all
        // work while pagerAdapter is null.
        pagerAdapter = HwSubTabPagerAdapter(
            this,
            findViewById(R.id.vp_permission),
            findViewById(R.id.tab_permission)
        )
        fragments.add(CardPermissionFragmentV2())
        fragments.add(AppPermissionFragment())
        var subTabName = ""
        subTabName = getString(2131821212)
        // The first tab is added as selected and the second is not, so the card permission page
        // shows first.
        addSubTab(subTabName, true, fragments[0])
        var appPermissionTabName = ""
        appPermissionTabName = getString(2131821211)
        addSubTab(appPermissionTabName, false, fragments[1])
    }

    override fun onCreateOptionsMenu(menu: Menu?): Boolean {
        // When the flag is false, the base class decides the menu and the settings item is not
        // inflated here.
        if (launchManagementEnabled) {
            menuInflater.inflate(2131558400, menu)
            return true
        }
        return super.onCreateOptionsMenu(menu)
    }

    /**
     * 添加由指定 Fragment 承载的子页签
     */
    protected fun addSubTab(name: String, isSelected: Boolean, fragment: Fragment?) {
        pagerAdapter?.let {
            val tabWidget = findViewById<HwSubTabWidget>(R.id.tab_permission)
            val defSubTab = SubTabItem(tabWidget, name)
            // A null fragment only logs a warning; no tab is added and the adapter is not
            // notified.
            if (fragment == null) {
                android.util.Log.w("HwSubTabPagerAdapter",
                    "Parameter subTab and fragment of method " + "add SubTab should not be null.")
            } else {
                // Arguments are cleared only for a fragment that is neither added nor detached, so
                // a fragment already in use keeps its arguments.
                if (!fragment.isAdded && !fragment.isDetached) {
                    fragment.arguments = null
                }
                val entry: HwSubTabPagerAdapter.FragmentEntry = HwSubTabPagerAdapter.FragmentEntry(fragment)
                defSubTab.setPageEntry(entry)
                it.entries.add(entry)
                it.tabWidget.addSubTab(
                    defSubTab,
                    isSelected
                )
                // Runs after the entry is in both the adapter list and the tab widget, so the
                // pager sees the new page count.
                it.notifyDataSetChanged()
            }

        }
    }

    override fun dispatchTouchEvent(event: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event)
        return super.dispatchTouchEvent(event)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each lifecycle override brackets its super call with matching begin and end
        // instrumentation calls.
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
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

    override fun finishActivity() {
        super.finishActivity()
        OSUtils.isMagicEarlyThan62()
        // Called after super.finishActivity, so these enter and exit animations replace the
        // default finish transition.
        overridePendingTransition(34209804, 34209806)
    }

    companion object
}
