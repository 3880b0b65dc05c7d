/*
 * Click handler tied to one ad: the action code given at construction picks which SDK routine
 * receives the ad and the clicked view.
 */
package com.hihonor.quickengine;

import android.view.View;

import com.hihonor.adsdk.base.api.BaseAd;

/**
 * 广告点击监听
 *
 */
public final class AdClickListener implements View.OnClickListener {
    public final int action;
    public final BaseAd ad;

    public AdClickListener(BaseAd baseAd, int action) {
        this.action = action;
        this.ad = baseAd;
    }

    @Override
    public final void onClick(View view) {
        // Only action 0 goes to the picturetextad routine; every other value, negatives included,
        // falls through to the reward routine.
        switch(this.action) {
            case 0:
                com.hihonor.adsdk.picturetextad.i.d.h(ad, view);
                return;

            default:
                com.hihonor.adsdk.reward.c.f(ad, view);
                return;
        }
    }
}
