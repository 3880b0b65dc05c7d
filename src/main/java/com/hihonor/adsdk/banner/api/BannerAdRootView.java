/*
 * Banner ad container that accepts only BannerSelfExpressAdImpl. setAd checks the ad's type and
 * ignores anything else after logging the actual class. For a matching ad it binds it through the
 * parent AdRootView and then requests a layout pass.
 */
package com.hihonor.adsdk.banner.api;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Keep;

import com.hihonor.adsdk.base.api.banner.BannerExpressAd;
import com.hihonor.adsdk.base.widget.base.AdRootView;
import com.hihonor.adsdk.common.log.AdLogger;

/**
 * 广告父容器
 *
 */
@Keep
public final class BannerAdRootView extends AdRootView<BannerSelfExpressAdImpl> {

    private static final String TAG = "BannerAdRootView";

    /**
     * 构造函数
     *
     * @param context 应用上下文
     */
    public BannerAdRootView(Context context) {
        super(context);
    }

    /**
     * 构造函数，支持用于在xml中使用
     *
     * @param context 应用上下文
     * @param attrs   样式属性
     */
    public BannerAdRootView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The parent's initView hook is overridden with an empty body, so nothing is set up at this
     * point.
     */
    @Override
    public void initView() {

    }

    /**
     * 设置广告
     *
     * @param ad 广告
     */
    public void setAd(BannerExpressAd ad) {
        if (!(ad instanceof BannerSelfExpressAdImpl)) {
            // A null ad also fails the instanceof test, so the log reports "null" rather than a
            // class name.
            String adClassName = "null";
            if (ad != null) {
                adClassName = ad.getClass().getName();
            }
            AdLogger.error(TAG, "setAd: The ad type is incorrect, expect BannerSelfExpressAdImpl"
                    + " type. Actual type: " + adClassName);
            return;
        }

        BannerSelfExpressAdImpl banner = (BannerSelfExpressAdImpl) ad;
        bindAd(banner);
        // A layout pass is requested only after bindAd, so it runs with the new ad already bound.
        requestLayout();
    }
}
