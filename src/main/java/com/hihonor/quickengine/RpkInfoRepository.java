package com.hihonor.quickengine;

import android.content.Context;

import androidx.room.RoomDatabase;

import com.hihonor.quickengine.common.db.AppDataBase;
import com.hihonor.quickengine.common.db.RpkInfo;

/**
 * Reads and writes the stored information of installed rpks. Callers that need several steps to
 * run together lock the shared instance.
 */
public final class RpkInfoRepository {
    private static final RpkInfoRepository INSTANCE = new RpkInfoRepository();

    private RpkInfoRepository() {
    }

    public static RpkInfoRepository getInstance() {
        return INSTANCE;
    }

    /**
     * The stored information of the package, or null when none is stored.
     */
    public RpkInfo getRpkInfo(Context context, String packageName) {
        return DatabaseHolder.getDatabase(context).getRpkInfoDao().getByPackageName(packageName);
    }

    /**
     * Stores the information, replacing what the package had.
     */
    public void saveRpkInfo(Context context, RpkInfo rpkInfo) {
        AppDataBase database = DatabaseHolder.getDatabase(context);
        RpkInfoDaoImpl dao = (RpkInfoDaoImpl) database.getRpkInfoDao();
        runInTransaction(database, () -> dao.insertAdapter.insert(rpkInfo));
    }

    /**
     * Stores what the manifest of an installed quick app tells (name, version) when the package has
     * no row yet or its row is of another version.
     */
    public void saveFromManifest(Context context, ManifestAppInfo appInfo) {
        RpkInfo rpkInfo = getRpkInfo(context, appInfo.packageName);
        String versionCode = String.valueOf(appInfo.versionCode);
        if (rpkInfo != null && versionCode.equals(rpkInfo.versionCode)) {
            return;
        }
        if (rpkInfo == null) {
            rpkInfo = new RpkInfo();
            rpkInfo.packageName = appInfo.packageName;
            rpkInfo.rpkName = appInfo.name;
            rpkInfo.quickApp = true;
        }
        rpkInfo.versionCode = versionCode;
        rpkInfo.versionName = appInfo.versionName;
        saveRpkInfo(context, rpkInfo);
    }

    /**
     * The stored OAID switcher record of the package, or null when none is stored.
     */
    public OaidManagementInfo findOaidInfo(Context context, String packageName) {
        return DatabaseHolder.getDatabase(context).getOaidManagementDao().findByPackageName(packageName);
    }

    /**
     * Stores the OAID switcher record, replacing what the package had.
     */
    public void saveOaidInfo(Context context, OaidManagementInfo info) {
        DatabaseHolder.getDatabase(context).getOaidManagementDao().insert(info);
    }

    /**
     * Stores the upgrade record (time, version, source) and gives the package a row of upgrade state
     * when it has none; the check state the package had stays as it was.
     */
    public void saveUpgradeInfo(Context context, RpkUpgradeInfo upgradeInfo) {
        AppDataBase database = DatabaseHolder.getDatabase(context);
        RpkUpgradeDaoImpl dao = (RpkUpgradeDaoImpl) database.getRpkUpgradeInfoDao();
        runInTransaction(database, () -> {
            dao.__insertionAdapterOfRpkUpgradeInfo.insert(upgradeInfo);
            RpkUpgradeInfoInsertAdapter.saveRecord(database.getOpenHelper().getWritableDatabase(), upgradeInfo);
        });
    }

    /**
     * Deletes the stored report url with the id.
     */
    public void removeReissueInfo(Context context, long id) {
        AppDataBase database = DatabaseHolder.getDatabase(context);
        ReissueUrlInfoDao dao = (ReissueUrlInfoDao) database.getReissueUrlDao();
        ReissueUrlInfo info = new ReissueUrlInfo("", "");
        info.id = id;
        runInTransaction(database, () -> dao.deletionAdapter.handle(info));
    }

    /**
     * Deletes the stored information of a removed package.
     */
    public void removeRecord(String packageName, Context context) {
        AppDataBase database = DatabaseHolder.getDatabase(context);
        RpkInfoDaoImpl dao = (RpkInfoDaoImpl) database.getRpkInfoDao();
        RpkInfo rpkInfo = new RpkInfo();
        rpkInfo.packageName = packageName;
        runInTransaction(database, () -> dao.deleteAdapter.handle(rpkInfo));
    }

    private static void runInTransaction(RoomDatabase database, Runnable body) {
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            body.run();
            database.setTransactionSuccessful();
        } finally {
            database.endTransaction();
        }
    }
}
