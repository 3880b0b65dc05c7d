/*
 * Abstract contract for a view handler that attaches to a container, reacts to being shown and
 * hidden, and can be destroyed.
 */
package com.hihonor.quickengine;

import android.view.ViewGroup;

public abstract class ViewLifecycleHandler {
    public abstract void onShow();

    public abstract void onHide();

    public abstract void attach(ViewGroup container);

    public abstract void destroy();
}
