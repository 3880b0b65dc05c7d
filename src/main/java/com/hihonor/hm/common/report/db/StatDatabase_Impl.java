/*
 * Room implementation of StatDatabase. It builds the SQLite open helper that creates, validates
 * and drops the stat_info table, and it tracks changes to that table. It also hands out one lazily
 * created StatInfoDaoImpl. Room calls createOpenHelper and createInvalidationTracker while
 * building the database. The delegate's callbacks then run when the file is opened, and onOpen
 * stores the connection and starts invalidation tracking before user callbacks run.
 */
package com.hihonor.hm.common.report.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.hihonor.quickengine.StatInfoDao;
import com.hihonor.quickengine.StatInfoDaoImpl;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class StatDatabase_Impl extends StatDatabase {
    public volatile StatInfoDaoImpl _statInfoDao;

    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // The delegate carries schema version 1. The first hash passed after it is the same
        // identity hash that createAllTables writes into room_master_table, and Room compares the
        // two when opening.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                // id is an auto-incremented primary key. dimension is the only nullable column,
                // which matches rows recorded with no dimension.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `stat_info` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `date` TEXT NOT NULL, `serviceTag` TEXT NOT NULL, `eventId` TEXT NOT NULL, `dimension` TEXT, `statObj` TEXT NOT NULL, `statMethod` TEXT NOT NULL, `statValue` INTEGER NOT NULL)");
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '36001b917cfe3de04b3cb0581ecdb941')");
            }

            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                // Registered callbacks are told of a destructive migration after the table is
                // dropped.
                _db.execSQL("DROP TABLE IF EXISTS `stat_info`");
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onDestructiveMigration(_db);
                    }
                }
            }

            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onCreate(_db);
                    }
                }
            }

            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                // The connection and invalidation tracker are set up before user callbacks, so
                // those callbacks can already query through Room.
                mDatabase = _db;
                internalInitInvalidationTracker(_db);
                if (mCallbacks != null) {
                    for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
                        mCallbacks.get(_i).onOpen(_db);
                    }
                }
            }

            @Override
            public final void onPreMigrate(SupportSQLiteDatabase _db) {
                // Drops full-text-search sync triggers before a migration.
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // The expected layout is the column name, type, not-null flag and primary-key
                // position, with no foreign keys or indices. This layout is compared with what is
                // read from disk. On a mismatch, validation fails, and the message shows both
                // layouts.
                final HashMap<String, TableInfo.Column> _columnsStatInfo = new HashMap<String, TableInfo.Column>(8);
                _columnsStatInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStatInfo.put("date", new TableInfo.Column("date", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStatInfo.put("serviceTag", new TableInfo.Column("serviceTag", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStatInfo.put("eventId", new TableInfo.Column("eventId", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStatInfo.put("dimension", new TableInfo.Column("dimension", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStatInfo.put("statObj", new TableInfo.Column("statObj", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStatInfo.put("statMethod", new TableInfo.Column("statMethod", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsStatInfo.put("statValue", new TableInfo.Column("statValue", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysStatInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesStatInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoStatInfo = new TableInfo("stat_info", _columnsStatInfo, _foreignKeysStatInfo, _indicesStatInfo);
                final TableInfo _existingStatInfo = TableInfo.read(_db, "stat_info");
                if (! _infoStatInfo.equals(_existingStatInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "stat_info(com.hihonor.hm.common.report.db.entity.StatInfo).\n"
                            + " Expected:\n" + _infoStatInfo + "\n"
                            + " Found:\n" + _existingStatInfo);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "36001b917cfe3de04b3cb0581ecdb941", "17b6fe205748f4c5c0e71b894dc230d6");
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(_openCallback).build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        // Change notifications cover the single stat_info table; there are no shadow or view
        // tables.
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "stat_info");
    }

    @Override
    public final void clearAllTables() {
        // Must not run on the main thread. Rows are deleted inside a transaction. The finally
        // block always ends that transaction and checkpoints the write-ahead log. VACUUM runs only
        // when no transaction remains open, because SQLite rejects VACUUM inside one.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `stat_info`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    public final StatInfoDao getStatDao() {
        // Double-checked locking on the volatile field creates at most one DAO per database
        // instance.
        if (_statInfoDao != null) {
            return _statInfoDao;
        } else {
            synchronized(this) {
                if(_statInfoDao == null) {
                    _statInfoDao = new StatInfoDaoImpl(this);
                }
                return _statInfoDao;
            }
        }
    }

    @Override
    public final Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Declares that the DAO needs no type converters.
        _typeConvertersMap.put(StatInfoDao.class, Collections.emptyList());
        return _typeConvertersMap;
    }
}
