package com.hihonor.quickengine;

import android.util.Log;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

/**
 * A quick app package's manifest.json as installed on the device: the card manifest fields, its
 * subpackages, and the install state the cache keeps beside it.
 */
public class RpkAppInfo extends ManifestAppInfo {
    public List<SubpackageInfo> subpackages;
    /** True once the package's files stand in the cache. */
    public boolean installed;
    /** True while an install of this version has not been reported yet. */
    public boolean pending;
    public String sourceUrl;
    /** The manifest's "config" object; null when the manifest has none. */
    public JSONObject config;
    /** True once the upgrade check of the package found a newer version in the store. */
    public boolean hasNewVersion;
    /** The store's status of the package that the upgrade check brought back; 0 while unknown. */
    public int status;

    /** Reads the manifest of a package directory, or the manifest file itself; null when absent. */
    public static RpkAppInfo parse(File file) {
        if (file != null && file.isDirectory()) {
            file = new File(file, "manifest.json");
        }
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            RpkAppInfo info = parse(new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
            info.installed = true;
            info.bundleWrapper = file.getParentFile();
            return info;
        } catch (IOException | JSONException e) {
            Log.e("RpkAppInfo", "parse manifest failed: " + e.getMessage());
            return null;
        }
    }

    public static RpkAppInfo parse(CacheFileLocator cache) {
        return cache == null ? null : parse(cache.getPackageDir());
    }

    public static RpkAppInfo parse(JSONObject json) {
        RpkAppInfo info = new RpkAppInfo();
        info.packageName = json.optString("package");
        info.name = json.optString("name");
        info.versionName = json.optString("versionName");
        info.versionCode = json.optInt("versionCode");
        info.iconPath = json.optString("icon");
        info.minPlatformVersion = json.optInt("minPlatformVersion", 1);
        info.manifest = new CardManifest(json);
        ManifestAppInfo base = ManifestAppInfo.parse(json);
        info.honorPreRender = base.honorPreRender;
        info.displayInfo = base.displayInfo;
        info.resourceInfo.timeouts = base.resourceInfo.timeouts;
        info.morePackageInfo = base.morePackageInfo;
        info.config = json.optJSONObject("config");
        JSONArray array = json.optJSONArray("subpackages");
        if (array != null) {
            info.subpackages = new ArrayList<>();
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.optJSONObject(i);
                if (item != null) {
                    info.subpackages.add(SubpackageInfo.fromJson(info.packageName, item));
                }
            }
        }
        return info;
    }
}
