package com.hihonor.quickengine;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.quickengine.common.db.AppDataBase;

public final class RpkUpgradeInfoInsertAdapter extends EntityInsertionAdapter<RpkUpgradeInfo> {
    public RpkUpgradeInfoInsertAdapter(AppDataBase database) {
        super(database);
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `RpkUpgradeInfo` (`packageName`,`hasNewVersion`,`status`,`checkVersionTime`,`curVersionCode`) VALUES (?,?,?,?,?)";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, RpkUpgradeInfo value) {
        RpkUpgradeInfoUpdateAdapter.bindColumns(stmt, value);
    }
}
