package com.hihonor.adsdk.base.widget.download;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;

/**
 * The button that starts or opens the app an ad promotes.
 */
public class HnDownloadButton extends Button {
    public HnDownloadButton(Context context) {
        super(context);
    }

    public HnDownloadButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
