/*
 * Packs one of two deferred jobs into a single Runnable, chosen by kind. Kind 0 passes two ints
 * and two strings to the static method e of com.hihonor.dlinstall.ipc.b. Kind 1 recolours two
 * sub-tab views of an HwSubTabWidget and may refresh the widget's tab states. Each constructor
 * fixes the kind and fills the shared primary and secondary slots, whose meaning depends on that
 * kind.
 */
package com.hihonor.quickengine;

import android.widget.TextView;

import com.hihonor.uikit.hwsubtab.widget.HwSubTabWidget;

public final class ConnectTask implements Runnable {
    /**
     * 0 is set by the dispatcher constructor and 1 by the sub-tab constructor; run treats any
     * value other than 0 as the sub-tab job.
     */
    public final int kind;
    public final Object target;
    public final int primaryInt;
    public final Object primaryObj;
    public final int secondaryInt;
    public final Object secondaryObj;

    public ConnectTask(HwSubTabWidget hwSubTabWidget, HwSubTabWidget.SubTabView subTabView, int i, HwSubTabWidget.SubTabView subTabView2, int i2) {
        this.kind = 1;
        this.target = hwSubTabWidget;
        this.primaryObj = subTabView;
        this.primaryInt = i;
        this.secondaryObj = subTabView2;
        this.secondaryInt = i2;
    }

    public ConnectTask(com.hihonor.dlinstall.ipc.b dispatcher, int i, String str, int i2, String str2) {
        this.kind = 0;
        this.target = dispatcher;
        this.primaryInt = i;
        this.primaryObj = str;
        this.secondaryInt = i2;
        this.secondaryObj = str2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                // Arguments go in constructor order: i, str, i2, str2.
                com.hihonor.dlinstall.ipc.b.e((com.hihonor.dlinstall.ipc.b) this.target, this.primaryInt, (String) this.primaryObj, this.secondaryInt, (String) this.secondaryObj);
                return;
            default:
                HwSubTabWidget hwSubTabWidget = (HwSubTabWidget) this.target;
                TextView subTabView = (HwSubTabWidget.SubTabView) this.primaryObj;
                TextView subTabView2 = (HwSubTabWidget.SubTabView) this.secondaryObj;
                int i = HwSubTabWidget.TEXT_ANIMATION_DURATION;
                hwSubTabWidget.getClass();
                // primaryInt colours the first sub-tab view and secondaryInt the second, both
                // before any refresh check.
                subTabView.setTextColor(this.primaryInt);
                subTabView2.setTextColor(this.secondaryInt);
                // updateTabStates(true) runs only when refreshPending and attached are both set;
                // refreshPending is then cleared, so it does not repeat until it is set again.
                if (hwSubTabWidget.refreshPending && hwSubTabWidget.attached) {
                    boolean debug = HwWidgetLogger.debugEnabled;
                    hwSubTabWidget.updateTabStates(true);
                    hwSubTabWidget.refreshPending = false;
                    return;
                }
                return;
        }
    }
}
