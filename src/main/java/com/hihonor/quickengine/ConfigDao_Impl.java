/*
 * Reads and writes config items in the RemoteConfigs table of the given Room database. The two
 * queries turn each cursor row into a ConfigItem through readItem. Insert, delete and clear each
 * run in their own transaction, which commits only when the write returns without throwing. The
 * clear statement is built once and shared: each use acquires it and releases it afterwards. Every
 * method first asserts that no suspending transaction is open.
 */
package com.hihonor.quickengine;

import android.database.Cursor;

import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.hm.remoteconfig.db.RemoteConfigDatabase;
import com.hihonor.hm.remoteconfig.entity.ConfigItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The RemoteConfigs table of one remote config database.
 */
public final class ConfigDao_Impl implements ConfigItemDao {
    private final RemoteConfigDatabase __db;
    private final ConfigItemInsertionAdapter __insertionAdapterOfConfigItem;
    private final ConfigItemDeleter __deletionAdapterOfConfigItem;
    private final SharedSQLiteStatement __preparedStmtOfClear;

    public ConfigDao_Impl(RemoteConfigDatabase db) {
        this.__db = db;
        this.__insertionAdapterOfConfigItem = new ConfigItemInsertionAdapter(db);
        this.__deletionAdapterOfConfigItem = new ConfigItemDeleter(db);
        // The DELETE statement is compiled on demand and reused by clear. Each acquire must be
        // paired with a release so that later calls can reuse it.
        this.__preparedStmtOfClear = new SharedSQLiteStatement(db) {
            @Override
            public String createQuery() {
                return "DELETE FROM RemoteConfigs";
            }
        };
    }

    @Override
    public List<ConfigItem> getAll() {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM RemoteConfigs", 0);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            // Sizing the list to the row count avoids regrowth. An empty table gives an empty
            // list, never null.
            List<ConfigItem> result = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                result.add(readItem(cursor));
            }
            return result;
        } finally {
            // The finally block closes the cursor and releases the pooled query even when readItem
            // throws, for example when a column is missing.
            cursor.close();
            statement.release();
        }
    }

    @Override
    public ConfigItem getByKey(String key) {
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM RemoteConfigs WHERE configKey = ?", 1);
        statement.bindString(1, key);
        __db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(__db, statement, false, null);
        try {
            // Only the first matching row is read. When no row matches, the result is null, as
            // ConfigItemDao states.
            return cursor.moveToFirst() ? readItem(cursor) : null;
        } finally {
            cursor.close();
            statement.release();
        }
    }

    @Override
    public void insertAll(List<ConfigItem> items) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __insertionAdapterOfConfigItem.insert(items);
            // Without this mark, endTransaction rolls back, so a failure partway through the list
            // stores none of the items.
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void delete(ConfigItem item) {
        __db.assertNotSuspendingTransaction();
        __db.beginTransaction();
        try {
            __deletionAdapterOfConfigItem.handle(item);
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
        }
    }

    @Override
    public void clear() {
        __db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = __preparedStmtOfClear.acquire();
        __db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            __db.setTransactionSuccessful();
        } finally {
            __db.endTransaction();
            // The shared statement is released after the transaction ends, even when the delete
            // throws, so the next clear can reuse it.
            __preparedStmtOfClear.release(statement);
        }
    }

    private static ConfigItem readItem(Cursor cursor) {
        // The column indexes are looked up again for each row. A missing column throws instead of
        // returning -1.
        int keyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "configKey");
        int valueIndex = CursorUtil.getColumnIndexOrThrow(cursor, "configValue");
        int groupIndex = CursorUtil.getColumnIndexOrThrow(cursor, "groupName");
        // A NULL key or value becomes an empty string, but a NULL group name stays null.
        String key = cursor.isNull(keyIndex) ? "" : cursor.getString(keyIndex);
        String value = cursor.isNull(valueIndex) ? "" : cursor.getString(valueIndex);
        String group = cursor.isNull(groupIndex) ? null : cursor.getString(groupIndex);
        return new ConfigItem(key, value, group);
    }
}
