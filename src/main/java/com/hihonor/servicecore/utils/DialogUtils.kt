package com.hihonor.servicecore.utils

import android.app.Activity
import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.res.Resources
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.view.ContextThemeWrapper
import android.view.View
import android.view.WindowManager
import android.widget.Button

import com.hihonor.servicecore.utils.DialogListener.ConfirmDialogClickListener
import com.hihonor.servicecore.utils.DialogListener.YesNoDialogClickListener

import java.util.ArrayList

object DialogUtils {
    /**
     * Holds only dialogs registered by addToDialogManager, which only the message-and-view
     * showConfirmDialog calls. dismissDialog closes exactly these.
     */
    private val dialogList: MutableList<Dialog> = ArrayList()
    private val TAG = javaClass.name

    private const val STYLE_THEME_PKG_HW = "androidhwext"
    private const val STYLE_THEME_VALUE_HW_NAME_PREFIX: String = "Theme.Emui"
    private const val STYLE = "style"

    /**
     * Show common yes-no dialog
     *
     * @param context activity showing the dialog
     * @param title dialog title
     * @param message dialog message
     * @param leftButtonTextRes text of left button
     * @param rightButtonTextRes text of right button
     * @param rightButtonTextColorRes text color of right button, set 0 to use system default value
     * @param leftButtonTextColorRes text color of left button, set null to use system default value
     * @param rightButtonBackground background of right button, set null to use system default value
     * @param leftButtonBackground background of left button, set null to use system default value
     * @param listener user's callback on click buttons of dialog
     */
    fun showYesNoDialog(
        context: Activity,
        title: String?,
        message: String?,
        leftButtonTextRes: Int,
        rightButtonTextRes: Int,
        rightButtonTextColorRes: Int,
        listener: DialogListener.YesNoDialogClickListener?,
        leftButtonTextColorRes: Int? = null,
        rightButtonBackground: Drawable? = null,
        leftButtonBackground: Drawable? = null
    ): AlertDialog? {
        var dialogTitle: String? = title
        var dialogMessage: String? = message
        // without a message, the title is shown as the message
        if(TextUtils.isEmpty(message) && !TextUtils.isEmpty(title)){
            dialogTitle = null
            dialogMessage = title
        }
        try {
            val builder: AlertDialog.Builder = alertDialogBuilder(context)
            if (!dialogTitle.isNullOrEmpty()) {
                builder.setTitle(dialogTitle)
            }
            val alertDialog: AlertDialog = builder.setMessage(dialogMessage)
                    .setPositiveButton(rightButtonTextRes, android.content.DialogInterface.OnClickListener { dialog, which ->
                        handleYesNoYes(listener, dialog, which)
                    })
                    .setNegativeButton(leftButtonTextRes, android.content.DialogInterface.OnClickListener { dialog, which ->
                        handleYesNoCancel(listener, dialog, which)
                    }).create()
            // Buttons are styled on show because getButton returns null until the dialog has been
            // shown.
            alertDialog.setOnShowListener {
                setDialogButtonStyle(alertDialog, rightButtonTextColorRes, rightButtonBackground,
                        leftButtonTextColorRes, leftButtonBackground)
            }
            // If the activity is finishing, the dialog is still created and returned but is not
            // shown.
            if (!context.isFinishing) {
                alertDialog.show()
            }
            return alertDialog
        } catch (e: Resources.NotFoundException) {
            // A missing title, message or button resource ends here, and the caller receives null
            // instead of a dialog.
            Logger.e(TAG, "dialog error ResourcesNotFoundException")
        }
        return null
    }

    private fun handleYesNoCancel(listener: YesNoDialogClickListener?, dialog: DialogInterface?, which: Int) {
        listener?.performCancel()
    }

    /**
     * Show yes/no dialog whose content view is inflated from the layout [title].
     *
     * @param rightButtonTextRes text of right button
     * @param rightButtonTextColorRes text color of right button, set 0 to use system default value
     * @param leftButtonTextRes text of left button
     */
    fun showCostomTitleYesNoDialog(
        context: Activity,
        title: Int,
        leftButtonTextRes: Int,
        rightButtonTextRes: Int,
        rightButtonTextColorRes: Int,
        listener: YesNoDialogClickListener?
    ): AlertDialog? {
        val view = View.inflate(context, title, null)
        try {
            val alertDialog: AlertDialog = alertDialogBuilder(context).setView(view)
                    .setPositiveButton(rightButtonTextRes) { dialog, which ->
                        handleCustomYes(listener, dialog, which)
                    }
                    .setNegativeButton(leftButtonTextRes) { dialog, which ->
                        handleCustomCancel(listener, dialog, which)
                    }.create()
            // A value of 0 keeps the default color, and no show listener is installed.
            if (rightButtonTextColorRes != 0) {
                alertDialog.setOnShowListener {
                    alertDialog.getButton(AlertDialog.BUTTON_POSITIVE)
                            ?.setTextColor(rightButtonTextColorRes)
                }
            }
            if (!context.isFinishing) {
                alertDialog.show()
            }
            return alertDialog
        } catch (e: Resources.NotFoundException) {
            Logger.e(TAG, "dialog error ResourcesNotFoundException")
        }
        return null
    }

    fun showConfirmDialog(
        context: Activity,
        title: String?,
        msg: String?,
        view: View?,
        positive: String?,
        negative: String?,
        cancelable: Boolean,
        okClick: DialogInterface.OnClickListener?,
        cancelClick: DialogInterface.OnClickListener?,
        dismissListener: DialogInterface.OnDismissListener?
    ): AlertDialog? {
        val builder: AlertDialog.Builder = alertDialogBuilder(context)
        if (!title.isNullOrEmpty()) {
            builder.setTitle(title)
        }
        if (!msg.isNullOrEmpty()) {
            builder.setMessage(msg)
        }
        if (view != null) {
            builder.setView(view)
        }
        builder.setPositiveButton(positive, okClick)
        builder.setNegativeButton(negative, cancelClick)
        val dialog: AlertDialog = builder.create()
        // When false, neither the back key nor a touch outside the dialog closes it. Only the
        // buttons do.
        dialog.setCancelable(cancelable)
        // The dialog is registered before show so that dismissDialog can reach it. The dismiss
        // listener set here replaces any earlier one, so the caller's listener is passed in and
        // forwarded instead.
        addToDialogManager(dialog, dismissListener)
        if (!context.isFinishing) {
            dialog.show()
        }
        return dialog
    }

    fun showConfirmDialog(
        context: Activity, title: String?, view: View?,
        rightButtonTextRes: Int, listener: ConfirmDialogClickListener?, cancelable: Boolean = true
    ): AlertDialog? {
        val alertDialog: AlertDialog = alertDialogBuilder(context).setTitle(title)
                .setPositiveButton(rightButtonTextRes) { dialog, which ->
                    handleConfirmClick(listener, dialog, which)
                }.create()
        // This is applied to the created dialog, so it has to happen before show() to take effect.
        if (view != null) {
            alertDialog.setView(view)
        }
        alertDialog.setCancelable(cancelable)
        if (!context.isFinishing) {
            alertDialog.show()
        }
        return alertDialog
    }

    private fun handleConfirmClick(
        listener: ConfirmDialogClickListener?,
        dialog: DialogInterface?,
        which: Int
    ) {
        listener?.performClick()
    }

    /**
     * Set dialog buttons style
     */
    private fun setDialogButtonStyle(
        dialog: AlertDialog, rightButtonTextColorRes: Int,
        rightButtonBackground: Drawable?, leftButtonTextColorRes: Int?,
        leftButtonBackground: Drawable?
    ) {
        // getButton returns null for a button the dialog does not have.
        val rightBtn: Button? = dialog.getButton(AlertDialog.BUTTON_POSITIVE)
        val leftBtn: Button? = dialog.getButton(AlertDialog.BUTTON_NEGATIVE)
        // The right color uses 0 for "default", while the left color uses null, because its
        // parameter is nullable.
        if (rightButtonTextColorRes != 0 && rightBtn != null) {
            rightBtn.setTextColor(rightButtonTextColorRes)
        }
        if (rightButtonBackground != null && rightBtn != null) {
            rightBtn.setBackground(rightButtonBackground)
        }
        if (leftButtonBackground != null && leftBtn != null) {
            leftBtn.setBackground(leftButtonBackground)
        }
        if (leftButtonTextColorRes != null && leftBtn != null) {
            leftBtn.setTextColor(leftButtonTextColorRes)
        }
    }

    fun alertDialogBuilder(context: Activity): AlertDialog.Builder {
        // On low Magic versions, the builder is themed with the style "Theme.Emui" from package
        // "androidhwext".
        return if (DeviceUtils.isLowMagicVersion) {
            AlertDialog.Builder(
                ContextThemeWrapper(
                    context, getThemeStyleIdentifier(
                        context, STYLE_THEME_VALUE_HW_NAME_PREFIX,
                        STYLE_THEME_PKG_HW
                    )
                )
            )
        } else {
            AlertDialog.Builder(context)
        }
    }

    /**
     * Add dialog to dialog manager; it is removed again when dismissed.
     *
     * @param vDialog show dialog reference
     * @param dismissListener called after the dialog is dismissed
     */
    private fun addToDialogManager(vDialog: Dialog, dismissListener: DialogInterface.OnDismissListener?) {
        dialogList.add(vDialog)
        // The entry is removed from dialogList before the caller's own listener runs.
        vDialog.setOnDismissListener { dialog ->
            if (dialog is Dialog) {
                if (dialogList != null) {
                    dialogList.remove(dialog)
                }
            }
            dismissListener?.onDismiss(dialog)
        }
    }

    /**
     * Dismiss the dialog in dialog manager and clear the dialogs.
     */
    fun dismissDialog() {
        if (dialogList != null) {
            for (dialog in dialogList) {
                // Clearing the listener first stops dismiss from removing entries from dialogList
                // while it is being iterated. It also means the callers' dismiss listeners are not
                // invoked here.
                dialog.setOnDismissListener(null)
                dialog.dismiss()
            }
            dialogList.clear()
        }
    }

    /**
     *
     * @param context context
     * @param name style name
     * @param pkg package of the style
     * @return style resource id, 0 if not found
     */
    fun getThemeStyleIdentifier(
        context: Context,
        name: String, pkg: String
    ): Int {
        // getIdentifier returns 0 when no style with this name exists in pkg.
        return context.resources.getIdentifier(name, STYLE, pkg)
    }

    /**
     * Handle the right button click of the custom yes/no dialog.
     *
     * @param listener custome clicks callback.
     * @param dialog dialog
     * @param which clicked id
     */
    private fun handleCustomYes(listener: YesNoDialogClickListener?, dialog: DialogInterface?, which: Int) {
        listener?.performClick()
    }

    private fun handleCustomCancel(listener: YesNoDialogClickListener?, dialog: DialogInterface?, which: Int) {
        listener?.performCancel()
    }

    private fun handleYesNoYes(listener: YesNoDialogClickListener?, dialog: DialogInterface?, which: Int) {
        listener?.performClick()
    }

    /**
     * Both buttons share the same listener. Callers tell them apart by which, BUTTON_POSITIVE or
     * BUTTON_NEGATIVE.
     */
    fun showEmphasizeButtonDialog(
        context: Context?, title: String?, content: String,
        buttonText: String, listener: DialogInterface.OnClickListener?,
        dismissListener: DialogInterface.OnDismissListener?
    ): AlertDialog? {
        // 33948078: theme resource id of the dialog
        val builder: AlertDialog.Builder =
            AlertDialog.Builder(context, 33948078)
                .setTitle(title)
                .setMessage(content)
                .setPositiveButton(buttonText, listener)
                .setNegativeButton(android.R.string.cancel, listener)
                .setOnDismissListener(dismissListener)
        val dialog: AlertDialog = builder.create()
        showDialog(dialog)
        return dialog
    }

    /**
     * Shows the dialog only if it is not already showing. A BadTokenException, such as one from a
     * window whose activity is gone, is logged and swallowed.
     */
    fun showDialog(dialog: Dialog?) {
        try {
            if (dialog != null && !dialog.isShowing()) {
                dialog.show()
            }
        } catch (e: WindowManager.BadTokenException) {
            Logger.d(TAG, e)
        }
    }
}
