/*
 * LifecycleListener whose onChanged does nothing, ignoring every change notification.
 */
package com.hihonor.quickengine;

public final class NoopLifecycleListener implements LifecycleListener {
    @Override
    public final void onChanged() {
    }
}
