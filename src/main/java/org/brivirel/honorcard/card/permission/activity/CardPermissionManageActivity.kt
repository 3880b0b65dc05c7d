/*
 * Shows a settings screen where the user chooses whether a card package may use one permission,
 * through an allow and a forbid radio button. launch starts it with the package, the permission
 * and its display name as extras. initData reads them, rebuilds PermissionManager's shared
 * blacklist for location and media or storage reads, and closes the screen at once for any
 * permission outside that list. onCheckedChanged records the choice in selectedPermissionMode.
 * onResume queues task 14 once per instance, and every onPause queues task 13, both on the work
 * executor.
 */
package org.brivirel.honorcard.card.permission.activity

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import androidx.core.content.ContextCompat
import com.hihonor.quickengine.AppExecutors
import com.hihonor.quickengine.BaseActivity
import com.hihonor.quickengine.PermissionProvider
import com.hihonor.quickengine.PermissionManager
import com.hihonor.quickengine.TaskRunnable
import com.hihonor.quickengine.TaskRunnable3
import com.hihonor.uikit.phone.hwradiobutton.widget.HwRadioButton
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import org.brivirel.honorcard.common.utils.CardEnvironmentUtils
import org.brivirel.honorcard.runtime.ProviderManager
import org.brivirel.honorcard.runtime.R

@NBSInstrumented
class CardPermissionManageActivity : BaseActivity(), CompoundButton.OnCheckedChangeListener {
    /**
     * Exposed as a plain Java field, so code outside Kotlin can read it directly. It holds the
     * card package from the launch intent.
     */
    @JvmField
    var packageName: String? = null
    /**
     * launch does not put the name or icon extras, so these stay null when the screen is started
     * through launch.
     */
    var appName: String? = null
    var iconUrl: String? = null
    var permission: String? = null
    var permissionName: String? = null
    var permissionProvider: PermissionProvider? = null
    /**
     * Keeps the onResume load to one run per instance, even though onResume repeats.
     */
    var loadStarted: Boolean = false
    var initialMode: Int = 1
    /**
     * Starts at 1, a value neither radio button produces. It changes only when a button becomes
     * checked.
     */
    var selectedPermissionMode: Int = 1

    override val showHeader: Boolean
        get() = true

    override val layoutId: Int
        get() = R.layout.card_activity_permission_manage

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun initData() {
        CardEnvironmentUtils.init(this)

        packageName = intent.getStringExtra(PACKAGE)
        appName = intent.getStringExtra(NAME)
        iconUrl = intent.getStringExtra(ICON_URL)
        permission = intent.getStringExtra(PERMISSION)
        permissionName = intent.getStringExtra(PERMISSION_NAME)
        permissionProvider = ProviderManager.getDefault().getProvider("permission")
        // The blacklist is a shared set that is cleared and refilled on each call. On API 33 and
        // up it holds location plus the three media read permissions; below that, location plus
        // READ_EXTERNAL_STORAGE.
        val blackList = PermissionManager.getInstance().blackList
        blackList.clear()
        blackList.add(Manifest.permission.ACCESS_FINE_LOCATION)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            blackList.add(Manifest.permission.READ_MEDIA_IMAGES)
            blackList.add(Manifest.permission.READ_MEDIA_VIDEO)
            blackList.add(Manifest.permission.READ_MEDIA_AUDIO)
        } else {
            blackList.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        //不处于黑名单中 取消展示权限详情界面
        if (!blackList.contains(permission)) {
            finish()
            return
        }
    }

    override fun initView() {
        applyColor(getColor(android.R.color.transparent))
        // Both radio buttons get their labels and register this activity as their listener. The
        // sub-header title is built from permissionName.
        findViewById<HwRadioButton>(R.id.rb_permission_granted)?.run {
            text = getString(R.string.card_permission_manage_visit_1)
        }
        findViewById<HwRadioButton>(R.id.rb_permission_forbid)?.run {
            text = getString(R.string.card_permission_manage_visit_2)
        }
        findViewById<HwRadioButton>(R.id.rb_permission_granted)?.setOnCheckedChangeListener(this)
        findViewById<HwRadioButton>(R.id.rb_permission_forbid)?.setOnCheckedChangeListener(this)
        findViewById<View>(R.id.include_sub_header_title)?.run {
            findViewById<HwTextView>(com.hihonor.uikit.phone.hwsubheader.R.id.hwsubheader_title_left)?.text =
                getString(R.string.card_permission_manage_visit_text, permissionName)
            setBackgroundColor(ContextCompat.getColor(context, android.R.color.transparent))
        }
    }

    /**
     * The tips text names the permission being managed.
     */
    override fun getTipsText(): String = getString(R.string.card_permission_manage_tips, permissionName)

    override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // Only the newly checked button counts; the other button's uncheck event is ignored.
        // Choosing allow therefore gives 0, and choosing forbid gives 2.
        if (isChecked) {
            if (R.id.rb_permission_granted == buttonView.id) {
                selectedPermissionMode = 0
            } else if (R.id.rb_permission_forbid == buttonView.id) {
                selectedPermissionMode = 2
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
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
        // Runs only when a permission is known and no load has started yet, and it runs off the
        // main thread.
        if (!loadStarted && !TextUtils.isEmpty(permission)) {
            loadStarted = true
            AppExecutors.Work.executor.execute(TaskRunnable3(this, 14))
        }
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onPause() {
        super.onPause()
        // Queued on every pause, including the pause before the screen finishes.
        AppExecutors.Work.executor.execute(TaskRunnable(this, 13))
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
    }

    companion object {
        private const val PACKAGE = "package"
        private const val NAME = "name"
        private const val ICON_URL = "iconUrl"
        private const val PERMISSION = "permission"
        private const val PERMISSION_NAME = "permissionName"
        /**
         * JvmStatic lets Java call this as a static method. Only the package, permission and
         * permissionName extras are put in the intent.
         */
        @JvmStatic
        fun launch(context: Activity, packageName: String?, permission: String?, permissionName: String?) {
            val intent = Intent(context, CardPermissionManageActivity::class.java)
            intent.putExtra(PACKAGE, packageName)
            intent.putExtra(PERMISSION, permission)
            intent.putExtra(PERMISSION_NAME, permissionName)
            context.startActivity(intent)
        }
    }
}
