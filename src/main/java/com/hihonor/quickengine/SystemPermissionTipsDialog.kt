/*
 * Shows a non-cancelable dialog that lists the permission groups behind the denied permissions and
 * offers cancel and go-to-settings buttons. The init block builds the message once: a plural
 * sentence naming the app in bold, one bold line per distinct group (optionally led by its icon),
 * then a closing plural sentence, with both plurals chosen by the group count. show attaches
 * lifecycle callbacks to the host activity and dismiss detaches them, so destroying that activity
 * dismisses the dialog. Both first check whether the activity is finishing or destroyed: show then
 * does nothing, and dismiss only hides.
 */
package com.hihonor.quickengine

import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.text.SpannableString
import org.brivirel.runtime.R

/**
 * Dialog for system permission tips
 * This dialog will prompt the user to audit system permissions which have been denied
 */
class SystemPermissionTipsDialog(
    val hybridManager: org.brivirel.bridge.HybridManager, val deniedPermissions: kotlin.Array<kotlin.String>
) : CustomDialog(hybridManager.activity), android.content.DialogInterface.OnClickListener {
    /**
     * Unregisters the lifecycle callbacks first, so a later activity destruction cannot call
     * dismiss again. When the host activity is finishing or destroyed, only hide is called instead
     * of the normal dismiss.
     */
    override fun dismiss() {
        hybridManager.activity.unregisterActivityLifecycleCallbacks(lifecycleCallbacks)
        val activity: android.app.Activity = hybridManager.activity
        if (activity.isFinishing() || activity.isDestroyed()) {
            Logger3.error(
                "SystemPermissionTipsDialog",
                "dismiss() | failed by Activity destroyed, fallback -> hide()"
            )
            hide()
        } else {
            super.dismiss()
        }
    }

    /**
     * init made the dialog non-cancelable, so the base handler would ignore Back. Turning
     * cancelable on before calling it lets Back cancel the dialog.
     */
    override fun onBackPressed() {
        // cancelable after Back pressed
        Logger3.error("SystemPermissionTipsDialog", "onBackPressed(), setCancelable(true)")
        setCancelable(true)
        super.onBackPressed()
    }

    /**
     * Both buttons route here, and other button values do nothing. The settings button opens the
     * app's permission page but leaves the dialog showing.
     */
    override fun onClick(dialog: android.content.DialogInterface?, which: Int) {
        when (which) {
            android.content.DialogInterface.BUTTON_NEGATIVE -> {
                Logger3.info("SystemPermissionTipsDialog", "onCancelPressed")
                dismiss()
            }

            android.content.DialogInterface.BUTTON_POSITIVE -> {
                Logger3.info("SystemPermissionTipsDialog", "onGotoSettingPressed")
                OSUtils.gotoAppPermissionSettings(context, context.packageName)
            }
        }
    }

    /**
     * Callbacks are registered only when the dialog actually shows, and before super.show, so the
     * destroy hook covers the whole time the dialog is visible.
     */
    override fun show() {
        val activity: android.app.Activity = hybridManager.activity
        if (activity.isFinishing() || activity.isDestroyed()) {
            Logger3.error("SystemPermissionTipsDialog", "show() | failed by Activity destroyed")
            return
        }
        activity.registerActivityLifecycleCallbacks(lifecycleCallbacks)
        super.show()
    }

    /** Callback when application activities have changed, to control dialog exist state */
    val lifecycleCallbacks: android.app.Application.ActivityLifecycleCallbacks =
        object : android.app.Application.ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: android.app.Activity, savedInstanceState: android.os.Bundle?) {
                // no-op
            }

            override fun onActivityStarted(activity: android.app.Activity) {
                // no-op
            }

            override fun onActivityResumed(activity: android.app.Activity) {
                // no-op
            }

            override fun onActivityPaused(activity: android.app.Activity) {
                // no-op
            }

            override fun onActivityStopped(activity: android.app.Activity) {
                // no-op
            }

            override fun onActivitySaveInstanceState(activity: android.app.Activity, outState: android.os.Bundle) {
                // no-op
            }

            // Calls this dialog's dismiss, which also unregisters this callback.
            override fun onActivityDestroyed(activity: android.app.Activity) {
                // dismiss Dialog for assurance
                Logger3.error(
                    "SystemPermissionTipsDialog",
                    "LifecycleCallback.onActivityDestroyed() --> do assurance dismiss"
                )
                dismiss()
            }
        }

    /**
     * Runs after lifecycleCallbacks is initialized, because Kotlin runs property initializers and
     * init blocks in declaration order.
     */
    init {
        // Only onBackPressed turns cancelation back on, so touches outside the dialog do not close
        // it.
        setCancelable(false)

        val window: android.view.Window? = getWindow()
        if (window != null) {
            window.setWindowAnimations(R.style.HonorBottomDialogAnimation)
        }

        setTitle(R.string.dialog_denied_tips_title)

        val contentBuilder: android.text.SpannableStringBuilder =
            android.text.SpannableStringBuilder()
        // appInfo stays null when either the engine or its context is missing, and appName then
        // falls back to an empty string.
        val runtime: org.brivirel.runtime.HapEngine? = hybridManager.getHapEngine()
        val appContext: HapApplicationContext? = runtime?.getApplicationContext()
        val appInfo: ManifestAppInfo? = if ((runtime == null || appContext == null)) null
        else appContext.getAppInfo(true)

        val appName: kotlin.String = appInfo?.name ?: ""
        val permissions: MutableList<android.content.pm.PermissionGroupInfo> =
            kotlin.collections.ArrayList()
        // Collects distinct permission groups in first-seen order. Permissions whose group has no
        // info are logged and skipped, and a group already listed (compared by name) is not added
        // again. For example, two denied permissions from the same group yield one listed line and
        // a count of 1 for the plural strings.
        for (name: kotlin.String in deniedPermissions) {
            val group: kotlin.String = PermissionUtil.getPermissionGroup(name)
            var info: android.content.pm.PermissionGroupInfo? =
                PermissionUtil.getPermissionGroupInfo(context, group)
            if (info != null) {
                Logger3.info(
                    "SystemPermissionTipsDialog",
                    "getPermissionNameList() access: " + info.name + " | " + info.packageName
                )

                // check if info exist in permissions
                var existedInfo = false
                for (aInfo in permissions) {
                    if (aInfo.name == info.name) {
                        existedInfo = true
                        break
                    }
                }
                if (!existedInfo) {
                    permissions.add(info)
                }
            } else {
                Logger3.warn("SystemPermissionTipsDialog", "$name is not in the Group mappings!!!")
            }
        }

        // fragment1
        val fragment1: kotlin.String = context.getResources()
            .getQuantityString(
                R.plurals.dialog_denied_tips_content_fragment1,
                permissions.size, appName
            )
        // fragment2
        val fragment2: kotlin.String = context.getResources()
            .getQuantityString(
                R.plurals.dialog_denied_tips_content_fragment2,
                permissions.size
            )

        // Only the first occurrence of appName in fragment1 is bolded. If the text does not
        // contain the name, no span is set.
        val styledFragment1: android.text.Spannable = SpannableString(fragment1)
        // bolden appName in fragment1
        val boldIndex: Int = styledFragment1.indexOf(appName, 0)
        if (boldIndex >= 0) {
            styledFragment1.setSpan(
                android.text.style.StyleSpan(Typeface.BOLD),
                boldIndex, boldIndex + appName.length,
                android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )
        }

        contentBuilder.append(styledFragment1)
        contentBuilder.append("\n")

        for (info: android.content.pm.PermissionGroupInfo in permissions) {
            val icon: Drawable = PermissionUtil.loadIcon(context, info)
            // Icon height follows the message text size rounded to the nearest pixel; for example,
            // a text size of 16.6 gives 17.1, which truncates to 17.
            val iconSize: Int = (messageView.getTextSize() + 0.5f).toInt()
            icon.setBounds(android.graphics.Rect(0, 0, iconSize, iconSize))

            // The two leading spaces make room for the icon: on newer systems the image span
            // replaces the first space, and the second separates the icon from the label.
            val groupName: kotlin.String =
                "  " + PermissionUtil.loadLabel(context, info)
            val nameSpan: android.text.Spannable = SpannableString(groupName)
            nameSpan.setSpan(
                android.text.style.StyleSpan(Typeface.BOLD), 0, nameSpan.length,
                android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE
            )

            // Without this branch the line shows only the bold label after two spaces, since the
            // icon is loaded and sized but never attached.
            if (OSUtils.isMagic6orLater2) {
                nameSpan.setSpan(
                    android.text.style.ImageSpan(icon, android.text.style.ImageSpan.ALIGN_CENTER), 0, 1,
                    android.text.Spannable.SPAN_INCLUSIVE_EXCLUSIVE
                )
            }

            contentBuilder.append(nameSpan)
            contentBuilder.append("\n")
        }
        // fragment2
        contentBuilder.append(fragment2)

        setMessage(contentBuilder)

        // Both buttons use this dialog as their listener, so their clicks go to onClick.
        setButton(android.content.DialogInterface.BUTTON_NEGATIVE, R.string.dialog_denied_tips_button_cancel, this)
        setButton(android.content.DialogInterface.BUTTON_POSITIVE, R.string.dialog_denied_tips_button_goto, this)
    }

    companion object
}
