/*
 * Counts mini-app download requests per app id in a static map of ReportModel entries, and renders
 * a model as a long diagnostic string. recordDownload only updates models already present in the
 * map; nothing in this class adds entries, so apps without one are ignored.
 */
package com.hihonor.quickengine;

import android.text.TextUtils;

import com.tencent.qqmini.sdk.core.proxy.ProxyManager;
import com.tencent.qqmini.sdk.launcher.core.proxy.PrivacyProxy;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;

import java.util.HashMap;

public final class MiniAppReporter {
    /**
     * A plain HashMap read without locking; only the counter updates on each model are
     * synchronized.
     */
    public static final HashMap<String, ReportModel> reportModels = new HashMap<>();

    /**
     * Null info or an empty app id is skipped. Each call adds one to downloadRequestNum and, when
     * failed is true, one to downloadRequestErrorNum, both under the model's own lock so
     * concurrent calls on one model keep every count. Example: calls with failed false, true, true
     * leave 3 requests and 2 errors.
     */
    public static void recordDownload(MiniAppInfo miniAppInfo, boolean failed) {
        if (miniAppInfo != null && !TextUtils.isEmpty(miniAppInfo.appId)) {
            ReportModel reportModel = reportModels.get(miniAppInfo.appId);
            if (reportModel != null) {
                synchronized (reportModel) {
                    reportModel.downloadRequestNum++;
                    if (!failed) {
                        return;
                    }
                    reportModel.downloadRequestErrorNum++;
                }
            }
        }
    }

    /**
     * Per-app metrics; all fields are public and start at 0, and recordDownload updates only the
     * two download counters.
     */
    public static final class ReportModel {
        public int cpuAvg;
        public long downloadRequestErrorNum;
        public long downloadRequestNum;
        public int fpsAvg;
        public int fpsVariance;
        public long httpRequestErrorNum;
        public long httpRequestNum;
        public int memAvg;
        public int memIncrease;

        @Override
        public final String toString() {
            // Most values in the output are literal 0, null or empty; only the fps, cpu, memory,
            // http and download fields, the device model and the Android id come from real data.
            String prefix = "ReportModel{launchFlag=" + false + ", launchCost=" + 0 + ", relaunchCost=" + 0 + ", pkgDownloadCost=" + 0 + ", pkgDownloadResult='" + null + "', gamePrepareCost=" + 0 + ", fpsAVG=" + this.fpsAvg + ", fpsVARI=" + this.fpsVariance + ", cpuAVG=" + this.cpuAvg + ", memAVG=" + this.memAvg + ", memINC=" + this.memIncrease + ", httpRequestCost=" + 0 + ", httpRequestNum=" + this.httpRequestNum + ", httpRequestErrorNum=" + this.httpRequestErrorNum + ", httpRequestLength=" + 0 + ", downloadRequestCost=" + 0 + ", downloadRequestNum=" + this.downloadRequestNum + ", downloadRequestErrorNum=" + this.downloadRequestErrorNum + ", downloadRequestLength=" + 0 + ", jsErrorNum=" + 0 + ", oomErrorNum=" + 0 + ", crashErrorNum=" + 0 + ", launchResult='" + null + "', gameUseTime=" + 0 + ", x5Version='" + null + "', openID='" + null + "', clientVersion='" + null + "', devicePlatform='" + null + "', deviceManufacturer='" + null + "', deviceModel='" + MemoryInfoProvider.getDeviceModel() + "', deviceVersion='" + null + "', qua='" + null + "', networkType='" + null + "', networkGateWayIP='" + null + "', networkSSID='" + "" + "', androidID='";
            // the android id is fetched once and cached
            if (MemoryInfoProvider.androidId == null) {
                // A null id from the proxy leaves the field null, so the next call asks the proxy
                // again.
                MemoryInfoProvider.androidId = ProxyManager.get(PrivacyProxy.class).getAndroidId();
            }
            return prefix + MemoryInfoProvider.androidId + "', sdk_version='" + null + "', source_app='" + null + "', source_version='" + null + "', source_uin_platform='" + null + "'}";
        }
    }
}
