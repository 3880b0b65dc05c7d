/*
 * Click handler that opens the authorization detail for one entry of a list through
 * AuthDetailPresenter.
 */
package com.hihonor.quickengine;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public final class ItemClickListener implements View.OnClickListener {
    public final AuthDetailPresenter owner;
    public final List items;

    public ItemClickListener(AuthDetailPresenter authDetailPresenter, List list) {
        this.owner = authDetailPresenter;
        this.items = list;
    }

    @Override
    public final void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // Always takes the entry at index 1, whatever view was clicked. The list must hold at
        // least two items, and the one at index 1 must be an AuthDetailInfo.
        AuthDetailInfo authDetailInfo = (AuthDetailInfo) this.items.get(1);
        AuthDetailPresenter.openAuthDetail(this.owner, authDetailInfo);
        NBSActionInstrumentation.onClickEventExit();
    }
}
