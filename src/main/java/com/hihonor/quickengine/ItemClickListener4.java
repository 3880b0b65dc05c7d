/*
 * Click handler that opens the auth detail for one entry of its list through the presenter,
 * wrapped in NBS instrumentation enter and exit calls.
 */
package com.hihonor.quickengine;

import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

import java.util.List;

@NBSInstrumented
public final class ItemClickListener4 implements View.OnClickListener {
    public final AuthDetailPresenter presenter;
    public final List items;

    public ItemClickListener4(AuthDetailPresenter authDetailPresenter, List list) {
        this.presenter = authDetailPresenter;
        this.items = list;
    }

    @Override
    public final void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        // The index is fixed at 2, so the list needs at least three items, and that entry must be
        // an AuthDetailInfo, or the click throws.
        AuthDetailInfo authDetailInfo = (AuthDetailInfo) this.items.get(2);
        AuthDetailPresenter.showAuthDetail(this.presenter, authDetailInfo);
        NBSActionInstrumentation.onClickEventExit();
    }
}
