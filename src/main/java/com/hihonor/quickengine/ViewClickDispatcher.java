/*
 * Sends each click to one of two handlers chosen by kind, passing along the target view stored at
 * construction and the clicked view.
 */
package com.hihonor.quickengine;

import android.view.View;

public final class ViewClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final View target;

    @Override
    public final void onClick(View view) {
        // kind selects which handler receives the click
        switch (this.kind) {
            // Kind 0 goes to the web widget handler; any other value goes to the reward handler.
            case 0:
                com.hihonor.adsdk.base.widget.web.a.a(this.target, view);
                break;
            default:
                com.hihonor.adsdk.reward.c.j(this.target, view);
                break;
        }
    }

    public ViewClickDispatcher(View view, int kind) {
        this.kind = kind;
        this.target = view;
    }
}
