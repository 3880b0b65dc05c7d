/*
 * Share dialog that adds nothing to ShareDialogBase, passing activity, request and platform
 * straight through.
 */
package com.hihonor.quickengine;

import android.app.Activity;

import org.brivirel.features.service.share.Platform;

public final class ShareDialog extends ShareDialogBase {
    public ShareDialog(Activity activity, ShareRequest request, Platform platform) {
        super(activity, request, platform);
    }
}
