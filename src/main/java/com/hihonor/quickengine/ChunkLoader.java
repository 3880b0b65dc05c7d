package com.hihonor.quickengine;

import android.content.Context;
import android.text.TextUtils;

import org.brivirel.honorcard.render.Page;
import org.brivirel.honorcard.render.jsruntime.JsThread;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The script chunk lists of a card package (app-chunks.json, and page-chunks.json of the package
 * or of each subpackage), read from the installed files once and handed to the card's JS thread
 * when a page loads.
 */
public final class ChunkLoader {
    public final JsThread jsThread;
    public final Context context;
    /** Chunk list text by its path in the package. */
    public final ConcurrentHashMap<String, String> chunks = new ConcurrentHashMap<>();
    public List<SubpackageInfo> subpackages;
    private ManifestAppInfo appInfo;
    /** The installed package directory to read from; the package's cache directory when null. */
    public File bundleWrapper;

    public ChunkLoader(JsThread jsThread, Context context) {
        this.jsThread = jsThread;
        this.context = context;
        setAppInfo(jsThread.getAppInfo());
    }

    public ManifestAppInfo getAppInfo() {
        return appInfo;
    }

    /** Takes the app's info with its subpackages, whose page chunk lists are read per subpackage. */
    public void setAppInfo(ManifestAppInfo appInfo) {
        this.appInfo = appInfo;
        this.subpackages = appInfo instanceof RpkAppInfo ? ((RpkAppInfo) appInfo).subpackages : null;
    }

    /** The text of a file of the installed package; null when it can't be read. */
    public String readFile(String path) {
        if (context == null || TextUtils.isEmpty(jsThread.getPackage())) {
            return null;
        }
        File dir = bundleWrapper != null ? bundleWrapper : CacheFileLocator.getPackageDir(context, jsThread.getPackage());
        File file = new File(dir, path);
        if (!file.isFile()) {
            return null;
        }
        try {
            return new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8);
        } catch (IOException e) {
            Logger3.error("ChunkLoader", "read " + path + " failed: " + e.getMessage());
            return null;
        }
    }

    /**
     * Reads the chunk lists that the pages depend on (page-chunks.json of each subpackage, or of
     * the package) into the cache ahead of the first page, where they exist.
     */
    public void loadDevelopmentDependChunksIfExists() {
        if (subpackages == null || subpackages.isEmpty()) {
            cacheFile("page-chunks.json");
            return;
        }
        for (SubpackageInfo subpackage : subpackages) {
            cacheFile(subpackage.name + "/page-chunks.json");
        }
    }

    private String cacheFile(String path) {
        String content = readFile(path);
        if (!TextUtils.isEmpty(content)) {
            chunks.put(path, content);
        }
        return content;
    }

    /** Registers the page chunks of the page's subpackage, or of the package, with the JS thread. */
    public void loadPageChunks(Page page) {
        String path = "page-chunks.json";
        if (page != null && page.path != null && subpackages != null) {
            String pagePath = trimSlash(page.path);
            for (SubpackageInfo subpackage : subpackages) {
                if (!TextUtils.isEmpty(subpackage.resource) && pagePath.startsWith(trimSlash(subpackage.resource))) {
                    path = subpackage.name + "/page-chunks.json";
                    break;
                }
            }
        }
        String content = chunks.get(path);
        if (content == null) {
            content = cacheFile(path);
        }
        if (!TextUtils.isEmpty(content)) {
            jsThread.postRegisterBundleChunks(content);
        }
    }

    private static String trimSlash(String path) {
        return path.startsWith("/") ? path.substring(1) : path;
    }
}
