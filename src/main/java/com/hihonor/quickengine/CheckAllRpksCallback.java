/*
 * Handles the Retrofit reply to a check for upgradable packages. When the body carries code "0" or
 * "1", it logs whether data came back and marks each listed package upgradable in the white-list
 * manager. It then passes the package list to the rpk database and records the current time
 * through a prepared update statement inside a transaction. Failures are only logged, and a null
 * body or any other code ends the call with nothing written.
 */
package com.hihonor.quickengine;

import android.content.Context;

import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.pkiauth.pki.model.resp.CheckAllCardRpksUpgradeInfo;
import com.hihonor.pkiauth.pki.model.resp.HttpResponse;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class CheckAllRpksCallback implements Callback<HttpResponse<CheckAllCardRpksUpgradeInfo>> {
    public final Context context;

    public CheckAllRpksCallback(Context context) {
        this.context = context;
    }

    @Override
    public final void onFailure(Call<HttpResponse<CheckAllCardRpksUpgradeInfo>> call, Throwable th) {
        Logger.logThrowable(th, new StringBuilder("checkAllRpksVersion--onFailure, t: "), "CheckCardRpkUpgradeUtils");
    }

    @Override
    public final void onResponse(Call<HttpResponse<CheckAllCardRpksUpgradeInfo>> call, Response<HttpResponse<CheckAllCardRpksUpgradeInfo>> response) {
        boolean hasData;
        Logger3.e("CheckCardRpkUpgradeUtils", "checkAllRpksVersion--onResponse");
        // Retrofit gives a null body for unsuccessful HTTP statuses, so such replies return here,
        // leaving both the upgradable flags and the stored check time unchanged.
        if (response.body() == null) {
            return;
        }
        String code = response.body().getCode();
        if (code.equals("0") || code.equals("1")) {
            CheckAllCardRpksUpgradeInfo data = response.body().getData();
            StringBuilder sb = new StringBuilder("checkAllRpksVersionInfo:");
            if (data != null) {
                hasData = true;
            } else {
                hasData = false;
            }
            Utils.logFlag(sb, hasData, "CheckCardRpkUpgradeUtils");
            // The timestamp write below sits inside this block, so the check time is updated
            // whenever data is non-null, even when the updated-app list is null or empty.
            if (data != null) {
                List<CheckAllCardRpksUpgradeInfo.CheckAllRpksInfo> updatedAppList = data.getUpdatedAppList();
                if (updatedAppList != null && !updatedAppList.isEmpty()) {
                    ArrayList pkgNames = new ArrayList();
                    ArrayList upgradePkgNames = new ArrayList();
                    int size = updatedAppList.size();
                    // Example: entries for packages a and b set the upgradable flag on both
                    // white-list items and pass [a, b] to updatePackages inside the lock.
                    for (int i = 0; i < size; i++) {
                        CheckAllCardRpksUpgradeInfo.CheckAllRpksInfo checkAllRpksInfo = updatedAppList.get(i);
                        pkgNames.add(checkAllRpksInfo.getPkgName());
                        upgradePkgNames.add(checkAllRpksInfo.getPkgName());
                        AppWhiteListManager.getInstance(this.context).getItem(checkAllRpksInfo.getPkgName()).setUpgradable(true);
                    }
                    RpkInfoRepository manager = RpkInfoRepository.getInstance();
                    Context context = this.context;
                    // Both database writes lock the RpkInfoRepository singleton, so they are
                    // serialized with other code holding that same lock.
                    synchronized (manager) {
                        ((AppUpdateDao) DatabaseHolder.getDatabase(context).getRpkInfoDao()).updatePackages(upgradePkgNames);
                    }
                }
                RpkInfoRepository manager = RpkInfoRepository.getInstance();
                Context appContext = this.context;
                long currentTimeMillis = System.currentTimeMillis();
                synchronized (manager) {
                    // Stores the time of this check in a single update transaction
                    AppUpdateDao dao = (AppUpdateDao) DatabaseHolder.getDatabase(appContext).getRpkInfoDao();
                    RoomDatabase database = dao.database;
                    // Room's guard that the caller is not inside a suspending transaction, which
                    // must hold before the blocking beginTransaction below.
                    database.assertNotSuspendingTransaction();
                    SharedSQLiteStatement updateStatement = dao.updateTimeStatement;
                    // acquire hands out the DAO's shared compiled statement. The finally block
                    // releases it for the next caller and ends the transaction even if the update
                    // throws, in which case nothing is committed because setTransactionSuccessful
                    // was never reached.
                    SupportSQLiteStatement statement = updateStatement.acquire();
                    // Binds the first placeholder (SQLite indexes are 1-based) to the current
                    // wall-clock time in milliseconds.
                    statement.bindLong(1, currentTimeMillis);
                    database.beginTransaction();
                    try {
                        statement.executeUpdateDelete();
                        database.setTransactionSuccessful();
                    } finally {
                        database.endTransaction();
                        updateStatement.release(statement);
                    }
                }
            }
        }
    }
}
