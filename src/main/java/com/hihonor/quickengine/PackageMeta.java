package com.hihonor.quickengine;

import android.text.TextUtils;

import java.util.List;

/**
 * What the distribution service tells about a package version: where to download it, its size
 * and its subpackages (all of them, and those not yet on the device).
 */
public final class PackageMeta {
    public final String packageName;
    public final int versionCode;
    public final String rpkAddr;
    public final List<SubpackageInfo> subpackageInfos;
    public final List<SubpackageInfo> subpackagesNeedPreload;
    public final long rpkSize;
    public final String subpackage;

    public PackageMeta(String packageName, int versionCode, String rpkAddr, List<SubpackageInfo> subpackageInfos,
            List<SubpackageInfo> subpackagesNeedPreload, long rpkSize, String subpackage) {
        this.packageName = packageName;
        this.versionCode = versionCode;
        this.rpkAddr = rpkAddr;
        this.subpackageInfos = subpackageInfos;
        this.subpackagesNeedPreload = subpackagesNeedPreload;
        this.rpkSize = rpkSize;
        this.subpackage = subpackage;
    }

    /**
     * The download address of the whole package (subpackage null or empty) or of the named
     * subpackage; null for a subpackage the package does not have.
     */
    public String getDownloadUrl(String subpackage) {
        if (TextUtils.isEmpty(subpackage)) {
            return rpkAddr;
        }
        if (subpackageInfos != null) {
            for (SubpackageInfo node : subpackageInfos) {
                if (subpackage.equals(node.name)) {
                    return node.src;
                }
            }
        }
        return null;
    }
}
