package com.hihonor.quickengine;

import android.text.TextUtils;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The packages whose location permission is granted for this process's life only ("allow once").
 * Such a grant is not stored with the permission modes, so it is lost when the process ends; the
 * permission checks treat a package held here as allowed.
 */
public final class TempGrantManager {
    private static final TempGrantManager INSTANCE = new TempGrantManager();

    private final Set<String> grantedPackages = ConcurrentHashMap.newKeySet();

    private TempGrantManager() {
    }

    public static TempGrantManager getInstance() {
        return INSTANCE;
    }

    /** Whether the package holds a temporary grant; an empty package never does. */
    public boolean isTempGranted(String pkg) {
        return !TextUtils.isEmpty(pkg) && grantedPackages.contains(pkg);
    }
}
