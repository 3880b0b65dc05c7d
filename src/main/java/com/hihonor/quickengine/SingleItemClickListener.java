/*
 * Click listener that shows, through the presenter, the auth detail for the first item in its
 * list. The call is wrapped in the monitoring click enter and exit hooks.
 */
package com.hihonor.quickengine;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public final class SingleItemClickListener implements View.OnClickListener {
    public final AuthDetailPresenter owner;
    public final List items;

    public SingleItemClickListener(AuthDetailPresenter outer, List list) {
        this.owner = outer;
        this.items = list;
    }

    @Override
    public final void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // Only index 0 is used. An empty list throws IndexOutOfBoundsException, and the item must
        // be an AuthDetailInfo.
        AuthDetailPresenter.showAuthDetail(owner, (AuthDetailInfo) items.get(0));
        NBSActionInstrumentation.onClickEventExit();
    }
}
