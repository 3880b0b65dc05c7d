package com.hihonor.quickengine;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The context of one installed package: its host context, its manifest (read from the installed
 * files) and its own directories, which the package names with internal:// uris
 * (internal://cache/, internal://files/, internal://mass/ and internal://tmp/).
 */
public class HapApplicationContext2 {
    public static final String INTERNAL_SCHEME = "internal";
    public static final String CACHE = "cache";
    public static final String FILES = "files";
    public static final String MASS = "mass";
    public static final String TMP = "tmp";

    public final Context context;
    public final String packageName;
    public final String pkg;
    /** Content uris handed to the package, each under its own internal://tmp/ name. */
    private final Map<String, Uri> tmpUris = new ConcurrentHashMap<>();

    public HapApplicationContext2(Context context, String packageName) {
        this.context = context;
        this.packageName = packageName;
        this.pkg = packageName;
    }

    public Context getContext() {
        return context;
    }

    public String getPackage() {
        return packageName;
    }

    /** The preferences that this package keeps for itself. */
    public SharedPreferences getSharedPreferences() {
        return context.getSharedPreferences("hap_" + packageName, Context.MODE_PRIVATE);
    }

    /** The manifest of this package; null when it is not installed. */
    public ManifestAppInfo getAppInfo(boolean reload) {
        return getAppInfo(packageName, reload);
    }

    /** The manifest of a package; a reload reads it from the installed files again. */
    public ManifestAppInfo getAppInfo(String packageName, boolean reload) {
        return loadAppInfo(context, packageName);
    }

    public static ManifestAppInfo loadAppInfo(Context context, String packageName) {
        return ManifestAppInfo.parse(new File(CacheFileLocator.getPackageDir(context, packageName), "manifest.json"));
    }

    /** The uri of this package's icon; null when it is not installed or has no icon. */
    public Uri getIcon() {
        return getIcon(packageName);
    }

    public Uri getIcon(String packageName) {
        ManifestAppInfo appInfo = getAppInfo(packageName, false);
        return appInfo == null ? null : CacheFileLocator.getIconUri(context, packageName, appInfo.iconPath);
    }

    public File getCacheDir() {
        return new File(context.getCacheDir(), packageName);
    }

    public File getFilesDir() {
        return new File(context.getFilesDir(), packageName);
    }

    public File getMassDir() {
        File external = context.getExternalFilesDir(null);
        return new File(external != null ? external : context.getFilesDir(), packageName);
    }

    public File getTmpDir() {
        return new File(getCacheDir(), TMP);
    }

    private File getDir(String name) {
        switch (name) {
            case CACHE:
                return getCacheDir();
            case FILES:
                return getFilesDir();
            case MASS:
                return getMassDir();
            case TMP:
                return getTmpDir();
            default:
                return null;
        }
    }

    /**
     * The file that an internal:// uri names; null when the uri is not internal, names no
     * directory of the package, leaves it through "..", or is a content uri under tmp.
     */
    public File getUnderlyingFile(String internalUri) {
        Uri uri = Uri.parse(internalUri);
        if (!INTERNAL_SCHEME.equals(uri.getScheme()) || TextUtils.isEmpty(uri.getHost())) {
            return null;
        }
        String path = uri.getPath() == null ? "" : uri.getPath();
        if (TMP.equals(uri.getHost()) && tmpUris.containsKey(path)) {
            return null;
        }
        File dir = getDir(uri.getHost());
        if (dir == null) {
            return null;
        }
        File file = new File(dir, path);
        try {
            String dirPath = dir.getCanonicalPath();
            String filePath = file.getCanonicalPath();
            if (!filePath.equals(dirPath) && !filePath.startsWith(dirPath + File.separator)) {
                return null;
            }
        } catch (IOException e) {
            return null;
        }
        return file;
    }

    /** The uri that an internal:// uri stands for: a file uri, or the content uri under tmp. */
    public Uri getUnderlyingUri(String internalUri) {
        Uri uri = Uri.parse(internalUri);
        if (INTERNAL_SCHEME.equals(uri.getScheme()) && TMP.equals(uri.getHost())) {
            Uri tmp = tmpUris.get(uri.getPath() == null ? "" : uri.getPath());
            if (tmp != null) {
                return tmp;
            }
        }
        File file = getUnderlyingFile(internalUri);
        return file == null ? null : Uri.fromFile(file);
    }

    /**
     * The internal:// uri of a file of the package, or a new internal://tmp/ name for a content
     * uri or an outside file; null for a null uri.
     */
    public String getInternalUri(Uri uri) {
        if (uri == null) {
            return null;
        }
        if ("file".equals(uri.getScheme()) && uri.getPath() != null) {
            String internal = getInternalUri(new File(uri.getPath()));
            if (internal != null) {
                return internal;
            }
        }
        String name = "/" + System.currentTimeMillis() + "_" + tmpUris.size()
                + (TextUtils.isEmpty(uri.getLastPathSegment()) ? "" : "_" + uri.getLastPathSegment());
        tmpUris.put(name, uri);
        return INTERNAL_SCHEME + "://" + TMP + name;
    }

    /** The internal:// uri of a file inside one of the package's directories; else null. */
    public String getInternalUri(File file) {
        String filePath;
        try {
            filePath = file.getCanonicalPath();
        } catch (IOException e) {
            return null;
        }
        for (String name : new String[] {TMP, CACHE, FILES, MASS}) {
            try {
                String dirPath = getDir(name).getCanonicalPath();
                if (filePath.startsWith(dirPath + File.separator)) {
                    return INTERNAL_SCHEME + "://" + name + filePath.substring(dirPath.length());
                }
            } catch (IOException e) {
                // try the next directory
            }
        }
        return null;
    }

    /** The path that the package sees for a uri: its internal:// form. */
    public String resolvePath(Uri uri) {
        return getInternalUri(uri);
    }
}
