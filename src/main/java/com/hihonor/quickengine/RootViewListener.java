/*
 * Base listener whose root view command, init, show and hide hooks do nothing, and whose
 * onInterceptCommand returns false; subclasses override only the hooks they need.
 */
package com.hihonor.quickengine;

import org.brivirel.honorcard.render.RootView;

public class RootViewListener {
    public void onCommand(RootView rootView, String command) {
    }

    public boolean onInterceptCommand(RootView rootView, String command) {
        return false;
    }

    public void onInit(ManifestAppInfo appInfo3) {
    }

    public void onShow(RootView rootView) {
    }

    public void onHide(RootView rootView) {
    }
}
