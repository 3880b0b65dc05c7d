/*
 * Base of the share handlers. The constructor fixes the activity, the stored request and the
 * platform. Each subclass's share is given a request again, together with a listener.
 */
package com.hihonor.quickengine;

import android.app.Activity;

import org.brivirel.features.service.share.Platform;

/**
 * Shares a request on one platform.
 */
public abstract class ShareApi {
    public final Activity activity;
    public final ShareRequest shareContent;
    public final Platform platform;

    public ShareApi(Activity activity, ShareRequest shareContent, Platform platform) {
        this.activity = activity;
        this.shareContent = shareContent;
        this.platform = platform;
    }

    public abstract void share(ShareRequest request, ShareListener listener);
}
