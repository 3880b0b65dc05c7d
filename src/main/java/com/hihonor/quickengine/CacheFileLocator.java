package com.hihonor.quickengine;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;

/**
 * The installed files of one card package, under the app's "resource" directory, and the
 * package's manifest read from them.
 */
public class CacheFileLocator {
    public final Context context;
    public final String packageName;
    private RpkAppInfo appInfo;
    private long appInfoModified;
    /** The card manifest read by a card host, and the modification time of the file it came from. */
    public ManifestAppInfo cachedInfo;
    public long cachedModified;

    public CacheFileLocator(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
    }

    /** The directory holding the installed files of the package. */
    public static File getPackageDir(Context context, String packageName) {
        return new File(context.getDir("resource", Context.MODE_PRIVATE), packageName);
    }

    /** The archive of a package, or of one of its subpackages when subpackage is not empty. */
    public static File getCacheFile(Context context, String packageName, String subpackage) {
        String name = TextUtils.isEmpty(subpackage) ? packageName : packageName + "-" + subpackage;
        return new File(context.getDir("archive", Context.MODE_PRIVATE), name + ".rpk");
    }

    /** The uri of an icon file of the package; null when the package has no such file. */
    public static Uri getIconUri(Context context, String packageName, String iconPath) {
        if (TextUtils.isEmpty(iconPath)) {
            return null;
        }
        String relative = iconPath.startsWith("/") ? iconPath.substring(1) : iconPath;
        File icon = new File(getPackageDir(context, packageName), relative);
        return icon.isFile() ? Uri.fromFile(icon) : null;
    }

    public File getPackageDir() {
        return getPackageDir(this.context, this.packageName);
    }

    /** The manifest of the installed package; a changed manifest is read again. */
    public File getCacheFile() {
        return new File(getPackageDir(), "manifest.json");
    }

    public boolean exists() {
        return getCacheFile().isFile();
    }

    /** The package's manifest; null when the package is not installed. */
    public synchronized RpkAppInfo getAppInfo(boolean reload) {
        File manifest = getCacheFile();
        if (this.appInfo == null || (reload && manifest.lastModified() != this.appInfoModified)) {
            this.appInfo = RpkAppInfo.parse(manifest);
            this.appInfoModified = manifest.lastModified();
        }
        return this.appInfo;
    }

    /** The versionCode of the installed package; -1 when it is not installed. */
    public int getVersion() {
        RpkAppInfo info = getAppInfo(false);
        return info == null ? -1 : info.versionCode;
    }

    /**
     * The uri of a file of the installed package. The files of subpackages are installed into the
     * same directory, so subpackage only names the package in the error.
     */
    public Uri resolveUri(String path, String subpackage) throws org.brivirel.cache.CacheException {
        if (TextUtils.isEmpty(path)) {
            throw new org.brivirel.cache.CacheException(1001, "Empty resource path", packageName, getVersion());
        }
        String relative = path.startsWith("/") ? path.substring(1) : path;
        File file = new File(getPackageDir(), relative);
        if (!file.exists()) {
            String pkg = TextUtils.isEmpty(subpackage) ? packageName : packageName + "-" + subpackage;
            throw new org.brivirel.cache.CacheException(1001, "Resource not found: " + path, pkg, getVersion());
        }
        return Uri.fromFile(file);
    }

    /** The bytes the installed package takes. */
    public long size() {
        return CloseUtils.getSize(getPackageDir());
    }

    /** Told about the progress of an install into this cache. */
    public interface Callback {
    }
}
