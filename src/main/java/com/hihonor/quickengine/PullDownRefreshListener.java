/*
 * Turns a pull-down on the refresh layout into page events, firing only the event types that the
 * Refresh2 view has listed in its p0 set.
 */
package com.hihonor.quickengine;

import java.util.HashMap;
import java.util.HashSet;

import org.brivirel.honorcard.widgets.refresh.Refresh2;
import org.brivirel.honorcard.widgets.view.refresh.RefreshLayout;

public final class PullDownRefreshListener implements RefreshLayout.d {
    public final Refresh2 refreshView;

    public PullDownRefreshListener(Refresh2 refresh2) {
        this.refreshView = refresh2;
    }

    @Override
    public void a() {
        Refresh2 refresh2 = this.refreshView;
        HashSet eventTypes = refresh2.p0;
        // Both events can fire on one pull. Refresh carries refreshing=true, while pulldownrefresh
        // sends no parameters.
        if (eventTypes.contains("pulldownrefresh")) {
            refresh2.e_3.l(refresh2.getPageId(), refresh2.getRef(), "pulldownrefresh", null, null);
        }
        if (eventTypes.contains("refresh")) {
            HashMap params = new HashMap<>();
            params.put("refreshing", Boolean.TRUE);
            refresh2.e_3.l(refresh2.getPageId(), refresh2.getRef(), "refresh", params, null);
        }
    }
}
