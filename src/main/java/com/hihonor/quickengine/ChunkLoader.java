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
    public List<ComponentNode2> subpackages;

    public ChunkLoader(JsThread jsThread, Context context) {
        this.jsThread = jsThread;
        this.context = context;
        AppInfo3 appInfo = jsThread.getAppInfo();
        if (appInfo instanceof AppInfo2) {
            this.subpackages = ((AppInfo2) appInfo).subpackages;
        }
    }

    /** The text of a file of the installed package; null when it can't be read. */
    public String readFile(String path) {
        if (context == null || TextUtils.isEmpty(jsThread.getPackage())) {
            return null;
        }
        File file = new File(CacheFileLocator.getPackageDir(context, jsThread.getPackage()), path);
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

    /** Registers the page chunks of the page's subpackage, or of the package, with the JS thread. */
    public void loadPageChunks(Page page) {
        String path = "page-chunks.json";
        if (page != null && page.path != null && subpackages != null) {
            String pagePath = trimSlash(page.path);
            for (ComponentNode2 subpackage : subpackages) {
                if (!TextUtils.isEmpty(subpackage.resource) && pagePath.startsWith(trimSlash(subpackage.resource))) {
                    path = subpackage.name + "/page-chunks.json";
                    break;
                }
            }
        }
        String content = chunks.get(path);
        if (content == null) {
            content = readFile(path);
            if (!TextUtils.isEmpty(content)) {
                chunks.put(path, content);
            }
        }
        if (!TextUtils.isEmpty(content)) {
            jsThread.postRegisterBundleChunks(content);
        }
    }

    private static String trimSlash(String path) {
        return path.startsWith("/") ? path.substring(1) : path;
    }
}
