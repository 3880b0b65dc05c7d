package com.hihonor.quickengine;

import org.json.JSONObject;

/**
 * One subpackage of a quick app as the manifest or the store describes it: its name, the
 * resource path it covers, whether it runs on its own, and where and how large its archive is.
 */
public final class SubpackageInfo {
    public final String packageName;
    public final String name;
    public final String resource;
    public final boolean standalone;
    public final String src;
    public final long size;

    public SubpackageInfo(String packageName, String name, String resource, boolean standalone, String src, long size) {
        this.packageName = packageName;
        this.name = name;
        this.resource = resource;
        this.standalone = standalone;
        this.src = src;
        this.size = size;
    }

    public static SubpackageInfo fromJson(String packageName, JSONObject json) {
        return new SubpackageInfo(packageName, json.optString("name"), json.optString("resource"),
                json.optBoolean("standalone"), json.optString("src", null), json.optLong("size"));
    }
}
