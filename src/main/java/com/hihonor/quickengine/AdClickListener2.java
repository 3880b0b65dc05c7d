/*
 * Click listener that forwards each click to one of three ad SDK handlers. It passes along the
 * clicked view and the ad it was built with, and actionType picks the handler.
 */
package com.hihonor.quickengine;

import android.view.View;

import com.hihonor.adsdk.base.api.BaseAd;

public final class AdClickListener2 implements View.OnClickListener {
    public final int actionType;
    public final BaseAd ad;

    public AdClickListener2(BaseAd baseAd, int i) {
        this.actionType = i;
        this.ad = baseAd;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        // actionType 0 and 1 pick the two web-widget handlers. Any other value, including
        // negatives, falls through to the reward handler.
        switch (this.actionType) {
            case 0:
                com.hihonor.adsdk.base.widget.web.a.f(this.ad, view);
                return;
            case 1:
                com.hihonor.adsdk.base.widget.web.a.e(this.ad, view);
                return;
            default:
                com.hihonor.adsdk.reward.c.n(this.ad, view);
                return;
        }
    }
}
