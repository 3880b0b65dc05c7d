/*
 * Text banner variant that adds an ad-flag view and a close button and makes the click view
 * respond for ads with a title. updateCloseView and initAdFlagView each do nothing when their view
 * or the ad is null. Otherwise they hide the view when the ad's corresponding flag is 0 and show
 * it for any other value. bindClickListener runs the parent's wiring first and then may override
 * it.
 */
package com.hihonor.adsdk.banner.api;

import android.text.TextUtils;
import android.view.View;

import com.hihonor.adsdk.banner.R;
import com.hihonor.adsdk.base.api.BaseAd;
import com.hihonor.adsdk.base.widget.base.AdFlagCloseView;
import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.quickengine.AdButtonClickListener;
import com.hihonor.quickengine.MiscUtils2;

import java.util.Objects;

public class PictureTextBannerViewHolder extends TextBannerViewHolder {

    private static final String PICTURE_TEXT_BANNER_TAG = "PictureTextBannerViewHolder";
    /**
     * May be null if the layout lacks this id; initAdFlagView checks before use.
     */
    private final AdFlagCloseView flagView;

    public PictureTextBannerViewHolder(View view) {
        super(view);
        flagView = view.findViewById(R.id.ads_banner_flag_view);
    }

    @Override
    public void updateCloseView() {
        if (adCloseView == null || Objects.isNull(baseAd)) {
            AdLogger.error(PICTURE_TEXT_BANNER_TAG, "baseAd or adClose view is invalid,return");
            return;
        }

        adCloseView.setVisibility(baseAd.getCloseFlag() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void bindAd(BaseAd baseAd) {
        super.bindAd(baseAd);
    }

    @Override
    public void initAdFlagView() {
        if (flagView == null || Objects.isNull(baseAd)) {
            AdLogger.error(PICTURE_TEXT_BANNER_TAG, "baseAd or adFlag view is invalid,return");
            return;
        }
        int adFlag = baseAd.getAdFlag();
        AdLogger.info(PICTURE_TEXT_BANNER_TAG, MiscUtils2.concatInt("initAdFlagView,adFlag: ", adFlag));
        flagView.setVisibility(adFlag == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void bindClickListener() {
        super.bindClickListener();
        // When the title is empty or the view or ad is missing, the listener set by the parent
        // stays in place.
        if (clickView != null && Objects.nonNull(baseAd) && !TextUtils.isEmpty(baseAd.getTitle())) {
            clickView.setTag(R.id.ad_common_click_type_tag, 2);
            // setOnClickListener replaces whatever listener super.bindClickListener installed on
            // this view.
            clickView.setOnClickListener(new AdButtonClickListener(this, 1));
        }
    }
}
