/*
 * Builds a BannerView for its ad through BannerViewFactory. On bind it passes the stored width and
 * height to the view, then the ad. setSize has to run before bindView for those values to reach
 * the view.
 */
package com.hihonor.adsdk.banner.api;

import android.content.Context;

import androidx.annotation.NonNull;

import com.hihonor.adsdk.base.api.BaseAd;
import com.hihonor.adsdk.base.widget.adapter.BaseAdAdapter;

/**
 * banner广告适配器
 *
 */
public class BannerAdapter extends BaseAdAdapter<BannerView> {

    private static final String TAG = "BannerAdapter";

    /**
     * Both stay 0 until setSize is called, and bindView passes whatever values they hold.
     */
    private int width;
    private int height;

    /**
     * BannerAdapter构造函数，不可传null
     */
    public BannerAdapter(@NonNull BaseAd ad) {
        super(ad);
    }

    @Override
    public BannerView createView(@NonNull Context context) {
        return BannerViewFactory.create(ad);
    }

    @Override
    public void bindView(@NonNull BannerView bannerView) {
        bannerView.setSize(width, height);
        bannerView.setAd(ad);
    }


    /**
     * 设置BannerView的大小
     *
     * @param width  宽
     * @param height 高
     */
    public void setSize(int width, int height) {
        this.width = width;
        this.height = height;
    }

}
