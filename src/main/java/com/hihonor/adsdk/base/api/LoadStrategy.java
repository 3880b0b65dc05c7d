/*
 * Chooses which of two ad loaders serves a request, deciding from the init manager's
 * polymerization check on the slot and logging that outcome before returning.
 */
package com.hihonor.adsdk.base.api;

import com.hihonor.adsdk.base.AdSlot;
import com.hihonor.adsdk.base.init.AdInitManager;
import com.hihonor.adsdk.common.log.AdLogger;
import com.hihonor.quickengine.StringMapUtils;

public class LoadStrategy {

    private static final String TAG = "LoadStrategy";

    /**
     * 选择加载器
     *
     * @param adSlot                 广告请求参数
     * @param defaultIAdLoad         媒体侧请求广告实现对象
     * @param polymerizationIAdLoad 聚合请求广告实现对象
     * @return IAdLoad
     */
    public static IAdLoad chooseLoader(AdSlot adSlot, IAdLoad defaultIAdLoad,
                                       IAdLoad polymerizationIAdLoad) {
        boolean isPolymerizationAdLoad = AdInitManager.isPolymerization(adSlot);
        AdLogger.info(TAG, StringMapUtils.appendBoolean("isPolymerizationAdLoad = ", isPolymerizationAdLoad));
        // Either loader is returned exactly as passed, with no null check, so a null argument on
        // the chosen branch goes straight back to the caller.
        if (isPolymerizationAdLoad) {
            return polymerizationIAdLoad;
        }
        return defaultIAdLoad;
    }
}
