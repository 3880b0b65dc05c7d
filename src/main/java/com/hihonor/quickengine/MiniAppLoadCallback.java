/*
 * Holds the launch state captured when loading starts. When mini app info arrives through qm_a, it
 * passes that state to the loading fragment, sends a report and finishes with the fragment's
 * no-argument qm_a.
 */
package com.hihonor.quickengine;

import com.tencent.qqmini.sdk.launcher.core.proxy.MiniAppCacheProxy;
import com.tencent.qqmini.sdk.launcher.model.LaunchParam;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;
import com.tencent.qqmini.sdk.ui.MiniAppInfoLoadingFragment;

import org.json.JSONObject;

/**
 * 加载回调
 */
public final class MiniAppLoadCallback implements MiniAppInfoLoadingFragment.qm_d {
    public final MiniAppCacheProxy cacheProxy;

    public final LaunchParam launchParam;

    public final String appId;

    public final String path;

    public final int loadMode;

    public final MiniAppInfoLoadingFragment fragment;

    public MiniAppLoadCallback(MiniAppInfoLoadingFragment fragment, LaunchParam launchParam, String appId, MiniAppCacheProxy cacheProxy, String path, int loadMode) {
        this.fragment = fragment;
        this.launchParam = launchParam;
        this.appId = appId;
        this.cacheProxy = cacheProxy;
        this.path = path;
        this.loadMode = loadMode;
    }

    @Override
    public final void qm_a(JSONObject jSONObject, byte[] iv, MiniAppInfo miniAppInfo, String str, long startTime, String loadId) {
        // Order of steps: the fragment first gets the timing, load id and app info together with
        // the stored launch parameter and app id. The static qm_a then receives the JSON, the iv
        // bytes, the cache proxy, the path and the load mode. Report 1028, tagged main_loading, is
        // sent before the final fragment call.
        this.fragment.qm_a(startTime, loadId, miniAppInfo, str, this.launchParam, this.appId);
        MiniAppInfoLoadingFragment.qm_a(this.fragment, jSONObject, iv, str, this.cacheProxy, this.path, this.loadMode);
        MiniReporter.report(miniAppInfo, 1028, "main_loading", MiniReporter.getAppType(miniAppInfo));
        this.fragment.qm_a();
    }
}
