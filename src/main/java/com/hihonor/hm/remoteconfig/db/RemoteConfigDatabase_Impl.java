/*
 * Backs the remote-config Room database, which holds one table, RemoteConfigs, keyed by configKey
 * with a required value and an optional group name. createOpenHelper wires a RoomOpenHelper
 * delegate that creates, drops and validates that table for schema version 3 and forwards
 * lifecycle events to registered callbacks. The invalidation tracker watches RemoteConfigs,
 * clearAllTables empties it off the main thread, and configDao hands out one lazily built DAO
 * shared by all callers.
 */
package com.hihonor.hm.remoteconfig.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.hihonor.quickengine.ConfigItemDao;
import com.hihonor.quickengine.ConfigDao_Impl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked"})
public final class RemoteConfigDatabase_Impl extends RemoteConfigDatabase {
    // Written once under the lock in configDao; volatile so other threads see the finished DAO
    // without locking.
    public volatile ConfigDao_Impl _configDao;

    @Override
    public SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The 3 is the schema version; opening a file at another version makes Room run migrations
        // or, where allowed, dropAllTables followed by createAllTables.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(3) {
            @Override
            public void createAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("CREATE TABLE IF NOT EXISTS `RemoteConfigs` (`configKey` TEXT NOT NULL, `configValue` TEXT NOT NULL, `groupName` TEXT, PRIMARY KEY(`configKey`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // Stores the schema identity hash that Room checks on later opens to tell whether
                // the on-disk schema matches this code.
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '031a05617ff9b1b6eddf1df087f7ad32')");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase _db) {
                // Dropping the table discards all stored configs, so each registered callback is
                // told about the destructive migration.
                _db.execSQL("DROP TABLE IF EXISTS `RemoteConfigs`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public void onOpen(SupportSQLiteDatabase _db) {
                // The database is recorded and the invalidation tracker set up before callbacks
                // run, so callbacks can already query and observe changes.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public void onPreMigrate(SupportSQLiteDatabase _db) {
                // Removes Room's full-text search sync triggers before a migration changes tables.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Each Column gives name, type, not-null flag and primary key position, so
                // configKey is key column 1 and the others 0; only groupName may be null.
                final HashMap<String, TableInfo.Column> _columnsRemoteConfigs = new HashMap<String, TableInfo.Column>(3);
                _columnsRemoteConfigs.put("configKey", new TableInfo.Column("configKey", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRemoteConfigs.put("configValue", new TableInfo.Column("configValue", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsRemoteConfigs.put("groupName", new TableInfo.Column("groupName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysRemoteConfigs = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesRemoteConfigs = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoRemoteConfigs = new TableInfo("RemoteConfigs", _columnsRemoteConfigs, _foreignKeysRemoteConfigs, _indicesRemoteConfigs);
                final TableInfo _existingRemoteConfigs = TableInfo.read(_db, "RemoteConfigs");
                // A mismatch with the table read from the file fails validation with both layouts
                // in the message, which stops the open.
                if (!_infoRemoteConfigs.equals(_existingRemoteConfigs)) {
                    return new RoomOpenHelper.ValidationResult(false, "RemoteConfigs(com.hihonor.hm.remoteconfig.entity.ConfigItem).\n"
                            + " Expected:\n" + _infoRemoteConfigs + "\n"
                            + " Found:\n" + _existingRemoteConfigs);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "031a05617ff9b1b6eddf1df087f7ad32", "7ce98587ac5f074b45d4a3b0bbdbb83b");
        // The helper config takes the file name from the Room configuration and attaches the
        // callback above, so the delegate runs on each open.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public InvalidationTracker createInvalidationTracker() {
        // No shadow tables or views, so only changes to RemoteConfigs are tracked.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "RemoteConfigs");
    }

    @Override
    public void clearAllTables() {
        // Throws if called on the main thread, since the delete and VACUUM below block on disk
        // work.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `RemoteConfigs`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // After the transaction ends, a full WAL checkpoint writes pending pages into the main
            // file, and VACUUM runs only when no outer transaction is active, because SQLite
            // refuses VACUUM inside one.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // ConfigItemDao needs no type converters, so its list is empty.
        _typeConvertersMap.put(ConfigItemDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }

    @Override
    public ConfigItemDao configDao() {
        // Fast path without locking once the DAO exists; otherwise the check is repeated under the
        // lock so only one instance is built.
        if (_configDao != null) {
            return _configDao;
        } else {
            synchronized(this) {
                if(_configDao == null) {
                    _configDao = new ConfigDao_Impl(this);
                }
                return _configDao;
            }
        }
    }
}
