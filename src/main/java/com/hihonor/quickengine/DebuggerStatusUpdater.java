/*
 * Runnable that updates the game debugger overlay on its controller. It builds the overlay once,
 * then sets the status text, shows an optional toast and toggles a full-container mask view. The
 * views it creates are stored back on the controller, so later runs reuse them instead of
 * inflating again.
 */
package com.hihonor.quickengine;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.tencent.qqmini.sdk.launcher.utils.DisplayUtil;
import com.tencent.qqmini.sdk.widget.MiniToast;

@NBSInstrumented
public final class DebuggerStatusUpdater implements Runnable {
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final GameDebuggerController host;
    public final String statusText;
    public final String toastText;
    public final boolean visible;

    public DebuggerStatusUpdater(GameDebuggerController host, String statusText, String toastText, boolean visible) {
        this.host = host;
        this.statusText = statusText;
        this.toastText = toastText;
        this.visible = visible;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        GameDebuggerController host = this.host;
        String statusText = this.statusText;
        String toastText = this.toastText;
        boolean visible = this.visible;
        // The overlay is built only while debuggerLayout is null, so a controller inflates it once
        // unless that field is cleared.
        if (host.debuggerLayout == null) {
            // The overlay box is 140 by 25 dp, with a 50 dp top margin and a 10 dp right margin.
            // Rules 10 and 11 are RelativeLayout's ALIGN_PARENT_TOP and ALIGN_PARENT_RIGHT, which
            // pin it to the top-right corner.
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(DisplayUtil.dip2px(host.context, 140.0f), DisplayUtil.dip2px(host.context, 25.0f));
            layoutParams.setMargins(0, DisplayUtil.dip2px(host.context, 50.0f), DisplayUtil.dip2px(host.context, 10.0f), 0);
            layoutParams.addRule(10, 1);
            layoutParams.addRule(11, 1);
            ViewGroup debuggerLayout = (ViewGroup) LayoutInflater.from(host.context).inflate(com.tencent.qqmini.minigame.R.layout.mini_sdk_game_debugger_layout, (ViewGroup) null);
            host.debuggerLayout = debuggerLayout;
            host.container.addView(debuggerLayout, layoutParams);
            host.statusView = (TextView) host.debuggerLayout.findViewById(com.tencent.qqmini.minigame.R.id.debugger_status_tv);
            ((TextView) host.debuggerLayout.findViewById(com.tencent.qqmini.minigame.R.id.debugger_end_btn)).setOnClickListener(new DebuggerEndClickListener(host));
            host.maskView = new View(host.context);
            // The mask fills the container in both directions, since -1 is MATCH_PARENT.
            RelativeLayout.LayoutParams layoutParams2 = new RelativeLayout.LayoutParams(-1, -1);
            host.maskView.setBackgroundColor(host.context.getResources().getColor(com.tencent.qqmini.minigame.R.color.mini_sdk_color_hei_trans_8));
            host.container.addView(host.maskView, layoutParams2);
        }
        // Null or empty status text leaves the current text untouched, and null or empty toast
        // text shows no toast.
        if (host.statusView != null && !TextUtils.isEmpty(statusText)) {
            host.statusView.setText(statusText);
        }
        if (!TextUtils.isEmpty(toastText)) {
            MiniToast.makeText(host.context, toastText, 0).show();
        }
        View view = host.maskView;
        if (view != null) {
            // 0 is View.VISIBLE and 8 is View.GONE, so a hidden mask takes no layout space.
            view.setVisibility(visible ? 0 : 8);
        }
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
