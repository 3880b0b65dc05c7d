// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package com.tencent.qqmini.sdk.core.proxy.service;

import android.app.Activity;

import com.tencent.qqmini.sdk.launcher.core.proxy.ChannelProxy;

import java.lang.ref.WeakReference;

public class ChannelProxyDefault extends ChannelProxy {
    /** The activity of the game in front, when the host has set one. */
    public WeakReference<Activity> activityWeakReference;
}
