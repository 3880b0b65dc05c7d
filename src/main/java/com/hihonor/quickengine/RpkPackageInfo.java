package com.hihonor.quickengine;

import java.util.Map;

/**
 * A package file found in the preload directory: its manifest and the entries of the archive
 * (entry name to CRC in hex). path is the file's canonical path.
 */
public final class RpkPackageInfo implements AppInfoProvider {
    public String packageName;
    public int versionCode;
    public String path;
    public Map<String, String> entries;
    public RpkAppInfo appInfo;

    @Override
    public int getVersionCode() {
        return versionCode;
    }

    /**
     * The path of the package file.
     */
    @Override
    public String getAppName() {
        return path;
    }

    @Override
    public String getPackage() {
        return packageName;
    }
}
