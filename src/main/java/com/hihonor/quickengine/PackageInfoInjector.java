package com.hihonor.quickengine;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;
import android.text.TextUtils;

import org.brivirel.injection.PackageInfoParseException;

/**
 * Makes the package info that is shown for an app: its package name and its signing certificate,
 * given as hex text.
 */
public final class PackageInfoInjector {
    private PackageInfoInjector() {
    }

    public static PackageInfo createPackageInfo(String packageName, String sign) throws PackageInfoParseException {
        if (TextUtils.isEmpty(packageName) || TextUtils.isEmpty(sign)) {
            throw new PackageInfoParseException("package name or sign is empty");
        }
        Signature signature;
        try {
            signature = new Signature(sign);
        } catch (IllegalArgumentException e) {
            throw new PackageInfoParseException("sign is not hex: " + e.getMessage());
        }
        PackageInfo packageInfo = new PackageInfo();
        packageInfo.packageName = packageName;
        packageInfo.signatures = new Signature[] {signature};
        return packageInfo;
    }
}
