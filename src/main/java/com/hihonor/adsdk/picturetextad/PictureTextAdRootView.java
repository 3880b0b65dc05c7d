/*
 * Binds a picture-text express ad to this root view only when it is a
 * PictureTextSelfExpressAdImpl, and lays the view out again after binding.
 */
package com.hihonor.adsdk.picturetextad;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Keep;

import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;
import com.hihonor.adsdk.base.widget.base.AdRootView;
import com.hihonor.adsdk.common.log.AdLogger;

@Keep
public final class PictureTextAdRootView extends AdRootView<PictureTextSelfExpressAdImpl> {

    private static final String TAG = "PictureTextAdRootView";

    public PictureTextAdRootView(Context context) {
        super(context);
    }

    public PictureTextAdRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Any other type is logged as an error and ignored, leaving any earlier binding in place.
     */
    public void setAd(PictureTextExpressAd ad) {
        if (!(ad instanceof PictureTextSelfExpressAdImpl)) {
            // instanceof is false for null, so a null ad reaches here and is logged as "null"
            // rather than throwing.
            String actualType = ad != null ? ad.getClass().getName() : "null";
            AdLogger
                .hnadse(TAG, "setAd: The ad type is incorrect, expect PictureTextSelfExpressAdImpl type. Actual"
                    + " type: " + actualType);
            return;
        }

        PictureTextSelfExpressAdImpl adImpl = (PictureTextSelfExpressAdImpl) ad;
        bindAd(adImpl);
        // Runs after bindAd so measurement and layout happen again with the ad attached.
        requestLayout();
    }
}
