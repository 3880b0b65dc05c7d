package com.hihonor.quickengine;

import com.hihonor.quickengine.common.db.RpkInfo;

/**
 * Access to the RpkInfo table.
 */
public interface RpkInfoDao {
    RpkInfo getByPackageName(String packageName);
}
