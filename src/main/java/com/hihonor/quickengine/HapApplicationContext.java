package com.hihonor.quickengine;

import android.content.Context;

/**
 * The context of one app package as the app runtime and its settings screens use it: the package's
 * directories and the bytes that its data and its cache take.
 */
public class HapApplicationContext extends HapApplicationContext2 {
    private static final HapApplicationContext INSTANCE = new HapApplicationContext(null, null);

    /** The package whose data this context counts. */
    public final String appInfo;

    public HapApplicationContext(Context context, String packageName) {
        super(context, packageName);
        this.appInfo = packageName;
    }

    /** A context bound to no package, for the counts that take their package as an argument. */
    public static HapApplicationContext getInstance() {
        return INSTANCE;
    }

    /** The bytes that a package's own directories (cache, files, databases, preferences, web views) take. */
    public long getDataSize(Context context, String packageName) {
        return new CacheDirProvider().getTotalSize(context, packageName);
    }

    /** The bytes that this package's cache directory takes. */
    public long getCacheSize() {
        return CloseUtils.getSize(getCacheDir());
    }

    /** Deletes this package's own directories (cache, files, databases, preferences, web views) and its preferences. */
    public void clearData() {
        new CacheDirProvider().clear(context, packageName);
        context.deleteSharedPreferences("hap_" + packageName);
    }
}
