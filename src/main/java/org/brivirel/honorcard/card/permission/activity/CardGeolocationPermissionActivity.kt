/*
 * Obtains location permission for the card package named in the org.brivirel.extra.PACKAGE extra.
 * It reports the outcome as an org.brivirel.action.CARD_GEOLOCATION_PERMISSION broadcast carrying
 * a result code and that package, then finishes. onCreate and onNewIntent both go through
 * initData, which builds a fresh CardPermissionHelper; the lifecycle callbacks are forwarded to
 * that helper. onResume makes the decisions in order: settings guide, fine location, background
 * location on Android Q and later, then the stored permission mode. Flags carry state between
 * resumes, and dialog holds the current PermissionDialog.
 */
package org.brivirel.honorcard.card.permission.activity

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.WindowManager
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import com.hihonor.quickengine.CardGeolocationPermissionTask
import com.hihonor.quickengine.DebugLog
import com.hihonor.quickengine.DialogClickHandler
import com.hihonor.quickengine.DisplaySideModeHelper
import com.hihonor.quickengine.ExceptionLogger
import com.hihonor.quickengine.AppExecutors
import com.hihonor.quickengine.LocationPermissionCallback
import com.hihonor.quickengine.Logger3
import com.hihonor.quickengine.MiscUtils
import com.hihonor.quickengine.PermissionLabelHolder
import com.hihonor.quickengine.PermissionDialog
import com.hihonor.quickengine.PermissionManager
import com.hihonor.quickengine.PermissionRequester
import com.hihonor.quickengine.PermissionUtil
import com.hihonor.quickengine.CardPermissionResultCallback
import com.hihonor.quickengine.SettingGuideClickHandler
import com.hihonor.quickengine.SystemDialogClickHandler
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
 * this is a dummy Activity to gain gps permission
 */
@NBSInstrumented
class CardGeolocationPermissionActivity : Activity() {
    /**
     * Null when the intent lacks the package extra; onResume then broadcasts 1101 instead of
     * requesting anything.
     */
    var cardPkg: String? = null
    /**
     * Set true once onResume starts the permission checks. While true, later resumes only re-show
     * a hidden dialog; only onNewIntent clears it.
     */
    var isApplyingPermission = false
    /**
     * Set through setMaybeChangePermission and passed as userGranted when onResume falls through
     * to requestLocationPermission.
     */
    var maybeChangePermission = false
    /**
     * The single current dialog. Each show method replaces it, dismissDialog hides it, and
     * onResume re-shows it while a request is in progress.
     */
    var dialog: PermissionDialog? = null
    var permissionLabel: String? = null
    /**
     * When true on a resume with fine location still missing, onResume broadcasts 201 and clears
     * it, so the rejection is sent once.
     */
    var systemDialogShown = false
    /**
     * Same one-shot rule as systemDialogShown, but checked after fine location is granted and the
     * mode check fails.
     */
    var permissionManageDialogShown = false
    var pendingCheck = true
    var permissionHelper: CardPermissionHelper? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        NBSAppInstrumentation.activityCreateBeginIns(this);
        super.onCreate(savedInstanceState)
        val windowAttributes = window.attributes
        // Window tweaks are wrapped so that a failure is only logged and onCreate still reaches
        // initData.
        runCatching {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                windowAttributes.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
            }
            DisplaySideModeHelper.setDisplaySideMode2(window.attributes)
        }.onFailure {
            ExceptionLogger.logThrowable(
                it,
                StringBuilder("onCreate e is "),
                "CardApplyGeolocationActivity"
            )
        }
        // Assigning the attributes back makes the window apply the edits made to the LayoutParams.
        window.attributes = windowAttributes
        initData(intent, "onCreate")
        NBSAppInstrumentation.activityCreateEndIns();
    }

    /**
     * Touch and key events only pass through the monitoring hooks before the default handling.
     */
    override fun dispatchTouchEvent(event: MotionEvent): Boolean {
        NBSGestureInstrument.dispatchTouchEvent(event);
        return super.dispatchTouchEvent(event)
    }

    public override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        NBSActionInstrumentation.onKeyDownAction(keyCode);
        return super.onKeyDown(keyCode, event)
    }

    public override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<out String>,
        grantResults: IntArray
    ) {
        // Empty arrays from an interrupted request are not forwarded to the helper; they are
        // handled as a rejection.
        if (permissions.isNotEmpty() && grantResults.isNotEmpty()) {
            permissionHelper?.onRequestPermissionsResult(
                requestCode,
                permissions, grantResults
            )
        } else {
            handlePermissionReject(false)
        }
    }

    /**
     * Clearing the flags makes the next onResume run the whole decision again for the new package,
     * instead of only re-showing the old dialog.
     */
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        isApplyingPermission = false
        permissionManageDialogShown = false
        systemDialogShown = false
        initData(intent, "onNewIntent")
    }

    /**
     * The dialog is dismissed before the helper is torn down.
     */
    override fun onDestroy() {
        super.onDestroy()
        Logger3.debug(TAG, "onDestroy")
        dismissDialog()
        permissionHelper?.onDestroy()
    }

    override fun onStart() {
        NBSAppInstrumentation.activityStartBeginIns(this);
        super.onStart()
        // Start, stop, pause and resume are forwarded to the helper so that it follows the
        // activity's lifecycle.
        permissionHelper?.onStart()
        NBSAppInstrumentation.activityStartEndIns();
    }

    override fun onStop() {
        NBSAppInstrumentation.activityStop(this);
        super.onStop()
        Logger3.debug(TAG, "onStop")
        permissionHelper?.onStop()
    }

    override fun onRestart() {
        NBSAppInstrumentation.activityRestartBeginIns(this);
        super.onRestart()
        NBSAppInstrumentation.activityRestartEndIns();
    }

    override fun onPause() {
        super.onPause()
        Logger3.debug(TAG, "onPause")
        permissionHelper?.onPause()
    }

    public override fun onResume() {
        NBSAppInstrumentation.activityResumeBeginIns(this)
        super.onResume()
        permissionHelper?.onResume()
        Logger3.debug(
            TAG,
            "onResume isApplyPermission is " + isApplyingPermission + ", dialog is " + (dialog?.isShowing)
        )
        // A request is already running, so show the stored dialog again if it is hidden and stop.
        // No new request or broadcast is made.
        if (isApplyingPermission) {
            if (dialog != null && !dialog!!.isShowing && !isFinishing) {
                if (dialog != null) {
                    dialog!!.show()
                }
            }
           NBSAppInstrumentation.activityResumeEndIns()
            return
        }
        // Any stale dialog is closed before a new decision is made.
        dismissDialog()
        // With the permission setting disabled, a guide dialog is shown and both buttons go to
        // SettingGuideClickHandler. Nothing is broadcast on this path.
        if (!PermissionManager.getInstance().isSettingEnabled(this)) {
            val handler = SettingGuideClickHandler(this)
            val permissionDialog = PermissionDialog(this)
            permissionDialog.setTitle(R.string.card_permission_setting_guide_dialog_title)
            permissionDialog.setContent(R.string.card_permission_setting_guide_dialog_content)
            permissionDialog.setButton(
                DialogInterface.BUTTON_POSITIVE,
                R.string.card_permission_setting_guide_dialog_ok, handler
            )
            permissionDialog.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                R.string.card_permission_setting_guide_dialog_cancel, handler
            )
            permissionDialog.setCancelable(false)
            dialog = permissionDialog
            if (!isFinishing) {
                if (dialog != null) {
                    dialog!!.show()
                }
            }
        } else {
            logAppendString(StringBuilder("apply pkg is "), cardPkg.toString(), TAG)
            // Without a package there is nobody to grant to, so code 1101 is broadcast and the
            // activity finishes.
            if (TextUtils.isEmpty(cardPkg)) {
                sendPermissionChangeBroadcast(
                    1101,
                    "card pkg is null"
                )
            } else {
                // Set before any request, so a resume caused by a system prompt returns through
                // the early path above.
                isApplyingPermission = true
                val hasPermission =
                    PermissionUtil.hasAllPermissions(this, Manifest.permission.ACCESS_FINE_LOCATION)
                DebugLog.logWithFlag(
                    "ACCESS_FINE_LOCATION hasPermission is ",
                    hasPermission,
                    TAG
                )
                // Fine location missing: a prior system dialog gives 201, a rationale-eligible
                // state gives the system manage dialog, and anything else gives a runtime request
                // through PermissionRequester.
                if (!hasPermission) {
                    if (systemDialogShown) {
                        sendPermissionChangeBroadcast(
                            201,
                            "system permission manage dialog"
                        )
                        systemDialogShown = false
                    } else if (ActivityCompat.shouldShowRequestPermissionRationale(
                            this,
                            Manifest.permission.ACCESS_FINE_LOCATION
                        )
                    ) {
                        showSystemPermissionManageDialog("ACCESS_FINE_LOCATION")
                    } else {
                        val helper = permissionHelper
                        Logger3.info(TAG, "requestLocationPermission")
                        val strategy = AbstractExtension.PermissionPromptStrategy.FIRST_TIME
                        PermissionRequester.instance.request(
                            helper,
                            arrayOf(Manifest.permission.ACCESS_FINE_LOCATION),
                            LocationPermissionCallback(this)
                        )
                    }
                } else {
                    // Fine location is granted, so any earlier system-dialog mark no longer
                    // applies.
                    systemDialogShown = false
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
                        val hasBackgroundLocation = PermissionUtil.hasAllPermissions(
                            this, Manifest.permission.ACCESS_BACKGROUND_LOCATION
                        )
                        DebugLog.logWithFlag(
                            "ACCESS_BACKGROUND_LOCATION hasPermission is ",
                            hasBackgroundLocation,
                            TAG
                        )
                        // With background location missing on Q and later, that request is started
                        // and onResume stops here. Its callback continues with
                        // requestLocationPermission or handlePermissionReject.
                        if (!hasBackgroundLocation) {
                            requestBackgroundLocationPermission(
                                permissionHelper,
                                false
                            )
                            NBSAppInstrumentation.activityResumeEndIns()
                            return
                        }
                    }
                    // Permission mode stored for this card package and fine location, read
                    // together with the temporary-grant flag.
                    val mode = PermissionLabelHolder.instance.getPermissionMode(
                        cardPkg,
                        Manifest.permission.ACCESS_FINE_LOCATION
                    )
                    val tempGrant = PermissionManager.getInstance().isTempGrant(cardPkg)
                    logAppendString(
                        StringBuilder("checkLocationPermissions mode is ").append(mode)
                            .append(",isTempGrant is ").append(tempGrant).append(",pkg is "),
                        cardPkg.toString(),
                        TAG
                    )
                    // A temporary grant, or mode 0 or 3, counts as granted and broadcasts 0. For
                    // example, mode 3 with tempGrant false still succeeds, while mode 1 with
                    // tempGrant false falls through to the checks below.
                    if (tempGrant || mode == 0 || mode == 3
                    ) {
                        sendPermissionChangeBroadcast(
                            0,
                            "request permission success from apply"
                        )
                    } else if (permissionManageDialogShown) {
                        sendPermissionChangeBroadcast(
                            201,
                            "permission manage dialog"
                        )
                        permissionManageDialogShown = false
                    } else {
                        // Neither granted nor previously shown, so the background task decides,
                        // with maybeChangePermission passed as userGranted.
                        requestLocationPermission(permissionHelper, maybeChangePermission)
                    }
                }
            }
        }
       NBSAppInstrumentation.activityResumeEndIns()
    }

    /**
     * Shared by onCreate and onNewIntent. It reads the package, computes the dialog label and
     * rebuilds the helper.
     */
    fun initData(intent: Intent?, from: String) {
        cardPkg = intent?.getStringExtra("org.brivirel.extra.PACKAGE")
        Logger3.debug(TAG, "initData mCardPkg is $cardPkg, from is $from")
        var label = PermissionUtil.loadLabel(
            this,
            PermissionUtil.getPermissionGroupInfo(
                this,
                PermissionUtil.getPermissionGroup(
                    Manifest.permission.ACCESS_FINE_LOCATION
                )
            )
        )
        // When the system gives no label for the location permission group, the card's own
        // location title string is used, so permissionLabel is normally non-empty.
        if (TextUtils.isEmpty(label)) {
            label = if (Manifest.permission.ACCESS_FINE_LOCATION == Manifest.permission.ACCESS_FINE_LOCATION) getString(
                R.string.card_permission_manage_location_title
            ) else ""
        }
        permissionLabel = label
        if (permissionHelper != null) {
            permissionHelper = null
        }
        // A new helper is built on every call, so a new intent gets a helper bound to its own
        // package.
        permissionHelper = CardPermissionHelper(this, null)
        permissionHelper?.cardPackage = cardPkg
    }

    /**
     * Every result path ends here. The broadcast carries the code and the current cardPkg, which
     * may be null, and then the activity finishes unless it is already finishing.
     */
    fun sendPermissionChangeBroadcast(code: Int, msg: String) {
        Logger3.info(
            TAG,
            "sendPermissionChangeBroadcast code is $code, msg is $msg"
        )
        val intent = Intent("org.brivirel.action.CARD_GEOLOCATION_PERMISSION")
        intent.putExtra("org.brivirel.extra.PERMISSION_RESULT", code)
        intent.putExtra("org.brivirel.extra.PACKAGE", cardPkg)
        sendBroadcast(intent)
        if (!isFinishing) {
            finish()
        }
    }

    /**
     * A failure while dismissing is logged and swallowed, so onDestroy still reaches the helper.
     */
    fun dismissDialog() {
        try {
            Logger3.debug(TAG, "dismissDialog")
            if (dialog != null && dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        } catch (e: Exception) {
            ExceptionLogger.logException(
                e,
                StringBuilder("dismissDialog e is "),
                TAG
            )
        }
    }

    fun setMaybeChangePermission(from: String, isMaybe: Boolean) {
        Logger3.info(
            TAG,
            "setMaybeChangePermission isMaybe is $isMaybe, from is $from"
        )
        maybeChangePermission = isMaybe
    }

    /**
     * Builds the app's own manage dialog titled with permissionLabel. If the label is empty,
     * dialog becomes null and nothing is shown.
     */
    fun showPermissionManageDialog() {
        Logger3.info(TAG, "showPermissionManageDialog")
        val handler = DialogClickHandler(this, 1)
        var dialog: PermissionDialog? = null
        if (!TextUtils.isEmpty(permissionLabel)) {
            val permissionDialog = PermissionDialog(this)
            permissionDialog.setTitle(
                getString(
                    R.string.card_permission_manage_dialog_title,
                    permissionLabel
                )
            )
            permissionDialog.messageView.maxLines = 3
            permissionDialog.setContent(R.string.card_permission_manage_dialog_content)
            permissionDialog.setButton(
                DialogInterface.BUTTON_POSITIVE,
                R.string.card_permission_setting_guide_dialog_ok, handler
            )
            permissionDialog.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                R.string.card_permission_setting_guide_dialog_cancel, handler
            )
            permissionDialog.setCancelable(false)
            dialog = permissionDialog
        }
        this.dialog = dialog
        if (!isFinishing) {
            if (this.dialog != null) {
                this.dialog!!.show()
            }
        }
    }

    /**
     * Unlike showPermissionManageDialog, this dialog has fixed texts and is always built. It is
     * shown unless the activity is finishing.
     */
    fun showSystemPermissionManageDialog(from: String) {
        Logger3.info(TAG, "showSystemPermissionManageDialog from is $from")
        val handler = SystemDialogClickHandler(this, 1)
        val permissionDialog = PermissionDialog(this)
        permissionDialog.setTitle(R.string.card_system_permission_manage_dialog_title)
        permissionDialog.messageView.maxLines = 3
        permissionDialog.setContent(R.string.card_permission_manage_dialog_content)
        permissionDialog.setButton(
            DialogInterface.BUTTON_POSITIVE,
            R.string.card_permission_setting_guide_dialog_ok, handler
        )
        permissionDialog.setButton(
            DialogInterface.BUTTON_NEGATIVE,
            R.string.card_permission_setting_guide_dialog_cancel, handler
        )
        permissionDialog.setCancelable(false)
        dialog = permissionDialog
        if (!isFinishing) {
            if (dialog != null) {
                dialog!!.show()
            }
        }
    }

    /**
     * On Q and later, asks for background location first: a cancel counts as a rejection, and any
     * result goes on to requestLocationPermission with the granted flag. Below Q it goes there
     * directly with userGranted.
     */
    fun requestBackgroundLocationPermission(
        helper: CardPermissionHelper?,
        userGranted: Boolean
    ) {
        DebugLog.logWithFlag(
            "requestBackgroundLocationPermission userGranted is ",
            userGranted,
            "CardApplyGeolocationActivity"
        )
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            val callback = object : CardPermissionResultCallback {
                override fun onCancel() {
                    Logger3.info(
                        TAG,
                        "requestBackgroundLocationPermission onPermissionReject"
                    )
                    handlePermissionReject(false)
                }

                override fun onResult(resultHelper: CardPermissionHelper?, granted: Boolean) {
                    requestLocationPermission(helper, granted)
                }

            }
            val strategy = AbstractExtension.PermissionPromptStrategy.FIRST_TIME
            PermissionRequester.instance.request(
                helper, arrayOf(Manifest.permission.ACCESS_BACKGROUND_LOCATION),
                callback
            )
        } else {
            requestLocationPermission(helper, userGranted)
        }
    }

    /**
     * The location check runs as CardGeolocationPermissionTask on the work executor. If the
     * executor refuses the task, it is handled as a rejection, so the activity still ends with a
     * dialog or broadcast.
     */
    fun requestLocationPermission(helper: CardPermissionHelper?, userGranted: Boolean) {
        DebugLog.logWithFlag(
            "requestLocationPermission4QuickEngine userGranted is ",
            userGranted,
            "CardApplyGeolocationActivity"
        )
        try {
            AppExecutors.Work.executor.execute(CardGeolocationPermissionTask(helper, this, userGranted))
        } catch (e: RejectedExecutionException) {
            handlePermissionReject(false)
        }
    }

    /**
     * Decides the order of fallbacks: missing background location on Q and later wins. Then comes
     * the system manage dialog for an unrequestable fine location, then the app dialog when
     * dontDisturb is set, and otherwise a 201 broadcast.
     */
    fun handlePermissionReject(dontDisturb: Boolean) {
        val sdkInt = Build.VERSION.SDK_INT
        Logger3.info(
            TAG,
            "handlePermissionReject dontDisturb is $dontDisturb, SDK_INT is $sdkInt"
        )
        if (sdkInt >= Build.VERSION_CODES.Q) {
            val hasPermission = PermissionUtil.hasAllPermissions(
                this,
                Manifest.permission.ACCESS_BACKGROUND_LOCATION
            )
            if (!hasPermission) {
                showSystemPermissionManageDialog("ACCESS_BACKGROUND_LOCATION")
                return
            }
        }
        val shouldShow = ActivityCompat.shouldShowRequestPermissionRationale(
            this,
            Manifest.permission.ACCESS_FINE_LOCATION
        )
        val hasPermission =
            ContextCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED
        // Fine location is denied and no rationale may be shown, so only system settings can grant
        // it.
        if (!shouldShow && !hasPermission) {
            showSystemPermissionManageDialog("ACCESS_FINE_LOCATION")
        } else if (dontDisturb) {
            showPermissionManageDialog()
        } else {
            sendPermissionChangeBroadcast(
                201,
                "permission reject"
            )
        }
    }

    companion object {
        private const val TAG = "CardApplyGeolocationActivity"
    }
}
