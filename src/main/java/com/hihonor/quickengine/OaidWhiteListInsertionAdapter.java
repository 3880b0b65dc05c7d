/*
 * A Room insertion adapter that writes a white-list item's package name as the only column,
 * replacing any row that conflicts on a unique key.
 */
package com.hihonor.quickengine;

import androidx.room.EntityInsertionAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.quickengine.common.db.AppDataBase;

public final class OaidWhiteListInsertionAdapter extends EntityInsertionAdapter {
    public OaidWhiteListInsertionAdapter(AppDataBase appDataBase) {
        super(appDataBase);
    }

    @Override
    public final void bind(SupportSQLiteStatement statement, Object entity) {
        // The cast is unchecked, so an entity of another type throws ClassCastException.
        OaidWhiteListItem item = (OaidWhiteListItem) entity;
        if (item.pkgName == null) {
            // A null name is bound as SQL NULL at the single placeholder, index 1.
            statement.bindNull(1);
        } else {
            statement.bindString(1, item.pkgName);
        }
    }

    @Override
    public final String createQuery() {
        return "INSERT OR REPLACE INTO `OaidWhiteListItem` (`packageName`) VALUES (?)";
    }
}
