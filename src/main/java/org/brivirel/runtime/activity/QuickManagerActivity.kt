/*
 * Shows the settings page of one quick app, whose package arrives in the "package" intent extra.
 * The page is a vertical list driven by QuickManagerAdapter, plus dialogs for deleting data and
 * choosing the evoke setting. The adapter calls back into the activity through EvokeListener for
 * each row click. The activity then opens the permission page, shows a confirm dialog, or clears
 * the cache on the io executor, recounts storage and hands the result to the ui executor. A
 * fold-state snapshot taken in initView lets onConfigurationChanged rebuild any showing dialog
 * when the screen folds or unfolds, and the lifecycle and input overrides wrap their superclass
 * calls in instrumentation hooks.
 */
package org.brivirel.runtime.activity

import android.content.DialogInterface
import android.content.res.Configuration
import android.os.Bundle
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.hihonor.quickengine.BaseActivity
import com.hihonor.quickengine.CloseUtils
import com.hihonor.quickengine.DialogClickListener4
import com.hihonor.quickengine.ExecutorHolder2
import com.hihonor.quickengine.FlagLogger
import com.hihonor.quickengine.HapApplicationContext
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.ManagerListItem
import com.hihonor.quickengine.MultiTaskRunnable
import com.hihonor.quickengine.NavigationBarAdaptUtil
import com.hihonor.quickengine.NavigationBarInsetsListener
import com.hihonor.quickengine.PermissionDialog
import com.hihonor.quickengine.QuickManagerAdapter
import com.hihonor.quickengine.StringLogUtils
import com.hihonor.quickengine.TaskRunnable6
import com.hihonor.quickengine.common.utils.isFoldDeviceEnabled
import com.hihonor.quickengine.common.utils.isFoldScreenExpanded
import com.hihonor.quickengine.permission.activity.AppPermissionManageActivity
import com.hihonor.uikit.phone.hwrecyclerview.widget.HwRecyclerView
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import org.brivirel.runtime.R

/**
 * Implements both the view click listener, which finishes on the navigation icon, and the
 * adapter's row listener.
 */
@NBSInstrumented
class QuickManagerActivity : BaseActivity(), View.OnClickListener, QuickManagerAdapter.EvokeListener {
    /**
     * Built in initData from appInfo. queryStorageData dereferences it with !!, so it must be set
     * before any storage query.
     */
    var storageManager: HapApplicationContext? = null
    /** The package of the quick app that this page manages, from the "package" extra. */
    var appInfo: String? = null
    /**
     * Created in initView. Null-safe uses elsewhere make clicks and configuration changes do
     * nothing before then.
     */
    var permissionAdapter: QuickManagerAdapter? = null
    /**
     * Holds only the latest delete dialog, so a fold change can tell whether it is showing and
     * rebuild it.
     */
    private var deleteDialog: PermissionDialog? = null
    /**
     * The fold state last seen: set in initView, and changed in onConfigurationChanged only when
     * it differs.
     */
    private var isFolded = false

    override val layoutId: Int
        get() = R.layout.activity_quick_manager

    override val pageTitle: String
        get() = getString(R.string.menubar_dlg_setting)

    override fun readIntentExtras() {
        super.readIntentExtras()
        // Null when the extra is absent. The null is then passed unchanged to
        // HapApplicationContext, the adapter and the permission page.
        appInfo = intent.getStringExtra("package")
    }

    override fun initData() {
        super.initData()
        // Needs appInfo already read by readIntentExtras.
        storageManager = HapApplicationContext(this, appInfo)
    }

    override fun initView() {
        val recyclerView = requireViewById<HwRecyclerView>(R.id.permission_recyclerview)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = linearLayoutManager
        // The adapter gets the activity twice, as its context and as its EvokeListener.
        permissionAdapter = QuickManagerAdapter(this, appInfo, this)
        recyclerView.adapter = permissionAdapter
        val navigationBar = NavigationBarAdaptUtil.getGestureNavigation(this)
        StringLogUtils.logInt("adaptImmersiveBarBottomHeight gestureNavigation:", navigationBar, "NavigationBarAdaptUtil")
        // Only navigation modes 0 and 1 get the insets listener; any other value skips it.
        if (navigationBar == 0 || navigationBar == 1) {
            // Any Throwable from installing the listener is logged and swallowed, so the rest of
            // initView still runs.
            try {
                window?.run {
                    decorView.setOnApplyWindowInsetsListener(
                        NavigationBarInsetsListener(this, this@QuickManagerActivity, recyclerView)
                    )
                }
            } catch (t: Throwable) {
                Logger3.d("NavigationBarAdaptUtil", "adaptImmersiveBarBottomHeight", t)
            }
        }
        // This snapshot is what onConfigurationChanged compares against.
        isFolded = isFoldScreenExpanded
    }

    fun showDeleteDataDialog() {
        // Each call builds a new dialog and replaces the stored reference; an earlier dialog is
        // not dismissed here.
        deleteDialog = PermissionDialog(this).also { dialog ->
            dialog.setContentView(R.layout.dialog_delete_data)
            dialog.requireViewById<HwTextView>(R.id.perm_message).text =
                getString(R.string.app_manage_confirm_delete_data)
            dialog.setButton(
                DialogInterface.BUTTON_POSITIVE,
                getString(R.string.common_ok_text),
                DialogClickListener4(this, 1)
            )
            dialog.setButtonBackground(com.hihonor.uikit.hwbutton.R.drawable.hwbutton_default_large_magic)
            dialog.setButtonTextColor(
                DialogInterface.BUTTON_POSITIVE,
                getColor(com.hihonor.uikit.hwresources.R.color.magic_functional_red)
            )
            dialog.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                getString(R.string.common_cancel_text),
                null
            )
            // Turns off cancelling, which leaves the buttons as the way to close the dialog.
            dialog.setCancelable(false)
            dialog.show()
        }
    }

    /**
     * Runs on whichever thread calls it; from clearCacheClick that is the io executor. Both sizes
     * are measured and formatted there, and only the hand-off to TaskRunnable6 goes to the ui
     * executor.
     */
    fun queryStorageData() {
        val manager = storageManager!!
        // The data size goes through the shared HapApplicationContext instance with this page's
        // context and package, while the cache size comes from this page's own instance.
        val dataSize = CloseUtils.formatDataSize(
            HapApplicationContext.getInstance().getDataSize(manager.context, manager.appInfo)
        )
        val cacheSize = CloseUtils.formatDataSize(storageManager!!.getCacheSize())
        Logger3.e("QE.QuickManagerActivity", "queryStorageData dataSize is $dataSize,cacheSize is $cacheSize")
        ExecutorHolder2.ui.executor.execute(TaskRunnable6(4, this, dataSize, cacheSize))
    }

    /** The evoke setting shown on the page; 0 when the page has no evoke row yet. */
    private fun currentEvokeIndex(): Int =
        permissionAdapter?.items?.firstOrNull { it.type == 5 }?.evokeIndex ?: 0

    /**
     * The evoke dialog opens preselected with the current row's index, or 0 when no item of type 5
     * exists.
     */
    override fun evokeSettingsClick() {
        permissionAdapter?.showEvokeDialog(currentEvokeIndex())
    }

    override fun deleteDataClick(item: ManagerListItem) {
        showDeleteDataDialog()
    }

    /** The cache is removed off the main thread, then the sizes shown are counted again. */
    override fun clearCacheClick(item: ManagerListItem) {
        // Deletion and recount run in one task, so the sizes are read only after deletion
        // finishes. The Boolean from deleteRecursively is ignored.
        ExecutorHolder2.io.executor.execute {
            storageManager?.cacheDir?.deleteRecursively()
            queryStorageData()
        }
    }

    /** A permission row opens the page that manages its permissions, with the app's name and icon of the header. */
    override fun itemClick(item: ManagerListItem) {
        // The header is the first item of type 3. If there is none, the name and icon are passed
        // as null.
        val header = permissionAdapter?.items?.firstOrNull { it.type == 3 }
        AppPermissionManageActivity.startPermissionManage(
            this, appInfo, header?.appName, header?.iconUrl, item.permissionType, item.permissionName
        )
    }

    override fun onClick(view: View) {
        NBSActionInstrumentation.onClickEventEnter(view)
        // Only the navigation icon closes the page; any other view just passes through the
        // instrumentation calls.
        if (view.id == com.hihonor.uikit.hwappbarpattern.R.id.hwappbarpattern_navigation_icon) {
            finish()
        }
        NBSActionInstrumentation.onClickEventExit()
    }

    override fun onConfigurationChanged(configuration: Configuration) {
        super.onConfigurationChanged(configuration)

        // Dialogs are rebuilt only on devices with fold support, and only when the expanded state
        // differs from the snapshot. Other configuration changes leave them as they are.
        var isChange4Fold = false
        if (isFoldDeviceEnabled()) {
            val expanded = isFoldScreenExpanded
            if (isFolded != expanded) {
                isChange4Fold = true
                // Updating the snapshot keeps a later change in the same fold state from
                // rebuilding the dialogs again.
                isFolded = expanded
            }
        }
        FlagLogger.logBoolean("onConfigurationChanged isChange4Fold ：", isChange4Fold, "QE.QuickManagerActivity")
        if (isChange4Fold) {
            // A showing evoke dialog is built again for the new screen state.
            permissionAdapter?.let { adapter ->
                if (adapter.dialog?.isShowing == true) {
                    adapter.dismissDialog()
                    // The new dialog starts from the index read back from the list.
                    adapter.showEvokeDialog(currentEvokeIndex())
                }
            }
            // The reference is nulled before rebuilding, and showDeleteDataDialog then stores the
            // new dialog.
            if (deleteDialog != null && deleteDialog!!.isShowing) {
                deleteDialog?.dismiss()
                deleteDialog = null
                showDeleteDataDialog()
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Each lifecycle override places its super call between the instrumentation begin and end
        // hooks.
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        NBSAppInstrumentation.activityCreateEndIns()
    }

    override fun onKeyDown(keyCode: Int, keyEvent: KeyEvent): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, keyEvent)
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        // Queues MultiTaskRunnable on the io executor on every resume, including the first.
        ExecutorHolder2.io.executor.execute(MultiTaskRunnable(this, 21))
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

    override fun dispatchTouchEvent(motionEvent: MotionEvent?): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(motionEvent)
        return super.dispatchTouchEvent(motionEvent)
    }

    companion object {
        const val DEFAULT_VALUE = 0
    }
}
