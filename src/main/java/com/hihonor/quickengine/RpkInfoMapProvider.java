/*
 * Looks up the stored RpkInfo for a package through RpkInfoRepository, using the app context held
 * in GlobalContextHolder, and copies six of its fields into a new HashMap keyed by field name. The
 * result is null when no context is set or no record exists.
 */
package com.hihonor.quickengine;

import com.hihonor.quickengine.common.db.RpkInfo;

import java.util.HashMap;

public final class RpkInfoMapProvider implements DataSourceProvider.Source {
    @Override // com.hihonor.quickengine.DataSourceProvider.Source
    public final HashMap get(String packageName) {
        RpkInfo rpkInfo;
        if (GlobalContextHolder.appContext != null) {
            rpkInfo = RpkInfoRepository.getInstance().getRpkInfo(GlobalContextHolder.appContext, packageName);
        } else {
            // Without a context the repository is not called; the lookup is logged and treated as
            // finding no record.
            Logger3.i("PersistenceManager", "getPkgInfo sContext is null");
            rpkInfo = null;
        }
        if (rpkInfo == null) {
            return null;
        }
        // A fresh map is built on each call, so callers may change it without touching the
        // RpkInfo.
        HashMap hashMap = new HashMap();
        hashMap.put("companyName", rpkInfo.companyName);
        hashMap.put("icon", rpkInfo.icon);
        hashMap.put("simpleDesc", rpkInfo.simpleDesc);
        hashMap.put("versionCode", rpkInfo.versionCode);
        hashMap.put("versionName", rpkInfo.versionName);
        hashMap.put("rpkName", rpkInfo.rpkName);
        return hashMap;
    }
}
