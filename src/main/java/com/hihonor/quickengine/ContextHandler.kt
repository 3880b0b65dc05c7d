/*
 * Decides whether a jump from a quick app to another app needs a confirmation dialog, shows that
 * dialog, then starts the target activity and reports the outcome. Most entry points first re-post
 * themselves to the main looper when called on another thread. On the main thread they record the
 * request in pendingJump and apply the config-list rules of checkJumpAllowed, either launching
 * directly or calling showDialog with click and dismiss listeners. The dialog, dialogClicked and
 * lifecycleCallbacks fields are shared by all flows. Every flow that shows a dialog first
 * dismisses the previous one, and resumePendingJump replays the stored request while that dialog
 * is still showing.
 */
package com.hihonor.quickengine

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageItemInfo
import android.os.Build
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import com.hihonor.quickengine.configcenter.ConfigCenter
import com.hihonor.quickengine.ha.HAChannel
import com.hihonor.uikit.phone.hwtextview.widget.HwTextView
import java.util.HashMap
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONObject
import org.brivirel.runtime.HapEngine
import org.brivirel.runtime.R

/**
 * Flows call manager.showDialog on SingletonHolder.instance and then read this.dialog to attach a
 * dismiss listener, so they rely on this being that same singleton object.
 */
class ContextHandler {
    /**
     * Holds only the latest registration made by createTipsDialog; onDialogDismissed unregisters
     * it and sets it back to null.
     */
    var lifecycleCallbacks: ActivityLifecycleCallbacks? = null
    /**
     * Bound to the main looper; off-thread calls are re-posted here so dialogs are created, shown
     * and dismissed only on the UI thread.
     */
    val mainHandler: Handler = Handler(Looper.getMainLooper())

    /**
     * The dialog most recently created by showDialog, kept even when it was not actually shown;
     * dismissDialog and resumePendingJump read it.
     */
    var dialog: PermissionDialog? = null
    /**
     * Reset to false before each dialog and set true by its click listener, so the dismiss
     * listener can tell a button press from a dismissal without one, such as a back press on the
     * cancelable dialog.
     */
    var dialogClicked = false
    /**
     * Last request recorded on the main thread; its code tells resumePendingJump which entry point
     * to replay: 1001 openOrInstallPackage, 1002 launchActivity, 1003 launchWithDialog, 1004
     * executeInBackground, 1006 jumpWithDialog.
     */
    var pendingJump: JumpRequest? = null

    object SingletonHolder {
        @JvmField
        val instance = ContextHandler()
    }

    /**
     * Same rules as checkJumpAllowed with flag false, so the exemptSpecificAppRedirectionList pair
     * is also consulted; both methods lock on this instance.
     */
    @Synchronized
    fun shouldJump(context: Context, sourceName: String, requestName: String): Boolean {
        return checkJumpAllowed(context, sourceName, requestName, false)
    }

    fun dismissDialog(context: Context) {
        // Dismissal must happen on the main thread, so other threads post ActionRunnable2 and
        // return at once; the dialog is then closed after this call has already returned.
        if (!Looper.getMainLooper().isCurrentThread) {
            mainHandler.post(ActionRunnable2(18, this, context))
            return
        }

        // Any exception from dismiss is logged and swallowed so callers can go on to show the next
        // dialog.
        try {
            if (dialog != null && dialog!!.isShowing) {
                dialog!!.dismiss()
            }
        } catch (e: Exception) {
            Logger.error(TAG, "dialog dismiss exception")
        }
    }

    /**
     * Returns true when a confirmation dialog is wanted and false when the jump may go straight
     * through. Checks run in a fixed order, and the first match wins: requestName in either
     * exemption list gives false, the device model in deviceModelBlackList gives true, and
     * quickName in quickAppExemptionWhiteList gives false. Example: on model X, config
     * {"deviceModelBlackList":["X"],"exemptionTargetAppList":["a"]} with requestName "a" returns
     * false, because exemptions are checked before the model list.
     */
    @Synchronized
    fun checkJumpAllowed(context: Context, quickName: String, requestName: String, flag: Boolean): Boolean {
        Logger.info(TAG, "quickName:$quickName  |   requestName:$requestName")
        var flag2 = true
        val deviceModel = Build.MODEL

        // A missing config falls back to an empty object string, so every list lookup below finds
        // no key.
        val jumpListConfig = ConfigCenter.getConfigFromCache(
            context, "jumpQuickAppList", "{}",
            String::class.java
        ) ?: "{}"
        if (!TextUtils.isEmpty(jumpListConfig)) {
            Logger.info(TAG, "jumpListString =$jumpListConfig")
        }

        // Malformed JSON is treated as an empty object; with no lists the result is then true
        // whether flag is true or false.
        val jumpRedirect = try {
            JSONObject(jumpListConfig)
        } catch (exception: Exception) {
            Logger.error(TAG, "checkList has Exception")
            JSONObject()
        }
        if (listContains(requestName, jumpRedirect, "exemptionTargetAppList")) {
            Logger.info(TAG, "jump  app is AppExemption")
            return false
        }
        if (listContains(requestName, jumpRedirect, "exemptionQuickTargetAppList")) {
            Logger.info(TAG, "jump  quick app is quickAppExemption")
            return false
        }
        // A black-listed model forces the dialog even when quickName is in
        // quickAppExemptionWhiteList, because this check comes first.
        if (listContains(deviceModel, jumpRedirect, "deviceModelBlackList")) {
            Logger.info(TAG, "model is ModelBlack")
            return true
        }
        if (listContains(quickName, jumpRedirect, "quickAppExemptionWhiteList")) {
            Logger.info(TAG, "target quick app is quickAppExemption")
            return false
        }
        // Only with flag false can the specific source-to-target pair still waive the dialog; with
        // flag true the result is always true at this point.
        if (!flag) {
            var isExemptSpecificApp: Boolean
            isExemptSpecificApp = try {
                if (!jumpRedirect.has("exemptSpecificAppRedirectionList")) {
                    Logger.info(TAG, "checkList no has key")
                    false
                } else {
                    val specialApp = jumpRedirect.getJSONObject("exemptSpecificAppRedirectionList")
                    // Example: {"exemptSpecificAppRedirectionList":{"p.src":"p.dst"}} waives only
                    // the jump from p.src to p.dst; a jump from p.src to any other target still
                    // returns true. A non-object entry or a non-string mapping throws and counts
                    // as false.
                    specialApp.has(quickName) && specialApp.getString(quickName) == requestName
                }
            } catch (e2: Exception) {
                Logger.error(TAG, "checkList has Exception")
                false
            }
            if (isExemptSpecificApp) {
                Logger.info(TAG, "target app is quick app ExemptSpecificApp")
                flag2 = false
            }
        } else {
            flag2 = true
        }
        return flag2
    }

    /**
     * Builds the dialog but does not show it. Both buttons share one listener, which tells them
     * apart by its which argument. The template quick_app_jump_text takes website and then
     * quickEngineName as its two format arguments.
     */
    fun createTipsDialog(context: Context, website: String, quickEngineName: String,
                         listener: DialogInterface.OnClickListener?
    ): PermissionDialog {
        Logger.debug(TAG, "createJumpTipsDialog")
        val dialog = PermissionDialog(context)
        // Only an Activity context gets lifecycle callbacks registered; a non-Activity context
        // leaves lifecycleCallbacks as it was.
        if (context is Activity) {
            dialog.activity = context
            val activityLifecycleCallbacks = ActivityLifecycleCallbacks(this)
            lifecycleCallbacks = activityLifecycleCallbacks
            context.registerActivityLifecycleCallbacks(activityLifecycleCallbacks)
        }
        dialog.setContentView(R.layout.quick_layout_jump_dialog)
        val contentView = dialog.findViewById<HwTextView>(R.id.content)
        contentView!!.text = context.resources.getString(
            R.string.quick_app_jump_text, website, quickEngineName
        )
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, R.string.permission_dialog_allow, listener)
        dialog.setButton(DialogInterface.BUTTON_NEGATIVE, R.string.permission_dialog_block, listener)
        // Being cancelable lets the back key close the dialog without any click; the flows'
        // dismiss listeners then see dialogClicked still false.
        dialog.setCancelable(true)
        return dialog
    }

    /**
     * Called from the inline dismiss listeners to undo the registration made by createTipsDialog;
     * it is synchronized because lifecycleCallbacks is shared state.
     */
    @Synchronized
    fun onDialogDismissed(dialog: DialogInterface) {
        Logger.info(TAG, "onDismissForUnregister")
        if (dialog !is PermissionDialog) {
            return
        }
        // A dialog created with a non-Activity context has no activity, so nothing is unregistered
        // and lifecycleCallbacks is left untouched.
        val activity = dialog.activity ?: return
        // Clearing both references means the dialog and this handler no longer point at that
        // activity.
        lifecycleCallbacks?.let { activity.unregisterActivityLifecycleCallbacks(it) }
        lifecycleCallbacks = null
        dialog.activity = null
    }

    /**
     * Jump to a native app, recorded under code 1006. On confirmation jumpAndReport starts the
     * intent. A denial, or a dismissal without a click, is reported through launchNative with the
     * text "jump launch window denial" and code 1404.
     */
    fun jumpWithDialog(context: Context, sourceName: String, requestName: String
                       , intent: Intent, packageName: String, uri: String, reason: String
                       , appArea: String, changeProxyModel: Boolean, method: String
                       , source: String?
    ) {
        // The posted JumpClickTask carries every argument, so the main-thread pass can rebuild the
        // same request.
        if (!Looper.getMainLooper().isCurrentThread) {
            mainHandler.post(
                JumpClickTask(
                    this, context, sourceName, requestName, intent, packageName,
                    uri, reason, appArea, changeProxyModel,
                    method, source
                )
            )
        } else {
            // Stored before the rules are checked, so resumePendingJump can replay the call with
            // the full argument set.
            pendingJump = JumpRequest(1006, context, sourceName
                , requestName, intent, packageName
                , uri, reason, appArea, changeProxyModel
                , method, source
            )
            val manager = SingletonHolder.instance
            if (manager.shouldJump(context, sourceName, requestName)) {
                // Either lookup may return an empty string, in which case the dialog text simply
                // has a blank where that name would go.
                val quickEngine = getEngineName(sourceName)
                val appName = getAppLabel(context, requestName)
                // Dismisses the previous dialog before showDialog replaces this.dialog, so the old
                // one does not stay on screen unreferenced.
                dismissDialog(context)
                dialogClicked = false
                // dialogClicked is set before dismiss is called, so the dismiss listener that runs
                // next does not report a second denial.
                manager.showDialog(context, quickEngine, appName, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dialogClicked = true
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            dialog.dismiss()
                            jumpAndReport(context, intent, packageName, uri, requestName, reason, appArea, changeProxyModel, method, source)
                        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                            dialog.dismiss()
                            AnalyticsReporter.instance.launchNative(context, packageName, uri, requestName, reason, appArea,
                                false, "jump launch window denial", source, 1404)
                        }
                    }
                })
                // This listener also runs after each button press, because the click handlers call
                // dismiss; it reports a denial only when no button was pressed.
                dialog!!.setOnDismissListener(object : DialogInterface.OnDismissListener {
                    override fun onDismiss(dialog: DialogInterface) {
                        if (!dialogClicked) {
                            AnalyticsReporter.instance.launchNative(context, packageName, uri, requestName, reason, appArea,
                                false, "jump launch window denial", source, 1404)
                        }
                        onDialogDismissed(dialog)
                    }
                })
            } else {
                // No dialog is needed, so the intent is started at once and the outcome is
                // reported through launchNative.
                jumpAndReport(context, intent, packageName, uri, requestName, reason, appArea, changeProxyModel, method, source)
            }
        }
    }

    /**
     * Stores the new dialog in this.dialog before trying to show it, so callers can always attach
     * a dismiss listener. Showing is skipped for a finishing or destroyed Activity, and an
     * exception from show is logged; in both cases the dialog never appears.
     */
    fun showDialog(
        context: Context,
        quickIconName: String,
        appName: String,
        listener: DialogInterface.OnClickListener?
    ) {
        val dialog = createTipsDialog(context, quickIconName, appName, listener)
        this.dialog = dialog
        try {
            // For a non-Activity context the dialog is shown whenever it is not already showing,
            // which is always the case for a freshly built dialog.
            val activity = if (context is Activity) context else null
            if (activity != null) {
                if (!dialog.isShowing && !activity.isFinishing && !activity.isDestroyed) {
                    this.dialog!!.show()
                }
            } else if (!dialog.isShowing) {
                this.dialog!!.show()
            }
        } catch (exception: Exception) {
            Logger.error(TAG, "dialog show exception")
        }
    }

    /**
     * Launch recorded under code 1003, with the extra string stored on the request after
     * construction. Button handling belongs to LaunchClickListener and dismissal handling to
     * LaunchDismissListener.
     */
    fun launchWithDialog(context: Context, intent: Intent, quickName: String
                         , appName: String, extra: String
    ) {
        if (!Looper.getMainLooper().isCurrentThread) {
            mainHandler.post(
                DispatchRunnable2(
                    this, context, quickName, appName,
                    intent, extra
                )
            )
        } else {
            pendingJump = JumpRequest(1003, context, quickName, appName, intent)
            pendingJump!!.extra = extra
            val manager = SingletonHolder.instance
            if (manager.shouldJump(context, quickName, appName)) {
                val quickEngine = getEngineName(quickName)
                val realName = getAppLabel(context, appName)
                dismissDialog(context)
                dialogClicked = false
                // The listener receives this handler, the intent, quickName and extra, so the
                // start can be made and reported once the user confirms.
                manager.showDialog(
                    context, quickEngine, realName,
                    LaunchClickListener(
                        context, intent,
                        quickName, extra, this
                    )
                )
                dialog!!.setOnDismissListener(
                    LaunchDismissListener(this, quickName, extra)
                )
            } else {
                // No dialog is needed, so startActivityWithLog receives quickName and extra as its
                // packageName and uri arguments.
                startActivityWithLog(context, intent, quickName, extra)
            }
        }
    }

    /**
     *  检查源快应用和目标快应用
     */
    fun launchActivity(context: Context, intent: Intent, source: String, requestName: String) {
        // sourcePackage is null here, so the dialog's first name always comes from
        // getEngineName(source).
        launchActivityWithDialog(context, intent, source, requestName, null)
    }

    /**
     *  检查源快应用和目标快应用
     */
    fun launchActivityWithDialog(
        context: Context,
        intent: Intent,
        source: String,
        requestName: String,
        sourcePackage: String?
    ) {
        // The posted InstallTask is built without sourcePackage, so a re-run on the main thread
        // uses the engine name of source.
        if (!Looper.getMainLooper().isCurrentThread) {
            mainHandler.post(
                InstallTask(
                    context, intent, source, requestName,
                    this,
                )
            )
            return
        }

        // Code 1002; resumePendingJump replays it through launchActivity, which also passes a null
        // sourcePackage.
        pendingJump = JumpRequest(1002, context, source, requestName, intent)
        val manager = SingletonHolder.instance
        if (manager.shouldJump(context, source, requestName)) {
            // A non-empty sourcePackage is shown as is in place of the engine name of source.
            val quickEngine =  if(sourcePackage.isNullOrEmpty())  getEngineName(source) else sourcePackage
            val appName = getAppLabel(context, requestName)
            dismissDialog(context)
            // Clicks and dismissal are handled by ActivityClickListener and
            // ActivityDismissListener; this flow does not reset dialogClicked.
            manager.showDialog(context, quickEngine, appName, ActivityClickListener(this, context, intent))
            dialog!!.setOnDismissListener(ActivityDismissListener(this))
        } else {
            // Direct path: the intent is started only if some activity resolves it, nothing is
            // reported, and exceptions from the start are logged.
            try {
                if (context.packageManager.resolveActivity(intent, 0) != null) {
                    context.startActivity(intent)
                }
            } catch (e2: Exception) {
                Logger.error(TAG, "startActivity error")
            }
        }
    }


    /**
     *  打开OR安装
     */
    fun openOrInstallPackage(
        context: Context, sourceName: String, requestName: String, intent: Intent
        , packageName: String, uri: String, reason: String, appArea: String
        , changeProxyModel: Boolean, method: String, source: String?
    ) {
        // Off the main thread an OpenTask is posted with the same arguments, and this call returns
        // without waiting for it.
        if (!Looper.getMainLooper().isCurrentThread) {
            mainHandler.post(
                OpenTask(
                    this, context, sourceName, requestName, intent,
                    packageName, uri, reason, appArea,
                    changeProxyModel, method, source,
                )
            )
            return
        }
        // A uri ending in ".apk" is not launched. Only a statistics event is reported, and the
        // method returns without setting pendingJump or showing a dialog. If no StatisticsService
        // is registered, nothing happens at all.
        if (uri.endsWith(".apk")) { // install
            Logger.debug(TAG, "Pull up the system to install is coming")
            (EngineServices.getService("StatisticsService") as StatisticsService?)?.let {
                // The capacity of 6 matches the six keys this map can hold.
                val params = HashMap<String, String>(6).apply {
                    put("package", sourceName)
                    put("uri", uri)
                    put("nativeApp", requestName)
                    put("nativeActivity", reason)
                    put("routerAppFrom", appArea)
                    // TextUtils.isEmpty also covers null, so source is non-null when the !! is
                    // reached.
                    if (!TextUtils.isEmpty(source)) {
                        this["sourceH5"] = source!!
                    }
                }
                Logger.debug(TAG, "params: ${JsonParser2.toJsonString(params)}")
                // The statistics type is configured for this event: the OPERATION channel, an
                // empty event id and remote set to false.
                val statisticsType = it.getStatisticsType().apply {
                    this.context = context
                    channel = HAChannel.OPERATION
                    eventId = ""
                    remote = false
                }
                ExceptionLogger.report(statisticsType.params, params, statisticsType)
            }
            return
        }
        // Code 1001; resumePendingJump replays it through openOrInstallPackage with these same
        // arguments.
        pendingJump = JumpRequest(1001, context, sourceName, requestName, intent,
            packageName, uri, reason, appArea, changeProxyModel, method, source)
        val manager = SingletonHolder.instance
        if (manager.shouldJump(context, sourceName, requestName)) {
            val quickEngine = getEngineName(sourceName)
            val realName = getAppLabel(context, requestName)
            dismissDialog(context)
            dialogClicked = false
            // On confirmation startActivityWithReport starts the intent. A denial, or a dismissal
            // without a click, is reported through createJumpNativeWithCode with code 1404.
            manager.showDialog(context, quickEngine, realName, object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    dialogClicked = true
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        dialog.dismiss()
                        startActivityWithReport(context, intent, packageName, uri, requestName
                            , reason,appArea,changeProxyModel,method,source)
                    } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                        dialog.dismiss()
                        AnalyticsReporter.instance.createJumpNativeWithCode(packageName, uri, requestName, reason, appArea,
                            false, "jump launch window denial", source, 1404)
                    }
                }
            })
            dialog!!.setOnDismissListener(object : DialogInterface.OnDismissListener {
                override fun onDismiss(dialog: DialogInterface) {
                    if (!dialogClicked) {
                        AnalyticsReporter.instance.createJumpNativeWithCode(packageName, uri, requestName, reason, appArea,
                            false, "jump launch window denial", source, 1404)
                    }
                    onDialogDismissed(dialog)
                }
            })
        } else {
            startActivityWithReport(context, intent, packageName, uri, requestName,
                reason, appArea, changeProxyModel, method, source)
        }
    }

    /**
     * Hands the arguments to a QuickDialogTask on ExecutorHolder2's pool executor instead of
     * running it on the caller's thread; resumePendingJump uses this for code 1004.
     */
    fun executeInBackground(
        context: Context,
        sourceName: String,
        requestName: String,
        intent: Intent,
        extraInfo: String,
        method: String,
        changeProxyModel: Boolean,
        jumpMode: Int,
    ) {
        val threadPool = ExecutorHolder2.pool
        threadPool.executor.execute(
            QuickDialogTask(
                this,
                context,
                sourceName,
                requestName,
                intent,
                extraInfo,
                method,
                changeProxyModel,
                jumpMode,
            )
        )
    }

    // jumpMode 2: 直接跳转；1: 跳转前询问
    fun showQuickDialog(context: Context, sourceName: String, requestName: String, intent: Intent,
                        extraInfo: String, method: String, changeProxyModel: Boolean, jumpMode: Int
    ) {
        // Off the main thread the same QuickDialogTask type is posted to the main handler, and
        // this call returns at once.
        if (!Looper.getMainLooper().isCurrentThread) {
            mainHandler.post(
                QuickDialogTask(
                    this, context, sourceName, requestName, intent,
                    extraInfo, method, changeProxyModel, jumpMode
                )
            )
            return
        }
        // The fields set after construction are exactly the ones resumePendingJump passes back to
        // executeInBackground.
        val request = JumpRequest(1004, context, sourceName, requestName, intent)
        pendingJump = request
        request.extraInfo = extraInfo
        request.method = method
        request.changeProxyModel = changeProxyModel
        request.jumpMode = jumpMode
        val data = intent.data
        // For a null data URI, path becomes "" and data.toString() in the reports below yields
        // "null".
        val path = if (data == null) "" else data.path
        // jumpMode 2 starts the intent with no rule check and no dialog, then reports the jump.
        if (jumpMode == 2) {
            Logger.info(TAG, "showQuickDialog  no jump")
            context.startActivity(intent)
            AnalyticsReporter.instance.reportQuickAppJump(sourceName, changeProxyModel, requestName, extraInfo,
                method, data.toString(), path)
            return
        }
        val manager = SingletonHolder.instance
        // flag is true here, so the dialog is shown unless an exemption or white-list entry
        // matches. The dialog names come from the engine names of both source and target, not from
        // installed app labels.
        if (manager.checkJumpAllowed(context, sourceName, requestName, true)) {
            Logger.info(TAG, "showQuickDialog  jump out ")
            val sourceEngine = getEngineName(sourceName)
            val targetEngine = getEngineName(requestName)
            dismissDialog(context)
            dialogClicked = false
            // On confirmation the jump is reported before the intent starts; a denial, or a
            // dismissal without a click, is reported as a failure with code 1404.
            manager.showDialog(context, sourceEngine, targetEngine, object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    dialogClicked = true
                    if (which == DialogInterface.BUTTON_POSITIVE) {
                        AnalyticsReporter.instance.reportQuickAppJump(sourceName, changeProxyModel, requestName,
                            extraInfo, method, data.toString(), path)
                        dialog.dismiss()
                        context.startActivity(intent)
                    } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                        AnalyticsReporter.instance.reportQuickAppJumpFailure(sourceName, requestName, extraInfo,
                            false, "jump launch window denial", 1404, data.toString(), path)
                        dialog.dismiss()
                    }
                }
            })
            dialog!!.setOnDismissListener(object : DialogInterface.OnDismissListener {
                override fun onDismiss(dialog: DialogInterface) {
                    if (!dialogClicked) {
                        AnalyticsReporter.instance.reportQuickAppJumpFailure(sourceName, requestName, extraInfo,
                            false, "jump launch window denial", 1404, data.toString(), path)
                    }
                    onDialogDismissed(dialog)
                }
            })
        } else {
            // Even when the rules waive the dialog, jumpMode 1 still asks; any other mode starts
            // the intent directly and reports the jump.
            if (jumpMode == 1) {
                Logger.info(TAG, "showQuickDialog   ask before jump")
                val sourceEngine = getEngineName(sourceName)
                val targetEngine = getEngineName(requestName)
                dialogClicked = false
                dismissDialog(context)
                // Both buttons report through reportAskBeforeJump with the last argument "".
                manager.showDialog(context, sourceEngine, targetEngine, object : DialogInterface.OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dialogClicked = true
                        if (which == DialogInterface.BUTTON_POSITIVE) {
                            dialog.dismiss()
                            AnalyticsReporter.instance.reportAskBeforeJump(requestName, sourceName, data.toString(), "")
                            context.startActivity(intent)
                        } else if (which == DialogInterface.BUTTON_NEGATIVE) {
                            dialog.dismiss()
                            AnalyticsReporter.instance.reportAskBeforeJump(requestName, sourceName, data.toString(), "")
                        }
                    }
                })
                // A dismissal without any click reports "1" as the last argument, which sets it
                // apart from a button press.
                dialog!!.setOnDismissListener(object : DialogInterface.OnDismissListener {
                    override fun onDismiss(dialog: DialogInterface) {
                        if (!dialogClicked) {
                            AnalyticsReporter.instance.reportAskBeforeJump(requestName, sourceName, data.toString(), "1")
                        }
                        onDialogDismissed(dialog)
                    }
                })
            } else {
                context.startActivity(intent)
                AnalyticsReporter.instance.reportQuickAppJump(sourceName, changeProxyModel, requestName, extraInfo,
                    method, data.toString(), path)
            }
        }
    }

    /**
     * Returns whether a dialog was shown. The caller's listener receives every click, and a
     * dismissal without a click is forwarded to it as BUTTON_NEGATIVE.
     */
    fun showWxDialog(context: Context, sourceName: String, requestName: String,
                     listener: DialogInterface.OnClickListener
    ): Boolean {
        // Other threads post WxDialogTask and then block for up to 2000 ms until the latch is
        // counted down.
        if (!Looper.getMainLooper().isCurrentThread) {
            val countDownLatch = CountDownLatch(1)
            // Starts as true, so if the wait times out or is interrupted before the posted task
            // writes a value, true is returned.
            val shown = AtomicReference(java.lang.Boolean.valueOf(true))
            mainHandler.post(
                WxDialogTask(
                    this, shown, context, sourceName,
                    requestName, listener, countDownLatch
                )
            )
            try {
                countDownLatch.await(2000, TimeUnit.MILLISECONDS)
            } catch (exception: Exception) {
                Logger.error(TAG, "showWxDialog has Exception")
            }
            return java.lang.Boolean.TRUE == shown.get()
        }
        // Uses the constructor that keeps the listener, so a replay can hand it back to this
        // method.
        pendingJump = JumpRequest(context, sourceName, requestName, listener)
        val manager = SingletonHolder.instance
        // When the rules waive the dialog, false is returned and the listener is never called.
        if (manager.shouldJump(context, sourceName, requestName)) {
            val quickEngine = getEngineName(sourceName)
            val realName = getAppLabel(context, requestName)
            manager.dismissDialog(context)
            dialogClicked = false
            manager.showDialog(context, quickEngine, realName,
                object : DialogInterface.OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    dialogClicked = true
                    // This handler does not dismiss the dialog itself; it only records the click
                    // and forwards it.
                    listener.onClick(dialog, which)
                }
            })
            dialog!!.setOnDismissListener(object : DialogInterface.OnDismissListener {
                override fun onDismiss(dialog: DialogInterface) {
                    if (!dialogClicked) {
                        // A back press or other dismissal without a click therefore reaches the
                        // caller as a denial.
                        listener.onClick(dialog, DialogInterface.BUTTON_NEGATIVE)
                    }
                    onDialogDismissed(dialog)
                }
            })
            return true
        }
        return false
    }

    /**
     * Replays the stored request through its original entry point, so the rule check, the
     * dismissal of the old dialog and the rebuild of a new one all run again. The request's own
     * context is used, not the activity passed in.
     */
    fun resumePendingJump(activity: Activity) {
        val currentDialog = dialog
        // Does nothing unless the current dialog is still showing, the activity is neither
        // finishing nor destroyed, and a request is stored.
        if (currentDialog == null || !currentDialog.isShowing || activity.isFinishing || activity.isDestroyed || pendingJump == null) {
            return
        }
        // 重新执行待处理的跳转请求
        when(pendingJump!!.code){
            // Each branch reads the fields that its entry point stored; an unknown code falls
            // through to the empty else branch and nothing is replayed.
            1001 -> {
                val request = pendingJump!!
                openOrInstallPackage(request.context, request.packageName, request.requestName
                    , request.intent!!, request.targetPackage, request.uri, request.reason
                    , request.appArea, request.changeProxyModel
                    , request.method, request.source,
                )
            }
            1002 -> {
                val request = pendingJump!!
                launchActivity(request.context, request.intent!!, request.packageName, request.requestName)
            }
            1003 -> {
                val request = pendingJump!!
                launchWithDialog(request.context, request.intent!!, request.packageName
                    , request.requestName, request.extra
                )
            }
            1004 -> {
                val request = pendingJump!!
                executeInBackground(request.context, request.packageName, request.requestName
                    , request.intent!!, request.extraInfo, request.method, request.changeProxyModel, request.jumpMode)
            }
            1005 -> {
                val request = pendingJump!!
                showWxDialog(request.context, request.packageName, request.requestName, request.listener!!)
            }
            1006 -> {
                val request = pendingJump!!
                jumpWithDialog(request.context, request.packageName, request.requestName, request.intent!!,
                    request.targetPackage, request.uri, request.reason, request.appArea, request.changeProxyModel,
                    request.method, request.source)
            }
            else -> {}
        }
    }

    /**
     * Rules for the openQuickappList config, checked in order. A requestName equal to the engine's
     * own package returns false before any other rule. flags 1 returns true. Then the model,
     * requestName and requestNamei are each checked against their black lists. Example: a source
     * that appears in no list returns true with flags 1 and false with flags 0.
     */
    @Synchronized
    fun checkPullAllowed(
        context: Context,
        requestName: String,
        flags: Int,
        requestNamei: String
    ): Boolean {
        Logger.info(TAG, "sourceName:$requestName|   requestName:$requestNamei")
        var deviceModel = Build.MODEL
        var config = ConfigCenter.getConfigFromCache(
            context, "openQuickappList", "{}",
            String::class.java
        )?: "{}"
        if (!TextUtils.isEmpty(config)) {
            Logger.info(TAG, "openListString =$config")
        }
        // Malformed JSON is treated as an empty object; then only the own-package check and flags
        // 1 can decide the result.
        var openList = try {
            JSONObject(config)
        } catch (exception: Exception) {
            Logger.error(TAG, "checkList has Exception")
            JSONObject()
        }
        if (requestName == "com.hihonor.quickengine") {
            Logger.info(TAG, "sourceName is quickengine")
            return false
        }
        if (flags == 1) {
            Logger.info(TAG, "checkPullRules  ask before jumping")
            return true
        }
        if (listContains(deviceModel, openList, "deviceModelBlackList")) {
            Logger.info(TAG, "model is ModelBlack")
            return true
        }
        if (listContains(requestName, openList, "sourceAppBlackList")) {
            Logger.info(TAG, "pull is is AppBlack")
            return true
        }
        if (listContains(requestNamei, openList, "quickAppBlackList")) {
            Logger.info(TAG, "pull is is QuickAppBlack")
            return true
        }
        return false
    }

    companion object {
        private const val TAG = "JumpManager"

        /**
         * Returns the installed app's label, or an empty string when the package lookup throws,
         * for example because the package is not installed.
         */
        fun getAppLabel(context: Context, packageName: String): String {
            var applicationInfo: PackageItemInfo? = null
            try {
                // 使用当前上下文的包管理器去获取用户安装应用信息
                applicationInfo = context.packageManager.getApplicationInfo(packageName, 0)
            } catch (e: Exception) {
                Logger.error(TAG, "getEngineName has Exception")
            }
            // loadLabel uses the same package manager that performed the lookup.
            return if (applicationInfo != null) {
                applicationInfo.loadLabel(context.packageManager).toString()
            } else {
                ""
            }
        }

        /**
         * Reads the name from the app info of that package's HapEngine instance; it returns an
         * empty string when either the application context or the app info is null.
         */
        fun getEngineName(packageName: String): String {
            val applicationContext =
                HapEngine.getInstance(packageName).applicationContext
            if (applicationContext != null) {
                val appInfo = applicationContext.getAppInfo(false)
                if (appInfo != null) {
                    return appInfo.getName()
                }
            }
            return ""
        }

        // 启动页面并上报结果
        fun startActivityWithLog(
            context: Context, intent: Intent, packageName: String,
            uri: String
        ) {
            // Reports result 0 with "start success" after a successful start. An unresolved intent
            // reports 3 with "resolve info is null", and so does an exception, so the report
            // cannot tell the two apart.
            try {
                if (context.packageManager.resolveActivity(intent, 0) == null) {
                    AnalyticsReporter.instance.logResult(3, packageName, uri, "resolve info is null")
                } else {
                    context.startActivity(intent)
                    AnalyticsReporter.instance.logResult(0, packageName, uri, "start success")
                }
            } catch (e: Exception) {
                Logger.error(TAG, "startActivity error")
                AnalyticsReporter.instance.logResult(3, packageName, uri, "resolve info is null")
            }
        }

        fun startActivityWithReport(context: Context, intent: Intent, packageName: String,
                                    uri: String, requestName: String, reason: String, appArea: String,
                                    changeProxyModel: Boolean, method: String, source: String?
        ) {
            // On failure, requestName and reason are sent as null and "no compatible activity
            // found" takes the place of method; the success report passes method through.
            try {
                if (context.packageManager.resolveActivity(intent, 0) == null) {
                    AnalyticsReporter.instance.let{
                        it.createJumpNative(packageName, uri, null, null,
                            appArea, changeProxyModel, "no compatible activity found", source)
                    }
                } else {
                    context.startActivity(intent)
                    AnalyticsReporter.instance.let {
                        it.createJumpNative(packageName, uri, requestName, reason,
                            appArea, changeProxyModel, method, source)
                    }
                }
            } catch (e: Exception) {
                Logger.error(TAG, "startActivity error")
                AnalyticsReporter.instance.let {
                    it.createJumpNative(packageName, uri, null, null,
                        appArea, changeProxyModel, "no compatible activity found", source)
                }
            }
        }

        fun jumpAndReport(context: Context, intent: Intent, packageName: String,
                          uri: String, requestName: String, reason: String, appArea: String,
                          changeProxyModel: Boolean, method: String, source: String?
        ) {
            // Same outcome rules as startActivityWithReport, but reported through launchNative
            // with the context and a fixed code of -1.
            try {
                if (context.packageManager.resolveActivity(intent, 0) == null) {
                    AnalyticsReporter.instance.launchNative(context, packageName, uri, null, null, appArea, changeProxyModel, "no compatible activity found", source,
                        -1)
                } else {
                    context.startActivity(intent)
                    AnalyticsReporter.instance.launchNative(context, packageName, uri, requestName, reason, appArea, changeProxyModel, method, source,
                        -1
                    )
                }
            } catch (e2: Exception) {
                Logger.error(TAG, "startActivity error")
                AnalyticsReporter.instance.launchNative(context, packageName, uri, null, null, appArea, changeProxyModel, "no compatible activity found", source,
                    -1)
            }
        }

        /**
         * Exact, case-sensitive string match against every element of the named JSON array. A
         * missing key returns false. A value that is not an array, or an element that is not a
         * string, throws and makes the whole check false.
         */
        fun listContains(requestName: String, jumpRedirect: JSONObject, listName: String
        ): Boolean {
            try {
                if (!jumpRedirect.has(listName)) {
                    Logger.info(TAG, "checkList no has key")
                    return false
                }
                val exemptionTargetAppList = jumpRedirect.getJSONArray(listName)
                for (i in 0 until exemptionTargetAppList.length()) {
                    // Example: for the list ["a", 5, "b"], looking up "b" returns false, because
                    // the cast fails at index 1 before "b" is reached.
                    val targetApp = exemptionTargetAppList.get(i) as String
                    if (targetApp == requestName) {
                        return true
                    }
                }
                return false
            } catch (e2: Exception) {
                Logger.error(TAG, "checkList has Exception")
            }
            return false
        }
    }
}
