package com.hihonor.adsdk.base.callback;

import android.view.View;

import com.hihonor.adsdk.base.bean.DislikeInfo;

/**
 * Told when the "not interested" menu of an ad opens and when a reason is picked.
 */
public interface DislikeItemClickListener {
    void onShow();

    void onFeedItemClick(int position, DislikeInfo dislikeInfo, View view);

    /** The menu closed without a reason picked. */
    void onCancel();
}
