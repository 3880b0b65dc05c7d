/*
 * Applies the result of a like query to a main page fragment. On success it pushes the like count
 * and the liked state to the fragment at once, then posts the mini app info to the UI thread.
 */
package com.hihonor.quickengine;

import com.tencent.qqmini.sdk.launcher.core.proxy.AsyncResult;
import com.tencent.qqmini.sdk.launcher.core.utils.AppBrandTask;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;
import com.tencent.qqmini.sdk.ui.MainPageFragment;

import org.json.JSONObject;

public final class MainPageLikeCallback implements AsyncResult {
    public final MainPageFragment fragment;

    public MainPageLikeCallback(MainPageFragment mainPageFragment) {
        this.fragment = mainPageFragment;
    }

    @Override // com.tencent.qqmini.sdk.launcher.core.proxy.AsyncResult
    public final void onReceiveResult(boolean success, JSONObject result) {
        // Failed results are ignored and leave the fragment unchanged.
        if (success) {
            int likeCount = result.optInt("likeNum");
            // Only a doLike value of exactly 1 counts as liked, and a missing key reads as 0,
            // which gives false.
            boolean liked = result.optInt("doLike") == 1;
            final Object opt = result.opt("mini_app_info_data");
            MainPageFragment.qm_a(this.fragment, likeCount);
            MainPageFragment.qm_a(this.fragment, liked);
            AppBrandTask.runTaskOnUiThread(new Runnable() {
                @Override // java.lang.Runnable
                public void run() {
                    Object obj = opt;
                    // The info is applied only when the stored object is a MiniAppInfo, so a
                    // missing key yields null and is skipped.
                    if (obj instanceof MiniAppInfo) {
                        MainPageFragment.qm_a(MainPageLikeCallback.this.fragment, (MiniAppInfo) obj);
                    }
                }
            });
        }
    }
}
