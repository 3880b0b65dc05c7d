/*
 * Room-backed reads and writes of OaidManagementInfo rows, which hold one package's OAID switch.
 * Each read borrows a pooled RoomSQLiteQuery, binds its arguments and runs it on the database. It
 * then maps each cursor row to OaidManagementInfo, turning the integer column "disabled" into its
 * boolean field. The finally block always closes the cursor and returns the query to the pool.
 * Inserts run inside a database transaction and go through the insert adapter.
 */
package com.hihonor.quickengine;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.hihonor.quickengine.common.db.AppDataBase;

import java.util.ArrayList;
import java.util.List;

public final class OaidManagementDao_Impl implements OaidManagementDao {
    public final RoomDatabase database;
    public final OaidManagementInsertAdapter insertAdapter;
    public final OaidUpdateAdapter updateAdapter;

    public OaidManagementDao_Impl(AppDataBase appDataBase) {
        this.database = appDataBase;
        this.insertAdapter = new OaidManagementInsertAdapter(appDataBase);
        new OaidManagementDeleteAdapter(appDataBase);
        this.updateAdapter = new OaidUpdateAdapter(appDataBase);
        new OaidManagementSharedStatement(appDataBase);
        new OaidManagementClearStatement(appDataBase);
    }

    @Override
    public final OaidManagementInfo findByPackageName(String packageName) {
        boolean disabled;
        // The argument count 1 matches the single "?" placeholder, and the pooled query must be
        // released once the read ends.
        RoomSQLiteQuery sqliteQuery = RoomSQLiteQuery.acquire("select * from OaidManagementInfo where packageName= ?", 1);
        // A null name binds SQL NULL, and "packageName = NULL" matches no row, so the result is
        // then null.
        if (packageName == null) {
            sqliteQuery.bindNull(1);
        } else {
            sqliteQuery.bindString(1, packageName);
        }
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        OaidManagementInfo oaidManagementInfo = null;
        Cursor query = DBUtil.query(roomDatabase, sqliteQuery, false, null);
        try {
            int packageNameIndex = CursorUtil.getColumnIndexOrThrow(query, "packageName");
            int disabledIndex = CursorUtil.getColumnIndexOrThrow(query, "disabled");
            // Only the first row is read; packageName is the primary key, so at most one row can
            // match.
            if (query.moveToFirst()) {
                String storedPackageName = query.getString(packageNameIndex);
                // A stored 0 maps to false and any other integer maps to true, so 1 or 5 both give
                // true; the result lands in switcherOn.
                if (query.getInt(disabledIndex) == 0) {
                    disabled = false;
                } else {
                    disabled = true;
                }
                oaidManagementInfo = new OaidManagementInfo(storedPackageName, disabled);
            }
            return oaidManagementInfo;
        } finally {
            // Closing and releasing in finally also runs when a column lookup throws, so neither
            // the cursor nor the pooled query leaks.
            query.close();
            sqliteQuery.release();
        }
    }

    @Override
    public final List<OaidManagementInfo> findAll() {
        RoomSQLiteQuery sqliteQuery = RoomSQLiteQuery.acquire("select * from OaidManagementInfo", 0);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(roomDatabase, sqliteQuery, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "packageName");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "disabled");
            // The list is sized to the row count, so an empty table gives an empty list, never
            // null.
            ArrayList<OaidManagementInfo> arrayList = new ArrayList<>(query.getCount());
            while (query.moveToNext()) {
                arrayList.add(new OaidManagementInfo(query.getString(columnIndexOrThrow), query.getInt(columnIndexOrThrow2) != 0));
            }
            return arrayList;
        } finally {
            query.close();
            sqliteQuery.release();
        }
    }

    @Override
    public final void insert(OaidManagementInfo info) {
        this.database.assertNotSuspendingTransaction();
        // If the adapter throws, setTransactionSuccessful is skipped and endTransaction rolls the
        // insert back.
        this.database.beginTransaction();
        try {
            this.insertAdapter.insert(info);
            this.database.setTransactionSuccessful();
        } finally {
            this.database.endTransaction();
        }
    }
}
