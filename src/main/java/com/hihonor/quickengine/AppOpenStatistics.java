package com.hihonor.quickengine;

import java.util.HashMap;

/**
 * Records each attempt of a card to open another app or document, with its outcome, as an
 * "openApp" count event of the card runtime's statistics provider.
 */
public final class AppOpenStatistics {
    public static final class Holder {
        public static final AppOpenStatistics INSTANCE = new AppOpenStatistics();

        private Holder() {
        }
    }

    private AppOpenStatistics() {
    }

    /**
     * pkg is the package that asked; targetPackage and targetClass name what was opened (empty
     * when nothing was found); reason is null on success.
     */
    public void recordOpenAppResult(String pkg, String targetPackage, String targetClass, String uri, String pageFrom,
            boolean success, String reason, String appFrom, String sourceUrl) {
        HashMap<String, String> params = new HashMap<>();
        params.put("targetPackage", targetPackage == null ? "" : targetPackage);
        params.put("targetClass", targetClass == null ? "" : targetClass);
        params.put("uri", uri == null ? "" : uri);
        params.put("pageFrom", pageFrom == null ? "" : pageFrom);
        params.put("appFrom", appFrom == null ? "" : appFrom);
        params.put("sourceUrl", sourceUrl == null ? "" : sourceUrl);
        params.put("result", success ? "success" : "fail");
        if (reason != null) {
            params.put("reason", reason);
        }
        Logger3.info("AppOpenStatistics", "recordOpenAppResult pkg: " + pkg + ", params: " + params);
        try {
            HonorCardStatisticsProvider provider = (HonorCardStatisticsProvider) org.brivirel.honorcard.runtime.ProviderManager.getDefault().getProvider("statistics");
            if (provider != null) {
                provider.recordCountEvent(pkg, "app", "openApp", params);
            }
        } catch (Exception e) {
            Logger3.error("AppOpenStatistics", "Error of record: " + e.getMessage());
        }
    }
}
