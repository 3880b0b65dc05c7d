/*
 * Sorts the preload packages named in a server resource model into registry sets by their install
 * state. collect first gathers appPkgName from recall entries whose recallType is "0". For each
 * package, it records in PreInstallAppRegistry.pkgIsExistMap whether the package is in the
 * scan-install list, then asks the package manager whether it is installed. The pair of answers
 * picks installedPkgSet, preloadOnlyPkgSet or uninstalledPkgSet. This code only adds to those sets
 * and never clears them.
 */
package com.hihonor.hos.core.operation.resource

import com.hihonor.hos.api.operation.model.ResourceModel
import com.hihonor.hos.confusion.HosGlobalCore
import com.hihonor.hos.confusion.PreInstallAppRegistry
import com.hihonor.hos.utils.AppInstallChecker
import com.hihonor.hos.utils.AppLogger

class PreInstallAppCollector(val resourceModel:ResourceModel?) {
    fun collect() {
        // 从服务端资源中查找出需要预装的列表
        val pkgList = mutableListOf<String>()
            // A null model, recallInfo or recallList leaves pkgList empty, so nothing is recorded.
            // Duplicate names are kept and processed once per occurrence.
            resourceModel?.recallInfo?.recallList?.forEach { recall ->
                if (recall.recallType == "0") {
                    recall.appInfoForPreload?.appPkgName?.let {
                        pkgList.add(it)
                    }
                }
            }


        pkgList.forEach { pkg ->
            // 1、更新pkgIsExistMap
            val isPreloadAppExist = AppInstallChecker.isInScanInstallList(HosGlobalCore.getInstance().getContext(), pkg)
            PreInstallAppRegistry.pkgIsExistMap[pkg] = isPreloadAppExist

            // 2、调用包管理，查询app安装信息
            val isAppInstalled = AppInstallChecker.isAppInstalledWithMinVersion(HosGlobalCore.getInstance().getContext(), pkg, null)
            // Both checks true and installed-only both end in installedPkgSet. Only a
            // preload-present but not-installed package goes to preloadOnlyPkgSet.
            if (isAppInstalled || isPreloadAppExist) {
                // 应用已安装或存在
                if (isAppInstalled && isPreloadAppExist) {
                    // 已安装且预装存在
                    PreInstallAppRegistry.installedPkgSet.add(pkg)
                } else {
                    // This branch is reached only when exactly one check is true, and the inner
                    // expression equals 1 only when the app is not installed. For example,
                    // installed false with preload true gives preloadOnlyPkgSet, while installed
                    // true with preload false gives installedPkgSet.
                    if (1 == (if (isAppInstalled) 0 else 1)) {
                        // 仅预装存在，未安装
                        PreInstallAppRegistry.preloadOnlyPkgSet.add(pkg)
                    } else {
                        // 仅调用包管理检测到已安装
                        PreInstallAppRegistry.installedPkgSet.add(pkg)
                    }
                }
            } else {
                // 应用未安装且不存在
                PreInstallAppRegistry.uninstalledPkgSet.add(pkg)
            }
        }
        AppLogger.log("OperationResource->PreInstallAppHelper pkgList: $pkgList")
        AppLogger.log("OperationResource->isPreInstallAppMap pkgList:$pkgList")
    }
}
