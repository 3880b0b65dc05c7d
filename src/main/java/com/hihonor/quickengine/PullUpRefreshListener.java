/*
 * Reacts to the layout's `a` callback by sending a "pulluprefresh" event, with the view's page id
 * and ref, through its `e_3.l`. The event is sent only when the view's `r0` contains that name.
 */
package com.hihonor.quickengine;

import org.brivirel.widgets.refresh.Refresh2;
import org.brivirel.widgets.view.refresh.RefreshLayout;

public final class PullUpRefreshListener implements RefreshLayout.e {
    public final Refresh2 refreshView;

    public PullUpRefreshListener(Refresh2 refreshView) {
        this.refreshView = refreshView;
    }

    @Override
    public final void a() {
        Refresh2 refreshView = this.refreshView;
        if (refreshView.r0.contains("pulluprefresh")) {
            refreshView.e_3.l(refreshView.getPageId(), refreshView.getRef(),
                    "pulluprefresh", null, null);
        }
    }
}
