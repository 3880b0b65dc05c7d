/*
 * When the dialog is cancelled, logs the cancel at error level and reports a failed share with
 * code 2 and reason "cancel". The report goes through the plugin's static reportShareResult,
 * passing the plugin and its mini-app context.
 */
package com.hihonor.quickengine;

import android.content.DialogInterface;

import com.tencent.qqmini.sdk.launcher.log.QMLog;

public final class ShareCancelListener implements DialogInterface.OnCancelListener {
    public final OpenDataCommonJsPlugin shareOwner;

    public ShareCancelListener(OpenDataCommonJsPlugin plugin) {
        this.shareOwner = plugin;
    }

    @Override // android.content.DialogInterface.OnCancelListener
    public final void onCancel(DialogInterface dialogInterface) {
        QMLog.e("OpenDataCommonJsPlugin", "handleNativeRequest API_MODIFY_FRIEND_INTERACTIVE_STORAGE share cancel");
        OpenDataCommonJsPlugin plugin = this.shareOwner;
        OpenDataCommonJsPlugin.reportShareResult(plugin, plugin.mMiniAppContext, "fail", 2, "cancel");
    }
}
