/*
 * Click handler that launches the quick app shown by a list item. It marks the launch source with
 * the host package name and type "other", starts the app at root path "/", and logs any failure
 * instead of passing it on. Instrumentation enter and exit hooks bracket the work.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.view.View;

import com.networkbench.agent.impl.instrumentation.NBSActionInstrumentation;
import com.networkbench.agent.impl.instrumentation.NBSInstrumented;

@NBSInstrumented
public final class QuickAppLaunchListener implements View.OnClickListener {

    public final ItemListAdapter.ItemViewHolder item;

    public QuickAppLaunchListener(ItemListAdapter.ItemViewHolder item) {
        this.item = item;
    }

    @Override
    public void onClick(View view) {
        NBSActionInstrumentation.onClickEventEnter(view);
        SourceInfo sourceInfo = new SourceInfo();
        Context context = this.item.rootView.getContext();
        sourceInfo.packageName = context.getPackageName();
        sourceInfo.type = "other";

        String appId = this.item.item.packageName;
        Context context2 = this.item.rootView.getContext();
        try {
            LaunchInterceptorImpl.launchApp(context2, appId, "/",
                    sourceInfo, null, null, null);
        } catch (Exception e) {
            Logger3.error("LaunchInterceptorImpl", "Failed to start quick app: " + appId, e);
        }

        // Placed after the catch so the exit hook still pairs with the enter hook when the launch
        // throws.
        NBSActionInstrumentation.onClickEventExit();
    }
}
