/*
 * Sizes and lays out a banner that places an image, kept at six times as wide as it is high, below
 * a text strip. The available size comes from setAdSize, or from the bound ad's image size when
 * that size is not positive. updateLayout compares the available aspect ratio with a 1080-wide
 * design template to decide whether height or width limits the layout. It then resizes the image
 * view and the centred container. A task posted after layout caps the title at half the measured
 * container width. setDividers depends on the divider row's visibility, which updateLayout sets.
 */
package com.hihonor.adsdk.banner.api;

import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.hihonor.adsdk.banner.R;
import com.hihonor.adsdk.base.api.BaseAd;
import com.hihonor.adsdk.base.util.AdElementUtils;
import com.hihonor.adsdk.base.widget.AutoScaleSizeRelativeLayout;
import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.adsdk.common.util.DensityUtils;
import com.hihonor.adsdk.common.util.ViewUtils;

import java.util.Objects;

public class PictureBannerFourViewHolder extends FactorBannerViewHolder {
    /**
     * Template width; only its ratio to the template height below matters.
     */
    private static final int DESIGN_WIDTH = 1080;

    /**
     * Template image height, added to the title height in pixels to form the template height.
     */
    private static final int PICTURE_IMAGE_HEIGHT = 180;

    private static final int TEXT_MARGIN_DP = 16;

    private static final String PICTURE_BANNER_FOUR_TAG = "PictureBannerFourViewHolder";
    private static final double HALF_WIDTH_RATIO = 0.5;
    private final RelativeLayout container;
    private final AutoScaleSizeRelativeLayout adView;
    private final LinearLayout dividerLayout;
    /**
     * Available size from setAdSize; setLayoutSize replaces both with the ad's image size when
     * they are not both positive.
     */
    private int adWidth;
    private int adHeight;

    public PictureBannerFourViewHolder(View view) {
        super(view);
        container = view.findViewById(R.id.ads_banner_four_container);
        adView = view.findViewById(R.id.ads_banner_ad);
        dividerLayout = view.findViewById(R.id.ads_banner_six);
    }

    @Override
    public void updateCloseView() {
        if (adCloseView == null || Objects.isNull(baseAd)) {
            AdLogger.error(PICTURE_BANNER_FOUR_TAG, "baseAd or adClose view is invalid,return");
            return;
        }
        // The dimension resource is read in pixels and truncated to int.
        int dp5 = (int) this.context.getResources().getDimension(R.dimen.honor_ads_magic_dimens_element_horizontal_small);

        adCloseView.setViewPadding(dp5, dp5, dp5, dp5);
        // A close flag of 0 hides the button; any other value shows it.
        adCloseView.setVisibility(baseAd.getCloseFlag() == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void updateLayout() {
        if (baseAd == null) {
            AdLogger.info(PICTURE_BANNER_FOUR_TAG, "setLayoutSize,ad is null,return");
            return;
        }
        if (container == null) {
            AdLogger.info(PICTURE_BANNER_FOUR_TAG, "setLayoutSize,BannerAdView is null,return");
            return;
        }
        // INVISIBLE rather than GONE keeps the divider row's space in the layout.
        dividerLayout.setVisibility(AdElementUtils.shouldShowSixElements(baseAd) ? View.VISIBLE : View.INVISIBLE);
        int imgWidth = baseAd.getImgWidth();
        int imgHeight = baseAd.getImgHeight();
        // For example, at a density of 3 this 16dp strip is 48 px.
        int titleHeight = DensityUtils.dp2px(context, TEXT_MARGIN_DP);
        setLayoutSize(imgWidth, imgHeight, titleHeight);

        // 视图的设计宽高;
        int setupWidth = DESIGN_WIDTH;
        int setupHeight = titleHeight + PICTURE_IMAGE_HEIGHT;
        // Prevents division by zero when the ratio is computed below.
        if (setupHeight == 0 || adHeight == 0) {
            AdLogger.error(PICTURE_BANNER_FOUR_TAG, "get invalid textHeight or setupHeight");
            return;
        }
        float ratio = (float) adWidth / adHeight;
        float templateRatio = (float) setupWidth / setupHeight;
        // the ad image is six times as wide as it is high
        adView.setRatio(6);
        final int newContainerWidth;
        final int newContainerHeight;
        int newAdViewHeight;
        // With a 48 px title the template ratio is 1080/228, about 4.74. A 1200x200 ad has ratio
        // 6, so height limits it: the image is 200-48=152 high and the container 912 wide. A
        // 1080x300 ad has ratio 3.6, so width limits it: the image is 1080/6=180 high and the
        // container 228 high.
        if (ratio > templateRatio) {
            newContainerHeight = adHeight;
            newAdViewHeight = newContainerHeight - titleHeight;
            newContainerWidth = 6 * newAdViewHeight;
        } else {
            newContainerWidth = this.adWidth;
            // Integer division truncates, so the image may be up to 5 px shorter than width/6.
            newAdViewHeight = newContainerWidth / 6;
            newContainerHeight = newAdViewHeight + titleHeight;
        }
        setLayoutHeight(newAdViewHeight);
        setContainerSize(newContainerWidth, newContainerHeight);
        // Posted so that renderCompanyView runs after the new layout params have been measured.
        container.post(() -> renderCompanyView());
        adView.setRectCornerRadius(cornerRadius);
    }

    @Override
    public void setAdSize(int width, int height) {
        AdLogger.info(PICTURE_BANNER_FOUR_TAG, "setAdSize,width=%s,height=%s", width, height);
        adWidth = width;
        adHeight = height;
    }

    private void setLayoutSize(int imageWidth, int imageHeight, int marginPx) {
        // Product <= 0 catches a zero or mixed-sign pair, and sum <= 0 catches two negatives, so
        // only two positive values are kept. For example, setAdSize(0, 0) gives the image width
        // and the image height plus the margin.
        if (adWidth * adHeight <= 0 || (adWidth + adHeight) <= 0) {
            AdLogger.info(PICTURE_BANNER_FOUR_TAG, "setAdSize,invalid size param and use size from cloud!!!");
            adWidth = imageWidth;
            adHeight = imageHeight + marginPx;
        }

        AdLogger.info(PICTURE_BANNER_FOUR_TAG, "setLayoutSize,baseAd imageWidth=%d," + "imageHeight=%d",
            imageWidth, imageHeight);
    }

    private void setLayoutHeight(final int height) {
        ViewGroup.LayoutParams layoutParams = adView.getLayoutParams();
        layoutParams.height = height;
        adView.setLayoutParams(layoutParams);
    }

    @Override
    public void bindAd(BaseAd baseAd) {
        super.bindAd(baseAd);
        setDividers();
    }

    /**
     * Passes the six factor views, interleaved with the five dividers, to
     * ViewUtils.updateDividers.
     */
    private void setDividers() {
        if (dividerLayout.getVisibility() == View.VISIBLE) {
            View dividing0 = findView(R.id.factor_dividing_0);
            View dividing1 = findView(R.id.factor_dividing_1);
            View dividing2 = findView(R.id.factor_dividing_2);
            View dividing3 = findView(R.id.factor_dividing_3);
            View dividing4 = findView(R.id.factor_dividing_4);
            ViewUtils.updateDividers(firstFactorView, dividing0, titleView, dividing1,
                thirdFactorView, dividing2, fourthFactorView, dividing3, fifthFactorView, dividing4, sixthFactorView);
        }
    }

    /**
     * New params replace any existing ones; RelativeLayout.LayoutParams with CENTER_HORIZONTAL
     * only takes effect if the container's parent is a RelativeLayout.
     */
    private void setContainerSize(final int width, final int height) {
        RelativeLayout.LayoutParams layoutParams =
            new RelativeLayout.LayoutParams(width, height);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        container.setGravity(Gravity.CENTER);
        container.setLayoutParams(layoutParams);
    }

    private void renderCompanyView() {
        double titleWidth;
        int containerMeasuredWidth = container.getMeasuredWidth();
        AdLogger.info(PICTURE_BANNER_FOUR_TAG, "renderCompanyView#containerMeasuredWidth = %d",
            containerMeasuredWidth);
        // For example, a 912 px container limits the title to 456 px.
        titleWidth = containerMeasuredWidth * HALF_WIDTH_RATIO;
        if (titleView != null) {
            titleView.setMaxWidth((int) titleWidth);
        }
    }
}
