package com.hihonor.quickengine;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The quick app packages installed on this device, as the app runtime sees them, and the listeners
 * told when one is installed or removed. The files lie where the package cache keeps them.
 */
public final class CacheStorage {
    private static volatile CacheStorage instance;

    public final Context context;
    public final List<PackageListener> listeners = new CopyOnWriteArrayList<>();

    private CacheStorage(Context context) {
        this.context = context;
    }

    /** The storage; a null context gives the one made before, or null when none was made. */
    public static CacheStorage getInstance(Context context) {
        if (instance == null && context != null) {
            synchronized (CacheStorage.class) {
                if (instance == null) {
                    instance = new CacheStorage(context.getApplicationContext());
                }
            }
        }
        return instance;
    }

    public CacheFileLocator getCache(String packageName) {
        return AppWhiteListManager.getInstance(this.context).getLocator(packageName);
    }

    public boolean hasCache(String packageName) {
        return getCache(packageName).exists();
    }

    public ArrayList<CacheFileLocator> getEntries() {
        return new ArrayList<>(AppWhiteListManager.getInstance(this.context).getCachedApps());
    }

    /** The signature the package was installed with; null when it is not known. */
    public String getPackageSign(String packageName) {
        return AppWhiteListManager.getInstance(this.context).getSignature(packageName);
    }

    public void addPackageListener(PackageListener listener) {
        if (listener != null && !this.listeners.contains(listener)) {
            this.listeners.add(listener);
        }
    }

    public void removePackageListener(PackageListener listener) {
        this.listeners.remove(listener);
    }

    /**
     * Tells the listeners, on the background pool, that a package was installed (installed true)
     * or uninstalled, and records the upgrade when appInfo is given.
     */
    public void dispatchPackageInstalled(String packageName, boolean installed, RpkAppInfo appInfo) {
        ExecutorHolder.execute(new PackageInstalledTask(this, packageName, installed, appInfo));
    }
}
