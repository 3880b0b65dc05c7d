/*
 * Runs one of two deferred actions chosen by kind. For kind 0 it records a JS service proxy
 * factory's window-resumed state and unbinds its service once the window is no longer resumed. For
 * any other kind it sets a refresh view's auto-refresh flag.
 */
package com.hihonor.quickengine;

import org.brivirel.honorcard.common.resident.ResidentManager;
import org.brivirel.honorcard.render.jsruntime.ipc.JsServiceProxyFactory;
import org.brivirel.honorcard.widgets.refresh.RefreshExtensionView;

public final class ServiceOrRefreshTask implements Runnable {
    /**
     * 0 means target is a JsServiceProxyFactory and any other value a RefreshExtensionView, and a
     * mismatched target fails the cast in run.
     */
    public final int kind;
    public final Object target;
    public final boolean flag;

    public ServiceOrRefreshTask(int kind, Object target, boolean flag) {
        this.kind = kind;
        this.target = target;
        this.flag = flag;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                JsServiceProxyFactory proxyFactory = (JsServiceProxyFactory) this.target;
                boolean resumed = this.flag;
                // Holding factoryLock makes the state write and the unbind one step for any code
                // synchronized on the same lock.
                synchronized (proxyFactory.factoryLock) {
                    proxyFactory.windowResumed = resumed;
                    // Release the bound service once the window goes away, unless it has to stay resident
                    if (!resumed && proxyFactory.jsServiceFactory != null && !ResidentManager.isResident) {
                        try {
                            proxyFactory.unbindService();
                        } catch (Exception e) {
                            LogHelper.logMessage("JsServiceProxyFactory", "unbindService, e: " + e.getMessage());
                        }
                    }
                    // Returning here keeps case 0 from falling into default and casting the
                    // factory to RefreshExtensionView.
                    return;
                }
            default:
                RefreshExtensionView refreshExtensionView = (RefreshExtensionView) this.target;
                refreshExtensionView.setAutoRefresh(this.flag);
                return;
        }
    }
}
