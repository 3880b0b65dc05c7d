package com.hihonor.adsdk.base.widget.base;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;

import com.hihonor.adsdk.base.api.BaseExpressAd;

/**
 * The view an app puts its own ad layout in; it holds the bound ad, the close mark and the view
 * that opens the ad.
 *
 * @param <T> the ad type it binds
 */
public class AdRootView<T extends BaseExpressAd> extends RelativeLayout {
    private T ad;

    private AdFlagCloseView closeView;

    public AdRootView(Context context) {
        super(context);
    }

    public AdRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    protected void bindAd(T ad) {
        this.ad = ad;
    }

    public T getAd() {
        return ad;
    }

    public void setAdCloseView(AdFlagCloseView closeView) {
        this.closeView = closeView;
    }

    public AdFlagCloseView getAdCloseView() {
        return closeView;
    }

    /**
     * Makes [view] the button that opens the ad: taps on it go to [listener].
     */
    public void registerStartButtonClickListener(View view, View.OnClickListener listener) {
        if (view != null) {
            view.setOnClickListener(listener);
        }
    }
}
