/*
 * Routes a click to one of two ad click handlers, chosen by the kind fixed at construction. The
 * chosen handler gets both the stored text view and the view that was clicked.
 */
package com.hihonor.quickengine;

import android.view.View;
import android.widget.TextView;

import com.hihonor.adsdk.base.widget.web.WebViewClickHandler;
import com.hihonor.adsdk.reward.RewardClickHandler;

public final class AdViewClickListener implements View.OnClickListener {
    public final int kind;
    public final TextView view;

    public AdViewClickListener(TextView textView, int kind) {
        this.kind = kind;
        this.view = textView;
    }

    @Override
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                WebViewClickHandler.onTextViewClick(this.view, view);
                break;
            // Every kind other than 0 goes to the reward handler.
            default:
                RewardClickHandler.onTextViewClick(this.view, view);
                break;
        }
    }
}
