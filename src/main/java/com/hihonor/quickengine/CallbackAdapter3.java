/*
 * Adapts one object to several listener interfaces, and every callback casts the stored target to
 * the type that interface expects, so an instance only works for the callback matching the target
 * it was built with. Only onResult reads kind, and only kind 1 leads to a normal return.
 */
package com.hihonor.quickengine;

import java.util.Locale;

import org.brivirel.honorcard.analyzer.model.LogPackage;
import org.brivirel.honorcard.analyzer.panels.ConsolePanel;
import org.brivirel.honorcard.widgets.view.refresh.RefreshExtension;
import org.brivirel.honorcard.widgets.view.refresh.RefreshLayout;
import org.brivirel.widgets.picker.TimePicker;
import org.brivirel.widgets.view.NestedWebView;

public final class CallbackAdapter3 implements com.hihonor.adsdk.base.download.n, ItemChangeListeners.Consumer2, NamedTask.Callback2, RefreshExtension.a, TimePicker.a {
    public final int kind;
    public final Object target;

    /**
     * kind selects the onResult branch and is never checked against the target's type.
     */
    public CallbackAdapter3(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    @Override
    public final void hnadsa(String str, int i) {
        com.hihonor.adsdk.base.download.l.a((com.hihonor.adsdk.base.download.l) this.target, str, i);
    }

    @Override
    public final void onResult(Object obj) {
        switch (this.kind) {
            case 1:
                org.brivirel.analyzer.panels.c panel = (org.brivirel.analyzer.panels.c) this.target;
                Float f = (Float) obj;
                // Formats with zero decimals in the US locale and appends m, so 12.6f shows as
                // "13m"; the fixed locale stops the device locale from changing the digits or
                // format.
                panel.m.setText(String.format(Locale.US, "%.0fm", f));
                return;
            default:
                ConsolePanel consolePanel = (ConsolePanel) this.target;
                LogPackage logPackage = (LogPackage) obj;
                // every path here ends in a NullPointerException
                if (!consolePanel.c) {
                    throw null;
                }
                int logValue = logPackage.a;
                throw null;
        }
    }

    @Override
    public final void c() {
        RefreshLayout refreshLayout = (RefreshLayout) this.target;
        refreshLayout.setFooter(refreshLayout.n);
    }
}
