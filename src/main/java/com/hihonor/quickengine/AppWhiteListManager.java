package com.hihonor.quickengine;

import android.content.Context;
import android.content.pm.Signature;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The card packages installed on this device: where their files are, their manifests and the
 * signatures they were installed with.
 */
public final class AppWhiteListManager {
    private static volatile AppWhiteListManager instance;

    public final Context context;
    public final List<PackageListener> listeners = new CopyOnWriteArrayList<>();
    private final Map<String, CacheFileLocator> locators = new ConcurrentHashMap<>();

    private AppWhiteListManager(Context context) {
        this.context = context;
    }

    /** The manager; a null context gives the one made before, or null when none was made. */
    public static AppWhiteListManager getInstance(Context context) {
        if (instance == null && context != null) {
            synchronized (AppWhiteListManager.class) {
                if (instance == null) {
                    instance = new AppWhiteListManager(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public CacheFileLocator getLocator(String packageName) {
        return this.locators.computeIfAbsent(packageName, pkg -> new CacheFileLocator(this.context, pkg));
    }

    public CacheFileLocator getCache(String packageName) {
        return getLocator(packageName);
    }

    public boolean hasCache(String packageName) {
        return getLocator(packageName).exists();
    }

    /** The installed packages. */
    public List<CacheFileLocator> getCachedApps() {
        List<CacheFileLocator> caches = new ArrayList<>();
        File[] dirs = this.context.getDir("resource", Context.MODE_PRIVATE).listFiles();
        if (dirs != null) {
            for (File dir : dirs) {
                CacheFileLocator locator = getLocator(dir.getName());
                if (dir.isDirectory() && locator.exists()) {
                    caches.add(locator);
                }
            }
        }
        return caches;
    }

    /** The certificate the package was installed with, as stored at install, in hex (as PackageInfoInjector takes it); null if none. */
    public String getSignature(String packageName) {
        File file = new File(this.context.getDir("signature", Context.MODE_PRIVATE), packageName);
        if (!file.isFile()) {
            return null;
        }
        try {
            return new Signature(Files.readAllBytes(file.toPath())).toCharsString();
        } catch (IOException e) {
            Log.e("AppWhiteListManager", "read signature failed: " + e.getMessage());
            return null;
        }
    }

    /** Told when an installed package changes. */
    public interface PackageListener {
        void onPackageChanged(String packageName);
    }
}
