/*
 * Used as a FileFilter while listing files. Each .rpk file is parsed directly. Each .rpks bundle
 * is scanned for its first package entry, which is extracted as a temporary base file, parsed,
 * then deleted. A parsed package is accepted only when its entries map is non-empty. Accepted
 * packages get their canonical path recorded and are appended to acceptedPackages, so accept
 * collects results as a side effect. Everything else is rejected.
 */
package com.hihonor.quickengine;

import android.text.TextUtils;

import com.hihonor.quickengine.card.api.RpkStatus;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;

public final class RpkFileFilter implements FileFilter {
    public final Map existingPackages;
    public final PackageFileResolver manager;
    public final List acceptedPackages;

    public RpkFileFilter(PackageFileResolver manager, HashMap existingPackages, ArrayList acceptedPackages) {
        this.manager = manager;
        this.existingPackages = existingPackages;
        this.acceptedPackages = acceptedPackages;
    }

    @Override
    public final boolean accept(File packageFile) {
        String name = packageFile.getName();
        // The extension keeps its dot; a name without a dot gets an empty extension and is
        // rejected. Example: "a.b.rpks" gives ".rpks".
        int dotIndex = name.lastIndexOf('.');
        String extension = dotIndex >= 0 ? name.substring(dotIndex) : "";
        RpkPackageInfo packageInfo;
        if (".rpk".equals(extension)) {
            packageInfo = PackageFileResolver.parsePackage(manager, packageFile);
        } else if (".rpks".equals(extension)) {
            // The package name is taken from the first .rpk or .base.srpk entry of the bundle
            String entryPackage = null;
            FileInputStream fileStream = null;
            ZipInputStream zipStream = null;
            try {
                fileStream = new FileInputStream(packageFile);
                zipStream = new ZipInputStream(new BufferedInputStream(fileStream));
                ZipEntry entry;
                while ((entry = zipStream.getNextEntry()) != null) {
                    if (entry.isDirectory()) {
                        continue;
                    }
                    String entryName = entry.getName();
                    if (entryName.endsWith(".rpk")) {
                        // Strips the 4-character ".rpk" suffix, so "com.x.rpk" gives "com.x".
                        entryPackage = entryName.substring(0, entryName.length() - 4);
                        break;
                    }
                    if (entryName.endsWith(".base.srpk")) {
                        // ".base.srpk" is 10 characters, so "com.x.base.srpk" gives "com.x".
                        entryPackage = entryName.substring(0, entryName.length() - 10);
                        break;
                    }
                }
            } catch (IOException e) {
                // entryPackage is set only just before a break, so after a read error it is still
                // null and the bundle is rejected below.
                Logger3.error("RpkManager", "Fail to read packageFile");
            } finally {
                // Closed in finally, so both streams are released whether the scan finishes,
                // breaks early or throws.
                CloseUtils.closeQuietly(zipStream);
                CloseUtils.closeQuietly(fileStream);
            }
            if (entryPackage == null) {
                Logger3.warn("RpkManager", "Fail to get package name");
            }
            // Empty names are rejected as well, as from an entry named exactly ".rpk".
            if (!TextUtils.isEmpty(entryPackage)) {
                File baseFile = PackageFileResolver.extractPackageFile(entryPackage, "base", packageFile);
                if (baseFile != null) {
                    packageInfo = PackageFileResolver.parsePackage(manager, baseFile);
                    // The extracted base file only serves parsing and is deleted right after.
                    baseFile.delete();
                } else {
                    packageInfo = null;
                }
            } else {
                packageInfo = null;
            }
        } else {
            packageInfo = null;
        }
        if (packageInfo != null) {
            try {
                // If this fails the error is logged, the package is still considered, and path
                // keeps its previous value.
                packageInfo.path = packageFile.getCanonicalPath();
            } catch (IOException e) {
                Logger3.error("RpkManager", e.toString());
            }
            Map<String, String> entries = packageInfo.entries;
            // Packages without entries are rejected even when parsing succeeded.
            if (entries != null && entries.size() > 0) {
                String packageName = packageInfo.packageName;
                Map existing = this.existingPackages;
                RpkStatus status;
                if (existing != null && existing.containsKey(packageName)) {
                    if (packageInfo.versionCode > ((AppInfoProvider) existing.get(packageName)).getVersionCode()) {
                        status = RpkStatus.DEFAULT;
                    } else {
                        status = RpkStatus.DEFAULT;
                    }
                } else {
                    status = RpkStatus.DEFAULT;
                }
                // Apart from the boolean, appending to the list passed to the constructor is the
                // filter's only output.
                this.acceptedPackages.add(packageInfo);
                return true;
            }
        }
        return false;
    }
}
