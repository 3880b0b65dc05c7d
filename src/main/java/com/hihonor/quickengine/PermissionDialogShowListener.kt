/*
 * When a dialog is shown, widens it if its title overflows the message line, then fills a second
 * dialog taken from info with the permission layout. The text shown is chosen by comparing
 * info.permission against fixed permission strings. Both buttons get the same listener, and the
 * second dialog is made non-cancelable.
 */
package com.hihonor.quickengine

import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.widget.TextView

import com.hihonor.uikit.phone.hwtextview.widget.HwTextView

import org.brivirel.honorcard.runtime.R as CardR
import org.brivirel.runtime.R

class PermissionDialogShowListener(
    val dialog: CustomDialog,
    val title: String,
    val info: PermissionDialogInfo
) : DialogInterface.OnShowListener {

    override fun onShow(dialogInterface: DialogInterface?) {
        // A null message view skips the width check. For example, a 300px title in a 320px view
        // with 16px padding on each side has 288px available, so the dialog expands.
        val messageView: TextView? = dialog.messageView
        // Expand the dialog when the title does not fit on the message line.
        if (messageView != null &&
            messageView.paint.measureText(title) >
            messageView.width - messageView.paddingLeft - messageView.paddingRight
        ) {
            dialog.expand(true)
        }
        val layoutId = CardR.layout.card_layout_notification_permission_dialog
        val permissionDialogInfo = this.info
        val permissionDialog = permissionDialogInfo.dialog
        // The layout must be set first, because the three views below are looked up inside it; a
        // missing id makes the !! throw.
        permissionDialog.setContentView(layoutId)
        permissionDialog.findViewById<HwTextView>(CardR.id.tv_permission_manage_title)!!.setText(permissionDialogInfo.title)
        val textView: TextView = permissionDialog.findViewById<HwTextView>(CardR.id.tv_permission_manage_content)!!
        val hwTextView2 = permissionDialog.findViewById<HwTextView>(CardR.id.tv_permission_manage_desc)!!
        val permission = permissionDialogInfo.permission
        val areEqual = "android.permission.audio.POST_NOTIFICATIONS" == permission
        val context: Context = permissionDialogInfo.context
        val string = permissionDialogInfo.appName
        // Each of the first two branches fills content and description from the app name with
        // differently worded strings.
        if (areEqual) {
            textView.setText(CardR.string.card_notification_permission_allow_quick_apps_engine_to_obtain)
            hwTextView2.setText(context.getString(CardR.string.card_notification_permission_dialog_agreement, string))
        } else if ("android.permission.notification.POST_NOTIFICATIONS" == permission) {
            textView.setText(context.getString(R.string.card_send_notification_permission, string))
            hwTextView2.setText(R.string.card_notification_permission_to_setting_page)
        } else {
            // Location shows only the guide text, and hiding the description removes it from the
            // layout entirely.
            if (permission == "android.permission.ACCESS_FINE_LOCATION") {
                textView.setText(context.getString(R.string.card_permission_setting_guide_dialog_content))
                hwTextView2.visibility = View.GONE
            } else {
                // Any other permission gets the same text as the notification branch.
                textView.setText(context.getString(R.string.card_send_notification_permission, string))
                hwTextView2.setText(R.string.card_notification_permission_to_setting_page)
            }
        }
        val okText = R.string.card_permission_setting_guide_dialog_ok
        val listener = permissionDialogInfo.listener
        // -1 and -2 are the positive and negative button ids. One listener serves both, so it must
        // tell them apart by its which argument.
        permissionDialog.setButton(-1, okText, listener)
        permissionDialog.setButton(-2, R.string.card_permission_setting_guide_dialog_cancel, listener)
        // The back key and outside taps cannot dismiss the dialog; a button press is needed.
        permissionDialog.setCancelable(false)
    }
}
