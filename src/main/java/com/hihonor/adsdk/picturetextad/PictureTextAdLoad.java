package com.hihonor.adsdk.picturetextad;

import android.os.Handler;
import android.os.Looper;

import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.api.feed.PictureTextAdLoadListener;
import com.hihonor.adsdk.common.log.AdLogger;

/**
 * Requests picture-and-text ads for a slot.
 * <p>
 * Stand-in for the ad service, which can't be reached here: every request is answered, on the
 * main thread, with the failure {@link #ERROR_NO_AD}.
 */
public final class PictureTextAdLoad {
    /** The code of the answer "no ad for this request". */
    public static final String ERROR_NO_AD = "-1";

    private static final String TAG = "PictureTextAdLoad";

    private final AdSlot adSlot;

    private final PictureTextAdLoadListener listener;

    private PictureTextAdLoad(Builder builder) {
        this.adSlot = builder.adSlot;
        this.listener = builder.listener;
    }

    public void loadAd() {
        String slotId = adSlot == null ? null : adSlot.getSlotId();
        AdLogger.info(TAG, "loadAd: no ad service, slot " + slotId);
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(() -> listener.onFailed(ERROR_NO_AD, "no ad available"));
    }

    public static final class Builder {
        private AdSlot adSlot;

        private PictureTextAdLoadListener listener;

        public Builder setAdSlot(AdSlot adSlot) {
            this.adSlot = adSlot;
            return this;
        }

        public Builder setPictureTextAdLoadListener(PictureTextAdLoadListener listener) {
            this.listener = listener;
            return this;
        }

        public PictureTextAdLoad build() {
            return new PictureTextAdLoad(this);
        }
    }
}
