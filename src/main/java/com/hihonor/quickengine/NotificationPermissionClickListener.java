/*
 * Click handler for the notification-permission dialog shown by
 * CardNotificationPermissionActivity. The positive button dismisses the dialog and opens the
 * system notification settings screen for this package, waiting for a result under
 * SETTINGS_REQUEST_CODE. If that launch throws, the handler broadcasts the permission change and
 * logs a warning instead. The negative button dismisses the dialog, stores the current time
 * through SpContentHelper and broadcasts the permission change.
 */
package com.hihonor.quickengine;

import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;

import org.brivirel.honorcard.card.permission.activity.CardNotificationPermissionActivity;

public final class NotificationPermissionClickListener implements DialogInterface.OnClickListener {
    public final CardNotificationPermissionActivity activity;

    public NotificationPermissionClickListener(CardNotificationPermissionActivity cardNotificationPermissionActivity) {
        this.activity = cardNotificationPermissionActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int which) {
        CardNotificationPermissionActivity cardNotificationPermissionActivity = this.activity;
        // BUTTON_NEGATIVE skips this block and runs the code after it. Any other button, such as
        // BUTTON_NEUTRAL, reaches the inner return and does nothing.
        if (which != DialogInterface.BUTTON_NEGATIVE) {
            if (which != DialogInterface.BUTTON_POSITIVE) {
                return;
            }
            try {
                Logger3.e("CardNotificationPermissionActivity", "DialogInterface.BUTTON_POSITIVE");
                Dialog permissionDialog = cardNotificationPermissionActivity.permissionDialog;
                // The dialog is dismissed only when it exists and is still showing, so a null
                // field or an already dismissed dialog is skipped.
                if (permissionDialog != null && permissionDialog.isShowing()) {
                    cardNotificationPermissionActivity.permissionDialog.dismiss();
                }
                Intent intent = new Intent();
                intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                // The package extra points the settings screen at this app. startActivityForResult
                // lets the activity react when the user comes back.
                intent.putExtra("android.provider.extra.APP_PACKAGE", cardNotificationPermissionActivity.getPackageName());
                cardNotificationPermissionActivity.startActivityForResult(intent, CardNotificationPermissionActivity.SETTINGS_REQUEST_CODE);
                return;
            } catch (Exception e) {
                cardNotificationPermissionActivity.sendPermissionChangeBroadcast();
                PrivacyLogger.logWarnException(e, new StringBuilder("tryJumpNotifyPage: occurs exception"), "CardNotificationPermissionActivity");
                return;
            }
        }
        Logger3.e("CardNotificationPermissionActivity", "DialogInterface.BUTTON_NEGATIVE");
        Dialog permissionDialog = cardNotificationPermissionActivity.permissionDialog;
        if (permissionDialog != null && permissionDialog.isShowing()) {
            cardNotificationPermissionActivity.permissionDialog.dismiss();
        }
        // The decline time is stored as epoch milliseconds before the broadcast is sent.
        SpContentHelper.setNotificationTime(cardNotificationPermissionActivity, System.currentTimeMillis());
        cardNotificationPermissionActivity.sendPermissionChangeBroadcast();
    }
}
