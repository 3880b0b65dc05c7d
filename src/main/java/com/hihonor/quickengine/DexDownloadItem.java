/*
 * Describes one downloadable file and parses its metadata from the last URL path segment, split on
 * underscores as category_abi_hash_apiLevel_revision.ext.
 */
package com.hihonor.quickengine;

public final class DexDownloadItem {

    private static final String TAG = "DexDownloadItem";
    public final String url;
    public final String localPath;
    public boolean enabled = true;
    public boolean loaded = false;
    public String category;
    public String hash;
    public String abi;
    public int apiLevel;
    public int revision;
    public String fileName;

    public DexDownloadItem(String url, String localPath, boolean enabled) {
        this.url = url;
        this.localPath = localPath;
        this.enabled = enabled;
        try {
            // Example: ".../core_arm64_ab12_21_7.dex" gives category "core", abi "arm64", hash
            // "ab12", apiLevel 21 and revision 7. A URL without "/" parses nothing. Too few parts
            // or a non-numeric number throws; the error is logged and fields already set keep
            // their values.
            String[] nameArr = url.split("/");
            int length = nameArr.length;
            if (length > 1) {
                fileName = nameArr[length - 1];
                String[] infoArr = fileName.split("_");
                category = infoArr[0];
                hash = infoArr[2];
                abi = infoArr[1];
                apiLevel = Integer.parseInt(infoArr[3]);
                String[] dotArr = infoArr[4].split("\\.");
                revision = Integer.parseInt(dotArr[0]);
            }
        } catch (Throwable e) {
            Logger3.e(TAG, "DexDownloadItem", e);
        }
    }

    public final void setLoaded(boolean loaded) {
        this.loaded = loaded;
    }
}
