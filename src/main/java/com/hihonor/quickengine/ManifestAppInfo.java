package com.hihonor.quickengine;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * A card package's manifest.json: its package, name, version, icon and the manifest itself.
 */
public class ManifestAppInfo {
    /** The timeouts in milliseconds that a package's config.network leaves out: the http client's own. */
    private static final long DEFAULT_CONNECT_TIMEOUT = 10000L;
    private static final long DEFAULT_READ_WRITE_TIMEOUT = 30000L;

    public String packageName;
    public String name;
    public String versionName;
    public int versionCode;
    public String iconPath;
    public int minPlatformVersion;
    public CardManifest manifest;
    /** The packaging tool's version (first) and the packaging time (second), from "packageInfo". */
    public StringPair morePackageInfo;
    /** Whether the card's manifest lets the host pre-render it ("honorPreRender"). */
    public boolean honorPreRender;
    /** The manifest's "display" part; null when it has none. */
    public DisplayInfo displayInfo;
    /** The installed package directory that the manifest was read from; the package's files are read there. */
    public File bundleWrapper;
    /** What the package asks of the engine's resources; never null. */
    public final ResourceInfo resourceInfo = new ResourceInfo();

    /**
     * What a package asks of the engine's resources: the timeouts of its http client, from the
     * manifest's config.network (connectTimeout, readTimeout, writeTimeout in milliseconds); null
     * when it gives none.
     */
    public static final class ResourceInfo {
        public TimeoutSettings timeouts;
    }

    /** Reads manifest.json; null when the file is missing or not a manifest. */
    public static ManifestAppInfo parse(File file) {
        if (file == null || !file.isFile()) {
            return null;
        }
        try {
            ManifestAppInfo info = parse(new JSONObject(new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8)));
            info.bundleWrapper = file.getParentFile();
            return info;
        } catch (IOException | JSONException e) {
            Log.e("ManifestAppInfo", "parse manifest failed: " + e.getMessage());
            return null;
        }
    }

    public static ManifestAppInfo parse(JSONObject json) {
        ManifestAppInfo info = new ManifestAppInfo();
        info.packageName = json.optString("package");
        info.name = json.optString("name");
        info.versionName = json.optString("versionName");
        info.versionCode = json.optInt("versionCode");
        info.iconPath = json.optString("icon");
        info.minPlatformVersion = json.optInt("minPlatformVersion", 1);
        info.manifest = new CardManifest(json);
        info.honorPreRender = json.optBoolean("honorPreRender", false);
        info.displayInfo = DisplayInfo.parse(json.optJSONObject("display"));
        JSONObject config = json.optJSONObject("config");
        JSONObject network = config == null ? null : config.optJSONObject("network");
        if (network != null && (network.has("connectTimeout") || network.has("readTimeout")
                || network.has("writeTimeout"))) {
            info.resourceInfo.timeouts = new TimeoutSettings(network.optLong("connectTimeout", DEFAULT_CONNECT_TIMEOUT),
                    network.optLong("readTimeout", DEFAULT_READ_WRITE_TIMEOUT),
                    network.optLong("writeTimeout", DEFAULT_READ_WRITE_TIMEOUT));
        }
        JSONObject packageInfo = json.optJSONObject("packageInfo");
        if (packageInfo != null) {
            info.morePackageInfo = new StringPair();
            info.morePackageInfo.first = packageInfo.optString("toolkit", null);
            info.morePackageInfo.second = packageInfo.optString("timeStamp", null);
        }
        return info;
    }

    public String getName() {
        return this.name;
    }

    /** The manifest as JSON text, as the JS side registers it. */
    public String getManifest() {
        return this.manifest == null ? null : this.manifest.json.toString();
    }
}
