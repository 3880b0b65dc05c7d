/*
 * Handles the dislike menu of a picture-text feed ad, where onShow and onCancel only log.
 * onFeedItemClick removes the ad view from its parent and builds a map of ad and dislike details.
 * It sends that map to the statistics provider, releases the express ad, drops it from the ad
 * manager, and then reports a "dislike" event through the root ad's callback. The same map goes
 * both to the statistics report and to the event.
 */
package com.hihonor.quickengine;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.hihonor.adsdk.base.api.feed.PictureTextExpressAd;
import com.hihonor.adsdk.base.bean.DislikeInfo;
import com.hihonor.adsdk.base.callback.DislikeItemClickListener;
import com.hihonor.adsdk.picturetextad.PictureTextAdRootView;

import java.util.HashMap;

import org.brivirel.runtime.ProviderManager;
import org.brivirel.widgets.ad.PictureRootAd;

public final class DislikeClickListener implements DislikeItemClickListener {
	public final PictureRootAd rootAd;
	public final PictureTextExpressAd expressAd;

    public DislikeClickListener(PictureRootAd rootAd, PictureTextExpressAd expressAd) {
        this.rootAd = rootAd;
		this.expressAd = expressAd;
    }

    @Override
    public final void onShow() {
        Logger2.info("PictureRootAd", "DislikeItemClickListener onShow");
    }

    @Override
    public final void onFeedItemClick(int position, @Nullable DislikeInfo dislikeInfo, @Nullable View view) {
        Logger2.info("PictureRootAd", "onItemClick  dislikeInfo:" + dislikeInfo + ",i:" + position);
        // getParent is null when the view is not attached, which is why the removal below is
        // guarded.
        ViewGroup viewGroup = (ViewGroup) ((PictureTextAdRootView) this.rootAd.pictureTextAdRootView).getParent();
        Logger2.info("PictureRootAd", "onItemClick  viewGroup:" + viewGroup);
        if (viewGroup != null) {
            viewGroup.removeView(this.rootAd.pictureTextAdRootView);
        }
        HashMap hashMap = new HashMap();
        // With a null dislikeInfo only package and rpkVersion go into the map. The reqId entry
        // holds the ad title that the ad manager returns for this adId.
        if (dislikeInfo != null) {
            hashMap.put("reqId", PictureTextAdManager.SingletonHolder.INSTANCE.getAdTitle(this.rootAd.adId));
            hashMap.put("adRequestId", this.expressAd.getRequestId());
            hashMap.put("adType", this.expressAd.getAdType());
            hashMap.put("adid", this.rootAd.adId);
            hashMap.put("id", dislikeInfo.getId());
            hashMap.put("text", dislikeInfo.getText());
        }
        StatsReporter statsReporter = (StatsReporter) ProviderManager.getDefault().getProvider("statistics");
        hashMap.put("package", this.rootAd.getHapEngine().getPackage());
        hashMap.put("rpkVersion", String.valueOf(this.rootAd.getHapEngine().getVersionCode()));
        statsReporter.reportError(hashMap);
        // The request id and ad type are read into the map before release, and the event goes out
        // last, after the ad has been removed from the manager.
        this.expressAd.release();
        PictureTextAdManager.SingletonHolder.INSTANCE.removeAd(this.rootAd.adId);
        this.rootAd.mCallback.reportEvent(this.rootAd.getPageId(), this.rootAd.mRef, "dislike", hashMap, null);
    }

    @Override
    public final void onCancel() {
        Logger2.info("PictureRootAd", "DislikeItemClickListener onCancel");
    }

}
