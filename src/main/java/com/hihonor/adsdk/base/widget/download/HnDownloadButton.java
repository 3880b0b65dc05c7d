package com.hihonor.adsdk.base.widget.download;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import com.hihonor.adsdk.base.api.BaseExpressAd;

/**
 * The button that starts or opens the app an ad promotes. Without the ad service no download
 * runs, so the button keeps showing its idle text.
 */
public class HnDownloadButton extends Button {
    private BaseExpressAd baseAd;
    public HnDownloadButton(Context context) {
        super(context);
    }

    public HnDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Binds the ad whose app the button downloads or opens. */
    public void setBaseAd(BaseExpressAd ad) {
        this.baseAd = ad;
    }

    /** The view that shows the button's state text: the button itself. */
    public TextView getIndicatingTextView() {
        return this;
    }

    /** The text shown while no download runs. */
    public void setIdleText(String text) {
        setText(text);
    }
}
