/*
 * Carries a custom-button request into the mini-app runtime. performCustomButton stores the
 * arguments on this object and submits it through appContext. When run against a runtime, perform
 * applies them to that runtime's current page.
 */
package com.hihonor.quickengine;

import android.view.View;

import com.tencent.qqmini.sdk.launcher.core.BaseRuntime;
import com.tencent.qqmini.sdk.launcher.core.IMiniAppContext;
import com.tencent.qqmini.sdk.launcher.core.IPage;
import com.tencent.qqmini.sdk.launcher.core.action.Action;

import org.json.JSONObject;

public final class CustomButtonAction implements Action {
    public String buttonId;
    public long sequence;
    public JSONObject params;
    public View.OnClickListener clickListener;
    public IMiniAppContext appContext;

    public CustomButtonAction() {
    }

    /**
     * The constructor never sets appContext, so it must be assigned first; the result is true only
     * when the action's result is Boolean.TRUE.
     */
    public final boolean performCustomButton(String buttonId, long sequence, JSONObject params, View.OnClickListener clickListener) {
        this.buttonId = buttonId;
        this.sequence = sequence;
        this.params = params;
        this.clickListener = clickListener;
        return Boolean.TRUE.equals(this.appContext.performAction(this));
    }

    @Override // com.tencent.qqmini.sdk.launcher.core.action.Action
    public final Object perform(BaseRuntime runtime) {
        IPage page = runtime.getPage();
        // With no current page the result is null, which performCustomButton reads as false.
        if (page == null) {
            return null;
        }
        return Boolean.valueOf(page.operateCustomButton(this.buttonId, this.sequence, this.params, this.clickListener));
    }
}
