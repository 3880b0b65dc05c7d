/*
 * Decides whether a resource file of a package is invalid under the package's split-distribution
 * settings. isInvalidResource finds the distribution group that applies to the file, either the
 * given group or one found by searching the groups. It then asks isFileExcluded, which looks up a
 * per-package or per-group file whitelist in fileWhitelists. Both maps are static and shared, and
 * they are filled from elsewhere.
 */
package com.hihonor.quickengine;

import android.text.TextUtils;

import java.util.List;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public final class PackageFilesValidator {

    private static final String TAG = "PackageFilesValidator";
    /**
     * Keyed by package name; a package with no entry is treated as not split and none of its files
     * are rejected.
     */
    public static final ConcurrentHashMap<String, AppDistributionMeta> distributionMetas = new ConcurrentHashMap<>();
    /**
     * Keyed "package" or "package-group", exactly as isFileExcluded builds the key.
     */
    public static final ConcurrentHashMap<String, Set<String>> fileWhitelists = new ConcurrentHashMap<>();

    public static boolean isInvalidResource(final String packageName, final String groupName,
            final String fileName) {
        // An empty or null file name is always reported invalid.
        if (TextUtils.isEmpty(fileName)) {
            return true;
        }
        AppDistributionMeta distributionMeta = distributionMetas.get(packageName);
        if (distributionMeta == null) {
            // 非分包用户，不允许拦截文件
            Logger.i(TAG, "isInvalidResource: AppDistributionMeta is null");
            return false;
        }
        // Drops one leading slash, so "/a.png" and "a.png" match the same group and whitelist
        // entries.
        String formatName = fileName;
        if (fileName.startsWith("/")) {
            formatName = fileName.substring(1);
        }
        List<DistributionFile> brandGroupList = distributionMeta.files;
        DistributionFile brandGroup = null;
        if (TextUtils.isEmpty(groupName)) {
            if (brandGroupList == null || brandGroupList.isEmpty()) {
                // 兼容不分包的情况
                return isFileExcluded(packageName, null, formatName);
            }
            // 支持分包，判断分包文件是否在哪个组内
            for (DistributionFile distributionFile : brandGroupList) {
                if (distributionFile.isDefaultGroup()) {
                    // 资源目录文件名组，默认组件组
                    brandGroup = distributionFile;
                } else if (distributionFile.containsFile(formatName)) {
                    // 文件属于该组，判断组名是否在当前用户的分包列表中
                    boolean isUserBrand = false;
                    for (DistributionFile groupFile : distributionMeta.whitelist) {
                        if (groupFile.name.equals(distributionFile.name)) {
                            isUserBrand = true;
                            break;
                        }
                    }
                    if (isUserBrand) {
                        // 当前资源包含当前用户的品牌，判断文件是否在对应文件白名单内
                        return isFileExcluded(packageName, distributionFile.name, formatName);
                    }
                    // The file belongs to a group the user is not listed for, so it is rejected
                    // without consulting any file whitelist.
                    return true;
                }
            }
            if (brandGroup != null) {
                // 不在任何分包组内，且存在资源目录文件名组，根据默认组判断文件是否在默认文件白名内
                return isFileExcluded(packageName, brandGroup.name, formatName);
            }
        } else {
            if (brandGroupList != null) {
                for (DistributionFile distributionFile : brandGroupList) {
                    if (groupName.equals(distributionFile.name)) {
                        brandGroup = distributionFile;
                        break;
                    }
                }
            }
            if (brandGroup != null) {
                if (brandGroup.isDefaultGroup()) {
                    // 根据默认组判断文件是否在默认文件白名内
                    return isFileExcluded(packageName, groupName, formatName);
                }
                // 如果在对应组，判断文件是否在对应分包内
                if (brandGroup.containsFile(formatName)) {
                    return isFileExcluded(packageName, groupName, formatName);
                }
            }
        }

        // Reached when no group decides. This happens when the named group is unknown, the group
        // neither is default nor holds the file, or the file is outside all groups and there is no
        // default group. The file is allowed in each case.
        return false;
    }

    /**
     * Returns true only when a whitelist exists for the key and lacks the file. For package "p",
     * group "g" and file "x.png", the key is "p-g": a whitelist {"y.png"} gives true, and no
     * whitelist at all gives false.
     */
    public static boolean isFileExcluded(final String packageName, final String groupName,
            final String fileName) {
        String whitelistKey = packageName;
        if (!TextUtils.isEmpty(groupName)) {
            whitelistKey += ("-" + groupName);
        }
        Set<String> whitelist = PackageFilesValidator.fileWhitelists.get(whitelistKey);
        return !(whitelist == null || whitelist.contains(fileName));
    }
}
