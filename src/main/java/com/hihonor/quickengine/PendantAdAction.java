/*
 * Action that asks the current page of a mini app runtime to operate on a pendant ad. create binds
 * the context, and callers then fill in operation and pendantAdInfo. remove sets the operation to
 * "remove" and submits the action through the context's performAction.
 */
package com.hihonor.quickengine;

import com.tencent.qqmini.sdk.launcher.core.BaseRuntime;
import com.tencent.qqmini.sdk.launcher.core.IMiniAppContext;
import com.tencent.qqmini.sdk.launcher.core.IPage;
import com.tencent.qqmini.sdk.launcher.core.action.Action;
import com.tencent.qqmini.sdk.launcher.core.model.PendantAdInfo;

public final class PendantAdAction implements Action {
    public IMiniAppContext appContext;
    public PendantAdInfo pendantAdInfo;
    public String operation;

    public static PendantAdAction create(IMiniAppContext iMiniAppContext) {
        PendantAdAction pendantAdAction = new PendantAdAction();
        pendantAdAction.appContext = iMiniAppContext;
        return pendantAdAction;
    }

    public final void remove() {
        this.operation = "remove";
        this.appContext.performAction(this);
    }

    @Override // com.tencent.qqmini.sdk.launcher.core.action.Action
    public final Object perform(BaseRuntime baseRuntime) {
        IPage page = baseRuntime.getPage();
        // With no current page nothing is done, and null is returned instead of a Boolean.
        if (page == null) {
            return null;
        }
        return Boolean.valueOf(page.operatePendantAd(this.operation, this.pendantAdInfo));
    }
}
