package org.brivirel.render;

import android.content.Context;

import com.hihonor.quickengine.RpkAppInfo;

import org.brivirel.runtime.RuntimeActivity;

/**
 * A root view that also learns the info of the app it shows, once that info is read.
 */
public class RootViewEx extends RootView {
    public RpkAppInfo appInfo;

    public RootViewEx(Context context) {
        super(context, context instanceof RuntimeActivity ? ((RuntimeActivity) context).getPackage() : null);
    }

    public void setAppInfo(RpkAppInfo appInfo) {
        this.appInfo = appInfo;
        onAppInfoGotten();
    }

    /**
     * Called when the app's info has been read; the base needs nothing of it.
     */
    public void onAppInfoGotten() {
    }
}
