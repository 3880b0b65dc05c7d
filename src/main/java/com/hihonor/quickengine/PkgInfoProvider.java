/*
 * Looks up an RpkInfo for a package name through RpkInfoRepository and copies six of its fields
 * into a HashMap keyed by field name. It returns null when no app context is set or no record is
 * found.
 */
package com.hihonor.quickengine;

import com.hihonor.quickengine.common.db.RpkInfo;

import java.util.HashMap;

public final class PkgInfoProvider implements DataSourceProvider.Source {
    public PkgInfoProvider() {
    }

    @Override
    public final HashMap get(String packageName) {
        RpkInfo info;
        // Without the global app context the repository is not queried; the miss is logged and
        // treated like an absent record.
        if (GlobalContextHolder.appContext != null) {
            info = RpkInfoRepository.getInstance().getRpkInfo(GlobalContextHolder.appContext, packageName);
        } else {
            Logger3.info("PersistenceManager", "getPkgInfo sContext is null");
            info = null;
        }
        if (info == null) {
            return null;
        }
        HashMap map = new HashMap<>();
        map.put("companyName", info.companyName);
        map.put("icon", info.icon);
        map.put("simpleDesc", info.simpleDesc);
        map.put("versionCode", info.versionCode);
        map.put("versionName", info.versionName);
        map.put("rpkName", info.rpkName);
        return map;
    }
}
