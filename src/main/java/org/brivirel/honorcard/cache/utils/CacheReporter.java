/*
 * Builds a map of strings describing one install and hands it to the reportInstall of the
 * "statistics" provider. If no such provider is registered, nothing is reported. A null
 * subpackage, folder or extra is sent as empty text, and the result is always "0".
 */
package org.brivirel.honorcard.cache.utils;

import android.content.Context;

import com.hihonor.quickengine.SubpackageInfo;
import com.hihonor.quickengine.StatsReporter;

import java.io.File;
import java.util.HashMap;

import org.brivirel.honorcard.runtime.ProviderManager;

/**
 * Reports a finished install of a card package (or one of its subpackages) to the statistics
 * provider.
 */
public final class CacheReporter {
    private CacheReporter() {
    }

    public static void reportInstall(Context context, SubpackageInfo component, int versionCode, File versionDir,
                                     String packageName, int rpkVersion, String extra) {
        // The cast expects the registered statistics provider to be a StatsReporter; any other
        // type throws ClassCastException here.
        StatsReporter reporter = (StatsReporter) ProviderManager.getDefault().getProvider("statistics");
        if (reporter == null) {
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("packageName", packageName);
        params.put("versionCode", String.valueOf(versionCode));
        params.put("rpkVersion", String.valueOf(rpkVersion));
        params.put("subpackage", component == null ? "" : component.name);
        // Only the folder's last path segment is sent, so "/cache/pkg/12" gives "12".
        params.put("installDir", versionDir == null ? "" : versionDir.getName());
        params.put("extra", extra == null ? "" : extra);
        params.put("result", "0");
        reporter.reportInstall(params);
    }
}
