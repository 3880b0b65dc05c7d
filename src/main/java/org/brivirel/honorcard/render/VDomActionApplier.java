package org.brivirel.honorcard.render;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * Applies a card's virtual DOM changes for its root view. The card load task binds it to the
 * looper of the render action thread and to the root view, held weakly so that the applier does
 * not keep a destroyed card alive.
 */
public class VDomActionApplier {
    private volatile Handler actionHandler;
    private volatile WeakReference<RootView> rootViewRef;

    /** Binds the applier to the looper that the render actions run on. */
    public void initActionHandler(Looper looper) {
        actionHandler = looper == null ? null : new Handler(looper);
    }

    public void setRootViewRef(WeakReference<RootView> rootViewRef) {
        this.rootViewRef = rootViewRef;
    }
}
