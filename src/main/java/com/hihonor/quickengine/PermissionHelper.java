/*
 * Checks whether the activity already holds one runtime permission and, if it does, reports true
 * to the callback at once. Otherwise it fills a lazily created PermissionDialog with a title,
 * icon, message and button text, then shows it. The dialog is kept in a field and reused across
 * calls. Its listener is replaced on each call by a ValueHolder that wraps this helper, so the
 * dialog's listener refers back to this helper.
 */
package com.hihonor.quickengine;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;

import com.tencent.qqmini.sdk.core.proxy.ProxyManager;
import com.tencent.qqmini.sdk.launcher.core.proxy.MiniAppProxy;

import java.net.URLDecoder;

public final class PermissionHelper {
    public PermissionDialog dialog;
    public final String permission;
    public final Activity activity;
    public final PermissionCallback listener;

    public PermissionHelper(Activity activity, PermissionCallback permissionCallback, String permission) {
        this.permission = permission;
        this.activity = activity;
        this.listener = permissionCallback;
    }

    public void showDialog(String title, String iconUrl, String message, String btnLeft) {
        boolean isHasPermission;
        if (this.activity != null) {
            final int state = this.activity.checkSelfPermission(this.permission);
            LogHelper.logInt("checkPermission,   isHasPermission: ", state, "PermissionHelper");
            isHasPermission = state == PackageManager.PERMISSION_GRANTED;
        } else {
            isHasPermission = false;
        }
        if (isHasPermission) {
            if (listener != null) {
                listener.onResult(true);
            }
        } else {
            if (this.dialog == null) {
                this.dialog = new PermissionDialog(this.activity);
            }
            PermissionDialog psDialog = this.dialog;
            psDialog.listener = new ValueHolder(this);

            psDialog.titleView.setText(title);
            if (!TextUtils.isEmpty(iconUrl)) {
                // The icon URL arrives percent-encoded and is decoded before the proxy's
                // getDrawable loads it into the icon view.
                String decodedUrl = URLDecoder.decode(iconUrl);

                final Drawable drawable =
                        ProxyManager.get(MiniAppProxy.class).getDrawable(psDialog.getContext(), decodedUrl, 0, 0, null);
                psDialog.iconView.setImageDrawable(drawable);
            }
            psDialog.messageView.setText(message);
            psDialog.confirmView.setText(btnLeft);
            if (psDialog.activity != null && !psDialog.activity.isFinishing()) {
                psDialog.show();
            }
        }
    }

    public interface PermissionCallback {
        void onResult(boolean granted);
    }
}
