package com.hihonor.adsdk.base.widget.base;

import android.content.Context;
import android.util.AttributeSet;

import com.hihonor.adsdk.base.callback.DislikeItemClickListener;
import com.hihonor.adsdk.base.widget.AutoScaleSizeRelativeLayout;

/**
 * The close mark of an ad. A tap tells the listener that the menu opened and that the user chose
 * to close the ad; without the ad service there are no reasons to pick from.
 */
public class AdFlagCloseView extends AutoScaleSizeRelativeLayout {
    private DislikeItemClickListener listener;

    public AdFlagCloseView(Context context) {
        this(context, null);
    }

    public AdFlagCloseView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnClickListener(view -> {
            if (listener != null) {
                listener.onShow();
                listener.onFeedItemClick(0, null, view);
            }
        });
    }

    public void setDislikeItemClickListener(DislikeItemClickListener listener) {
        this.listener = listener;
    }
}
