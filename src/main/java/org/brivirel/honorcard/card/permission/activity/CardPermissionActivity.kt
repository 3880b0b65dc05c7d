/*
 * Runs a transparent screen that checks whether a card package may read images and reports the
 * outcome to whoever sent the request. onCreate and onNewIntent read the card package and the
 * caller's Message from the intent, then build a fresh CardPermissionHelper. onResume drives the
 * decision. A missing package ends with code 1101. A missing runtime grant leads to a system
 * request or a dialog. An existing grant is checked against the card's stored mode and any
 * temporary grant. Every exit goes through finishWithResult, which replies through the caller's
 * replyTo Messenger and finishes; the public flags carry progress across resumes.
 */
package org.brivirel.honorcard.card.permission.activity

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.os.Message
import android.os.RemoteException
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.hihonor.quickengine.AppExecutors
import com.hihonor.quickengine.DialogClickHandler
import com.hihonor.quickengine.DisplaySideModeHelper
import com.hihonor.quickengine.ExceptionLogger
import com.hihonor.quickengine.FlagLogger
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.MiscUtils
import com.hihonor.quickengine.PermissionLabelHolder
import com.hihonor.quickengine.PermissionDialog
import com.hihonor.quickengine.PermissionGuideClickHandler
import com.hihonor.quickengine.PermissionManager
import com.hihonor.quickengine.PermissionRequestRunnable
import com.hihonor.quickengine.PermissionRequester
import com.hihonor.quickengine.PermissionUtil
import com.hihonor.quickengine.RequestResultListener
import com.hihonor.quickengine.logAppendString
import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSAppInstrumentation
import com.networkbench.agent.impl.instrumentation.NBSGestureInstrument
import com.networkbench.agent.impl.instrumentation.NBSInstrumented
import java.util.concurrent.RejectedExecutionException
import org.brivirel.honorcard.bridge.AbstractExtension
import org.brivirel.honorcard.bridge.CardPermissionHelper
import org.brivirel.honorcard.runtime.R

/**
 * 卡片权限管理A类activity
 * 处理权限申请和处理权限弹框引导
 */
@NBSInstrumented
class CardPermissionActivity : Activity() {

    companion object {
        /**
         * Fixed when the class loads. API 33 and up ask for READ_MEDIA_IMAGES, because
         * READ_EXTERNAL_STORAGE no longer covers media reads there. Older devices ask for
         * READ_EXTERNAL_STORAGE.
         */
        val storagePermission = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            Manifest.permission.READ_MEDIA_IMAGES
        } else {
            Manifest.permission.READ_EXTERNAL_STORAGE
        }

        private const val TAG = "CardPermissionActivity"
    }

    /**
     * Package of the card asking for access, read from the "org.brivirel.extra.PACKAGE" extra. If
     * it is null or empty, onResume finishes with code 1101.
     */
    var cardPkg: String? = null

    var permissionHandler: CardPermissionHelper? = null

    /**
     * Caller's request; its replyTo Messenger receives the result. If the request or its replyTo
     * is null, no reply is sent, but the activity still finishes.
     */
    var requestMessage: Message? = null

    /**
     * Set once onResume starts a check. While it is true, later resumes only re-show a hidden
     * dialog and do not start over. onNewIntent clears it.
     */
    var isApplyPermission = false

    /**
     * Handed to PermissionRequestRunnable as userGranted. Only setMaybeChangePermission changes
     * it.
     */
    var maybeChangePermission = false

    /**
     * The one dialog this activity owns. Each show method replaces it, and dismissDialog closes
     * it.
     */
    var dialog: PermissionDialog? = null

    var isFirstLaunch = true

    /**
     * Read on a resume where the grant is still missing: if true, the flow ends with 201 instead
     * of asking again. It is reset there and on any resume that finds the grant.
     */
    var showSystemDialog = false

    /**
     * Title text for the guide dialog. When it is empty, showPermissionManageDialog builds no
     * dialog at all.
     */
    var permissionLabel: String? = null

    /**
     * Read on a resume where the grant exists but the mode is not accepted: if true, the flow ends
     * with 201 and the flag is reset.
     */
    var permissionDialogShown = false

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this)
        super.onCreate(savedInstanceState)
        val params = window.attributes
        // Any failure while adjusting the window is logged and skipped, so initData still runs.
        try {
            // The short-edges cutout mode applies from API 28 (P) up.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                params.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
            // 设置多屏折叠设备的窗口投放模式
            DisplaySideModeHelper.setDisplaySideMode2(window.attributes)
        } catch (e: Throwable) {
            ExceptionLogger.logError(e, StringBuilder("onCreate e is "), TAG)
        }
        // Assigning the attributes back is what makes the window apply the cutout setting.
        window.attributes = params
        initData(intent, "onCreate")
        NBSAppInstrumentation.activityCreateEndIns()
    }

    fun initData(intent: Intent?, from: String?) {
        cardPkg = intent?.getStringExtra("org.brivirel.extra.PACKAGE")
        requestMessage = intent?.getParcelableExtra<Message>("message")
        Logger3.debug(TAG, "initData mCardPkg is " + cardPkg + ", from is " + from)

        // The label comes from the permission's group info. If that gives nothing, the storage
        // title resource is used.
        val group: String? = PermissionUtil.getPermissionGroup(storagePermission)
        var label: String? = PermissionUtil.loadLabel(
            this, PermissionUtil.getPermissionGroupInfo(
                this, group
            )
        )
        if (TextUtils.isEmpty(label)) {
            label = getString(R.string.card_permission_manage_storage_title)
        }
        permissionLabel = label

        // The helper is replaced on every call, so after onNewIntent it carries the new card
        // package rather than the old one.
        if (permissionHandler != null) {
            permissionHandler = null
        }
        permissionHandler = CardPermissionHelper(this, null)
        permissionHandler?.cardPackage = cardPkg
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Clearing these flags makes the next onResume run the full check for the new request
        // instead of only re-showing a dialog.
        isApplyPermission = false
        permissionDialogShown = false
        showSystemDialog = false
        initData(intent, "onNewIntent")
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this)
        super.onStart()
        permissionHandler?.onStart()
        NBSAppInstrumentation.activityStartEndIns()
    }

    override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        permissionHandler?.onResume()
        Logger3.debug(
            TAG,
            "onResume isApplyPermission is " + isApplyPermission + ", dialog is " + dialog?.isShowing
        )
        // A check already started for this request, so returning from a dialog or the settings
        // screen only re-shows a dialog that was hidden. Nothing is shown if the activity is
        // finishing.
        if (isApplyPermission) {
            if (dialog != null && !dialog!!.isShowing && !isFinishing) {
                dialog?.show()
            }
            NBSAppInstrumentation.activityResumeEndIns()
            return
        }

        // A new check starts here, so any leftover dialog is closed first.
        dismissDialog()

        logAppendString(StringBuilder("apply pkg is "), cardPkg.toString(), TAG)
        // Example: an intent without the package extra leaves cardPkg null, so the caller gets
        // resultCode 1101 and the activity finishes.
        if (TextUtils.isEmpty(cardPkg)) {
            finishWithResult(1101, "card pkg is null")
        } else {
            isApplyPermission = true
            val permission = storagePermission
            val hasPermission = PermissionUtil.hasAllPermissions(this, permission)
            FlagLogger.log("ACCESS_READ_EXTERNAL_STORAGE hasPermission is ", hasPermission, TAG)

            if (!hasPermission) {
                if (showSystemDialog) {
                    // 直接退出不需要显示HAP权限管理界面
                    finishWithResult(201, "system permission manage dialog")
                    showSystemDialog = false
                } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                        this, permission
                    )
                ) {
                    showSystemPermissionManageDialog()
                } else {
                    // Otherwise, either on a first request or after a permanent denial, the
                    // request goes through PermissionRequester. RequestResultListener reports the
                    // outcome back to this activity.
                    val helper = permissionHandler
                    Logger3.info(TAG, "requestLocationPermission")
                    val strategy = AbstractExtension.PermissionPromptStrategy.FIRST_TIME
                    PermissionRequester.instance.request(
                        helper,
                        arrayOf(permission),
                        RequestResultListener(this)
                    )
                }
            } else {
                showSystemDialog = false
                // The runtime grant exists, so the card's own mode decides. A temporary grant,
                // mode 0 or mode 3 finishes with 0. For example, mode 2 with permissionDialogShown
                // false goes on to requestLocationPermission4QuickEngine.
                val mode = PermissionLabelHolder.instance.getPermissionMode(cardPkg, permission)
                val isTempGrant = PermissionManager.getInstance().isTempGrant(cardPkg)
                logAppendString(
                    StringBuilder("checkPermissions mode is ")
                        .append(mode)
                        .append(",isTempGrant is ")
                        .append(isTempGrant)
                        .append(",pkg is "),
                    cardPkg.toString(),
                    TAG
                )
                if (isTempGrant || mode == 0 || mode == 3) {
                    finishWithResult(0, "request permission success from apply")
                } else if (permissionDialogShown) {
                    // 是否已经显示过权限管理界面并且手动取消
                    finishWithResult(201, "permission manage dialog")
                    permissionDialogShown = false
                } else {
                    requestLocationPermission4QuickEngine(permissionHandler, maybeChangePermission)
                }
            }
        }
        NBSAppInstrumentation.activityResumeEndIns()
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this)
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns()
    }

    override fun onPause() {
        super.onPause()
        Logger3.debug(TAG, "onPause")
        permissionHandler?.onPause()
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this)
        super.onStop()
        Logger3.debug(TAG, "onStop")
        permissionHandler?.onStop()
    }

    override fun onDestroy() {
        super.onDestroy()
        Logger3.debug(TAG, "onDestroy")
        dismissDialog()
        permissionHandler?.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        // Results reach the helper only when both arrays are non-empty. An empty result, which
        // Android delivers when a request is interrupted, is dropped.
        if (!permissions.isNullOrEmpty() && grantResults.isNotEmpty()) {
            permissionHandler?.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    fun requestLocationPermission4QuickEngine(helper: CardPermissionHelper?, userGranted: Boolean) {
        FlagLogger.log("requestLocationPermission4QuickEngine userGranted is ", userGranted, TAG)
        try {
            // The request runs off the main thread on the shared work executor. If the executor
            // refuses the task, the flow falls back to handlePermissionReject(false).
            AppExecutors.Work.executor.execute(PermissionRequestRunnable(helper, this, userGranted))
        } catch (e: RejectedExecutionException) {
            handlePermissionReject(false)
        }
    }

    /**
     * 当申请权限时被拒绝执行此回调
     *
     * @param dontDisturb       不再提醒 = true
     */
    @Suppress("all")
    fun handlePermissionReject(dontDisturb: Boolean) {
        Logger3.info(
            TAG, "handlePermissionReject dontDisturb is " + dontDisturb + ", SDK_INT is " + Build.VERSION.SDK_INT
        )
        val permission = storagePermission
        // With no rationale due and no grant, the system will not prompt again, so the
        // system-permission dialog is offered. Otherwise dontDisturb chooses the guide dialog, and
        // a plain denial ends with 201.
        val shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(this, permission)
        val hasPermission = ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED

        if (!shouldShow && !hasPermission) {
            showSystemPermissionManageDialog()
        } else if (dontDisturb) {
            showPermissionManageDialog()
        } else {
            finishWithResult(201, "permission reject")
        }
    }

    /**
     * 手动引导打开权限弹框
     */
    fun showPermissionManageDialog() {
        Logger3.info(TAG, "showPermissionManageDialog")
        val listener = PermissionGuideClickHandler(this, 0)
        // With an empty label, dialog becomes null. This method then neither shows anything nor
        // finishes the activity.
        dialog = if (!TextUtils.isEmpty(permissionLabel)) {
            PermissionDialog(this).apply {
                setTitle(getString(R.string.card_permission_manage_dialog_title, permissionLabel))
                titleView.maxLines = 3
                setMessage(R.string.card_permission_read_external_storage_content)
                setButton(
                    DialogInterface.BUTTON_POSITIVE,
                    R.string.card_permission_setting_guide_dialog_ok,
                    listener
                )
                setButton(
                    DialogInterface.BUTTON_NEGATIVE,
                    R.string.card_permission_setting_guide_dialog_cancel,
                    listener
                )
                // Not cancelable, so back presses and outside taps cannot dismiss it. One of the
                // two buttons, both handled by the same listener, must decide.
                setCancelable(false)
            }
        } else {
            null
        }
        // Showing a dialog on a finishing activity can fail with a bad window token, so it is
        // skipped then.
        if (!isFinishing) {
            dialog?.show()
        }
    }

    fun showSystemPermissionManageDialog() {
        Logger3.info(
            TAG, "showSystemPermissionManageDialog from is ACCESS_READ_EXTERNAL_STORAGE"
        )

        val listener = DialogClickHandler(this, 2)
        // Same layout as the guide dialog, but with a fixed title and handler code 2 on both
        // buttons. Unlike the guide dialog, it is always built, whatever the label.
        dialog = PermissionDialog(this).apply {
            setTitle(R.string.card_system_permission_manage_dialog_title)
            titleView.maxLines = 3
            setMessage(R.string.card_permission_read_external_storage_content)
            setButton(
                DialogInterface.BUTTON_POSITIVE,
                R.string.card_permission_setting_guide_dialog_ok,
                listener
            )
            setButton(
                DialogInterface.BUTTON_NEGATIVE,
                R.string.card_permission_setting_guide_dialog_cancel,
                listener
            )
            setCancelable(false)
        }
        if (!isFinishing) {
            dialog?.show()
        }
    }

    fun dismissDialog() {
        try {
            Logger3.debug(TAG, "dismissDialog")
            // Does nothing when there is no dialog or it is already hidden. Any exception from
            // dismiss is logged rather than thrown.
            if (dialog != null && dialog!!.isShowing) {
                dialog?.dismiss()
            }
        } catch (e: Exception) {
            MiscUtils.logException(e, StringBuilder("dismissDialog e is "), TAG)
        }
    }

    fun finishWithResult(code: Int, msg: String?) {
        // Builds a what=11 Message whose Bundle holds resultCode, the msg text under "data" and
        // the card package. This class uses codes 0, 201 and 1101.
        val message = Message.obtain(null, 11)
        val data = Bundle().apply {
            putString("data", msg)
            putInt("resultCode", code)
            putString("org.brivirel.extra.PACKAGE", cardPkg)
        }
        message.data = data
        if (requestMessage != null &&
            requestMessage!!
                .replyTo != null
        ) {
            // A failed send is logged, and finishing still goes ahead.
            try {
                requestMessage!!
                    .replyTo.send(message)
            } catch (e: RemoteException) {
                MiscUtils.logException(e, StringBuilder("finishWithResult e is "), TAG)
            }
        }
        // The isFinishing guard means repeated calls finish the activity only once.
        if (!isFinishing) {
            finish()
        }
    }

    /**
     * Called from outside with the caller's class name, which is used only for logging. The stored
     * flag takes effect at the next resume that reaches requestLocationPermission4QuickEngine.
     */
    fun setMaybeChangePermission(className: String?, isMaybe: Boolean) {
        Logger3.info(
            TAG, "setMaybeChangePermission isMaybe is " + isMaybe + ", from is " + className
        )
        maybeChangePermission = isMaybe
    }

    override fun dispatchTouchEvent(ev: MotionEvent?): Boolean {
        // The gesture instrumentation hook sees the event before normal dispatch.
        NBSGestureInstrument.dispatchTouchEvent(ev)
        return super.dispatchTouchEvent(ev)
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The key-action instrumentation hook records the key before default handling.
        NBSActionInstrumentation.onKeyDownAction(keyCode)
        return super.onKeyDown(keyCode, event)
    }
}
