package com.hihonor.adsdk.picturetextad;

import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;

/**
 * A picture-and-text ad that the app draws itself; the ad service supplies the instances.
 */
public abstract class PictureTextSelfExpressAdImpl implements PictureTextExpressAd {
}
