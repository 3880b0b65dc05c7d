/*
 * Declares the Room database: seven entity tables at schema version 12, and one abstract accessor
 * per DAO. AppDataBase_Impl fills in each accessor with a cached instance and supplies the table
 * creation, validation and clearing logic.
 */
package com.hihonor.quickengine.common.db;

import androidx.room.Database;
import androidx.room.RoomDatabase;

import com.hihonor.quickengine.CardRpkUpgradeDao;
import com.hihonor.quickengine.CardRpkUpgradeInfo;
import com.hihonor.quickengine.DLOaidWhiteListDao;
import com.hihonor.quickengine.DLOaidWhiteListItem;
import com.hihonor.quickengine.OaidManagementDao;
import com.hihonor.quickengine.OaidManagementInfo;
import com.hihonor.quickengine.OaidWhiteListDao;
import com.hihonor.quickengine.OaidWhiteListItem;
import com.hihonor.quickengine.ReissueUrlDao;
import com.hihonor.quickengine.ReissueUrlInfo;
import com.hihonor.quickengine.RpkInfoDao;
import com.hihonor.quickengine.RpkUpgradeInfo;
import com.hihonor.quickengine.RpkUpgradeInfoDao;

/**
 * Raising the version beyond 12 needs either a registered migration or destructive fallback when
 * the database is built. With exportSchema false, no schema file is written.
 */
@Database(entities = {RpkInfo.class, RpkUpgradeInfo.class, OaidManagementInfo.class, CardRpkUpgradeInfo.class, OaidWhiteListItem.class, DLOaidWhiteListItem.class, ReissueUrlInfo.class}, exportSchema = false, version = 12)
public abstract class AppDataBase extends RoomDatabase {
    // Each accessor returns the same DAO instance for the life of the database object.
    public abstract CardRpkUpgradeDao getCardRpkUpgradeDao();

    public abstract DLOaidWhiteListDao getDLOaidWhiteListDao();

    public abstract OaidManagementDao getOaidManagementDao();

    public abstract OaidWhiteListDao getOaidWhiteListDao();

    public abstract ReissueUrlDao getReissueUrlDao();

    public abstract RpkInfoDao getRpkInfoDao();

    public abstract RpkUpgradeInfoDao getRpkUpgradeInfoDao();
}
