package com.hihonor.quickengine;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;

/**
 * Opens the app store's detail page of a package, where the user can install or upgrade it.
 */
public final class PackageUtils {
    private PackageUtils() {
    }

    /** False when there is no activity or package, or no store app to open the page. */
    public static boolean openDetail(Activity activity, String pkgName) {
        if (activity == null || pkgName == null || pkgName.isEmpty()) {
            Logger3.warn("PackageUtils", "openDetail: no activity or package");
            return false;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + pkgName));
        try {
            activity.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException e) {
            Logger3.warn("PackageUtils", "openDetail: no store app for " + pkgName);
            return false;
        }
    }
}
