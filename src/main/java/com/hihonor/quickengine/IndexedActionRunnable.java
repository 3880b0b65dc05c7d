/*
 * Holds one index-taking action for later, on a target whose type depends on the action code.
 * Codes 0 to 3 choose an ad helper call, removal from an item list, a card text-view update or a
 * refresh trigger size. Every other code updates a page callback's text view.
 */
package com.hihonor.quickengine;

import java.util.ArrayList;

import org.brivirel.widgets.refresh.RefreshExtensionView;

public final class IndexedActionRunnable implements Runnable {
    public final int action;
    public final Object target;
    public final int index;

    /**
     * The argument order is index, action, target, which differs from the field order.
     */
    public IndexedActionRunnable(int index, int action, Object target) {
        this.action = action;
        this.target = target;
        this.index = index;
    }

    @Override
    public final void run() {
        switch (action) {
            case 0:
                Object adTarget = target;
                com.hihonor.adsdk.base.e.a.a((com.hihonor.adsdk.base.e.a) adTarget, index);
                break;
            case 1:
                // The item is removed from the backing list before notifyItemRemoved, so the list
                // already matches when the removal is reported.
                ItemList itemList = (ItemList) target;
                ((ArrayList) itemList.getItems()).remove(index);
                itemList.notifyItemRemoved(index);
                break;
            case 2:
                CardPageImageCallback cardCallback = (CardPageImageCallback) this.target;
                // getClass throws NullPointerException here if the target is null, before its
                // textView is read.
                cardCallback.getClass();
                cardCallback.textView.update(index);
                break;
            case 3:
                RefreshExtensionView refreshExt = (RefreshExtensionView) target;
                refreshExt.setTriggerSize(index);
                break;
            default:
                PageImageCallback pageImageCallback = (PageImageCallback) target;
                pageImageCallback.getClass();
                pageImageCallback.textView.update(index);
                break;
        }
    }
}
