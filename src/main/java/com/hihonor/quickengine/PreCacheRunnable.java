/*
 * Walks a mini app's ResourcePreCacheInfo list and takes entries with a non-empty data URL, up to
 * the limit qm_m_2.e. For each one it builds a cache path from the app id and the URL's hash.
 * Paths that FontChecker.exists reports are logged and skipped; the rest go to a new Downloader
 * with a DownloadListener bound to that URL and path. The work runs between
 * NBSRunnableInstrumentation pre-run and post-run calls.
 */
package com.hihonor.quickengine;

import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;
import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;
import com.tencent.qqmini.sdk.launcher.model.ResourcePreCacheInfo;

import java.util.ArrayList;

import qm_m.qm_a.qm_b.qm_b.qm_k.qm_d.qm_m_2;

@NBSInstrumented
public final class PreCacheRunnable implements Runnable {
    public final MiniAppInfo appInfo;
    public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
    public final qm_m_2 preCacheManager;

    public PreCacheRunnable(qm_m_2 preCacheManager, MiniAppInfo miniAppInfo) {
        this.preCacheManager = preCacheManager;
        this.appInfo = miniAppInfo;
    }

    @Override
    public void run() {
        NBSRunnableInstrumentation.preRunMethod(this);
        MiniAppInfo miniAppInfo = this.appInfo;
        if (miniAppInfo != null) {
            ArrayList<ResourcePreCacheInfo> arrayList = miniAppInfo.resourcePreCacheInfo;
            if (arrayList != null && arrayList.size() > 0) {
                // at most this many URLs are fetched
                int remaining = qm_m_2.e;
                for (ResourcePreCacheInfo next : miniAppInfo.resourcePreCacheInfo) {
                    // Null entries and empty URLs do not use up the limit, because only entries
                    // that pass the check below decrement it; with a limit of 2 and entries [null,
                    // a, b, c], a and b are handled and the loop stops before c.
                    if (remaining <= 0) {
                        break;
                    }
                    if (next != null && !TextUtils.isEmpty(next.getDataUrl)) {
                        remaining--;
                        QMLog.i("minisdk-start_PreCacheManager", "[Resource Cache] fetch PreCache url:" + next.getDataUrl + " maxCount:" + qm_m_2.e);
                        // The last path part is the URL's String.hashCode in decimal, so the same
                        // URL always maps to the same file across runs.
                        String cachePath = CacheKeyUtils.buildCachePath(miniAppInfo.appId, "static", "" + next.getDataUrl.hashCode());
                        if (FontChecker.exists(cachePath)) {
                            LogUtils.logWithValue("[Resource Cache] PreCache already exist. path=", cachePath, "minisdk-start_PreCacheManager");
                        } else {
                            new Downloader().download(next.getDataUrl, null, cachePath, 20, new DownloadListener(next.getDataUrl, cachePath));
                        }
                    }
                }
            }
        }
        // Reached on every path that does not throw, including when appInfo is null or its list is
        // null or empty.
        NBSRunnableInstrumentation.sufRunMethod(this);
    }
}
