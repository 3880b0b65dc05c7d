package com.hihonor.quickengine;

import android.content.Context;

import java.io.File;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * The packages preloaded into the rpk directory (packageInfos, by package name) and the package
 * metas lately received from the distribution service (metaCapsules). preload() scans the
 * directory; clearCache() forgets the scan, so the next lookup scans again.
 */
public final class PreloadManager {
    private static volatile PreloadManager instance;

    public final HashMap<String, AppInfoProvider> packageInfos = new HashMap<>();
    public final HashMap<String, CachedMetaCapsule> metaCapsules = new HashMap<>();
    public final PackageFileResolver rootDirProvider = new PackageFileResolver();
    private boolean scanned;

    private PreloadManager() {
    }

    public static PreloadManager getInstance() {
        if (instance == null) {
            synchronized (PreloadManager.class) {
                if (instance == null) {
                    instance = new PreloadManager();
                }
            }
        }
        return instance;
    }

    /**
     * Scans the rpk directory and records each .rpk or .rpks file that parses, keeping the highest
     * version of a package.
     */
    public synchronized void preload() {
        File rootDir = rootDirProvider.getRootDir();
        scanned = true;
        if (rootDir == null) {
            Logger3.warn("PreLoadManager", "preload: no rpk directory");
            return;
        }
        ArrayList<RpkPackageInfo> accepted = new ArrayList<>();
        rootDir.listFiles(new RpkFileFilter(rootDirProvider, packageInfos, accepted));
        for (RpkPackageInfo info : accepted) {
            AppInfoProvider known = packageInfos.get(info.packageName);
            if (known == null || known.getVersionCode() < info.versionCode) {
                packageInfos.put(info.packageName, info);
            }
        }
        Logger3.info("PreLoadManager", "preload: " + packageInfos.size() + " packages");
    }

    /**
     * Forgets the scanned packages, so that the next lookup scans the directory again.
     */
    public synchronized void clearCache() {
        packageInfos.clear();
        scanned = false;
    }

    /**
     * The meta of the preloaded package, with its subpackages (all still to be installed), or null
     * when it is not preloaded.
     */
    public synchronized PackageMeta findMeta(Context context, String packageName) {
        if (!scanned) {
            preload();
        }
        AppInfoProvider info = packageInfos.get(packageName);
        if (info == null) {
            return null;
        }
        List<SubpackageInfo> subpackages = null;
        if (info instanceof RpkPackageInfo && ((RpkPackageInfo) info).appInfo != null) {
            subpackages = ((RpkPackageInfo) info).appInfo.subpackages;
        }
        return new PackageMeta(packageName, info.getVersionCode(), null, subpackages, subpackages, 0L, null);
    }
}
