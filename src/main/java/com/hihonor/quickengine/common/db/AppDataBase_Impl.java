/*
 * Implements the abstract database: it creates, validates, drops and clears the seven tables, and
 * hands out one lazily built DAO per type. When the file is opened, the RoomOpenHelper built in
 * createOpenHelper calls back into its delegate. On a new file that is createAllTables and
 * onCreate. On a version change it is the migrate hooks plus onValidateSchema, or dropAllTables
 * when falling back destructively. onOpen always runs last. onOpen stores the open database in
 * mDatabase and starts the invalidation tracker, whose table list comes from
 * createInvalidationTracker. The DAO getters all lock on this object and cache their instances in
 * volatile fields.
 */
package com.hihonor.quickengine.common.db;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import com.hihonor.quickengine.CardRpkUpgradeDao;
import com.hihonor.quickengine.CardRpkUpgradeDao_Impl;
import com.hihonor.quickengine.DLOaidWhiteListDao;
import com.hihonor.quickengine.DLOaidWhiteListDao_Impl;
import com.hihonor.quickengine.OaidManagementDao;
import com.hihonor.quickengine.OaidManagementDao_Impl;
import com.hihonor.quickengine.OaidWhiteListDao;
import com.hihonor.quickengine.OaidWhiteListDao_Impl;
import com.hihonor.quickengine.ReissueUrlDao;
import com.hihonor.quickengine.ReissueUrlInfoDao;
import com.hihonor.quickengine.RpkInfoDao;
import com.hihonor.quickengine.RpkInfoDaoImpl;
import com.hihonor.quickengine.RpkUpgradeInfoDao;
import com.hihonor.quickengine.RpkUpgradeDaoImpl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public final class AppDataBase_Impl extends AppDataBase {
    /**
     * Each DAO is built on first request and kept here. Because the fields are volatile, the
     * unlocked first check in a getter sees an instance another thread stored inside the
     * synchronized block.
     */
    public volatile CardRpkUpgradeDao_Impl _cardRpkUpgradeDao;
    public volatile DLOaidWhiteListDao_Impl _dLOaidWhiteListDao;
    public volatile OaidManagementDao_Impl _oaidManagementDao;
    public volatile OaidWhiteListDao_Impl _oaidWhiteListDao;
    public volatile ReissueUrlInfoDao _reissueUrlDao;
    public volatile RpkInfoDaoImpl _rpkInfoDao;
    public volatile RpkUpgradeDaoImpl _rpkUpgradeInfoDao;

    /**
     * Room calls this while building the database. The returned helper opens the file only when a
     * database is requested, and the delegate below handles create, upgrade and open events.
     */
    @Override
    public final SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        // Version 12 here must equal the version in the @Database annotation. The first hash after
        // the delegate is the identity hash that createAllTables writes into room_master_table.
        // Room compares the stored value on open, so the two literals must stay identical.
        RoomOpenHelper _openHelper = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(12) {
            @Override
            public final void createAllTables(SupportSQLiteDatabase _db) {
                // Every statement uses IF NOT EXISTS, so a table already present is left alone.
                // RpkInfo is keyed by packageName, so it holds at most one row per package, and
                // each NOT NULL column must get a value on insert.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `RpkInfo` (`packageName` TEXT NOT NULL, `rpkName` TEXT, `companyName` TEXT, `icon` TEXT, `versionCode` TEXT, `versionName` TEXT, `simpleDesc` TEXT, `cardRpkName` TEXT, `cardIcon` TEXT, `cardVersionCode` TEXT, `cardVersionName` TEXT, `cardSimpleDesc` TEXT, `isQuickApp` INTEGER NOT NULL, `privacyPolicyList` TEXT, `cardPrivacyPolicyList` TEXT, `wzBah` TEXT, `baZt` TEXT, `developerType` INTEGER NOT NULL, `licenseNumber` TEXT, `serviceId` TEXT, `sysPerShownStamp` INTEGER NOT NULL, `sysPerShownCount` INTEGER NOT NULL, `evokeState` INTEGER NOT NULL, `opState` INTEGER NOT NULL, `opOaid` TEXT, PRIMARY KEY(`packageName`))");
                // status falls back to '13004' when an insert omits it. onValidateSchema expects
                // the same default text, quotes included, so the two must change together.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `RpkUpgradeInfo` (`packageName` TEXT NOT NULL, `hasNewVersion` INTEGER NOT NULL, `status` TEXT DEFAULT '13004', `checkVersionTime` INTEGER NOT NULL, `curVersionCode` INTEGER NOT NULL, PRIMARY KEY(`packageName`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `OaidManagementInfo` (`packageName` TEXT NOT NULL, `disabled` INTEGER NOT NULL, PRIMARY KEY(`packageName`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `CardRpkUpgradeInfo` (`packageName` TEXT NOT NULL, `hasNewVersion` INTEGER NOT NULL, `checkVersionTime` INTEGER NOT NULL, `curVersionCode` INTEGER NOT NULL, `appType` INTEGER NOT NULL, PRIMARY KEY(`packageName`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `OaidWhiteListItem` (`packageName` TEXT NOT NULL, PRIMARY KEY(`packageName`))");
                _db.execSQL("CREATE TABLE IF NOT EXISTS `DLOaidWhiteListItem` (`packageName` TEXT NOT NULL, PRIMARY KEY(`packageName`))");
                // id is AUTOINCREMENT, so the same url_o and url_r pair can be stored more than
                // once, and SQLite does not reuse the ids of deleted rows.
                _db.execSQL("CREATE TABLE IF NOT EXISTS `ReissueUrlInfo` (`url_o` TEXT NOT NULL, `url_r` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // room_master_table keeps a single row with id 42. INSERT OR REPLACE overwrites
                // it, so running this again leaves one identity hash rather than adding rows.
                _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '32207936e5bd54a05a6af4c9122c98c6')");
            }

            // Room runs this for a destructive migration and then calls createAllTables. Every
            // table created there needs a matching DROP here, or its old rows and shape survive
            // the reset.
            @Override
            public final void dropAllTables(SupportSQLiteDatabase _db) {
                _db.execSQL("DROP TABLE IF EXISTS `RpkInfo`");
                _db.execSQL("DROP TABLE IF EXISTS `RpkUpgradeInfo`");
                _db.execSQL("DROP TABLE IF EXISTS `OaidManagementInfo`");
                _db.execSQL("DROP TABLE IF EXISTS `CardRpkUpgradeInfo`");
                _db.execSQL("DROP TABLE IF EXISTS `OaidWhiteListItem`");
                _db.execSQL("DROP TABLE IF EXISTS `DLOaidWhiteListItem`");
                _db.execSQL("DROP TABLE IF EXISTS `ReissueUrlInfo`");
                // mCallbacks is null when no callbacks were registered. Callbacks hear
                // onDestructiveMigration only after all seven tables are gone.
                if (AppDataBase_Impl.this.mCallbacks != null) {
                    int _size = AppDataBase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDataBase_Impl.this.mCallbacks.get(_i)).onDestructiveMigration(_db);
                    }
                }
            }

            // Runs after createAllTables on a new file, so callbacks can already write into the
            // tables.
            @Override
            public final void onCreate(SupportSQLiteDatabase _db) {
                if (AppDataBase_Impl.this.mCallbacks != null) {
                    int _size = AppDataBase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDataBase_Impl.this.mCallbacks.get(_i)).onCreate(_db);
                    }
                }
            }

            // mDatabase is set and the invalidation tracker started before any onOpen callback
            // runs. A callback that queries or writes through this object therefore finds an open
            // database and tracked tables.
            @Override
            public final void onOpen(SupportSQLiteDatabase _db) {
                AppDataBase_Impl.this.mDatabase = _db;
                AppDataBase_Impl.this.internalInitInvalidationTracker(_db);
                if (AppDataBase_Impl.this.mCallbacks != null) {
                    int _size = AppDataBase_Impl.this.mCallbacks.size();
                    for (int _i = 0; _i < _size; _i++) {
                        ((RoomDatabase.Callback) AppDataBase_Impl.this.mCallbacks.get(_i)).onOpen(_db);
                    }
                }
            }

            // Removes any Room FTS sync triggers before migrations run. No entity here is an FTS
            // table, so onPostMigrate has nothing to rebuild and stays empty.
            @Override
            public final void onPreMigrate(SupportSQLiteDatabase _db) {
                DBUtil.dropFtsSyncTriggers(_db);
            }

            @Override
            public final void onPostMigrate(SupportSQLiteDatabase _db) {
            }

            // Rebuilds each table's expected shape and compares it with the file. A failed result
            // makes Room reject the schema instead of opening a database that does not match the
            // entities.
            @Override
            public final RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
                // Column takes name, SQL type, NOT NULL flag, position in the primary key (0 means
                // not in it), default as SQL text, and a source flag. The map size 25 is the
                // RpkInfo column count. For packageName, (TEXT, true, 1, null) mirrors TEXT NOT
                // NULL and PRIMARY KEY(packageName) in createAllTables.
                HashMap<String, TableInfo.Column> _columnsRpkInfo = new HashMap<>(25);
                _columnsRpkInfo.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, 1));
                _columnsRpkInfo.put("rpkName", new TableInfo.Column("rpkName", "TEXT", false, 0, null, 1));
                _columnsRpkInfo.put("companyName", new TableInfo.Column("companyName", "TEXT", false, 0, null, 1));
                _columnsRpkInfo.put("icon", new TableInfo.Column("icon", "TEXT", false, 0, null, 1));
                _columnsRpkInfo.put("versionCode", new TableInfo.Column("versionCode", "TEXT", false, 0, null, 1));
                _columnsRpkInfo.put("versionName", new TableInfo.Column("versionName", "TEXT", false, 0, null, 1));
                _columnsRpkInfo.put("simpleDesc", new TableInfo.Column("simpleDesc", "TEXT", false, 0, null, 1));
                _columnsRpkInfo.put("cardRpkName", new TableInfo.Column("cardRpkName", "TEXT", false, 0, null, 1));
                _columnsRpkInfo.put("cardIcon", new TableInfo.Column("cardIcon", "TEXT", false, 0, null, 1));
                _columnsRpkInfo.put("cardVersionCode", new TableInfo.Column("cardVersionCode", "TEXT", false, 0, null, 1));
                _columnsRpkInfo.put("cardVersionName", new TableInfo.Column("cardVersionName", "TEXT", false, 0, null, 1));
                _columnsRpkInfo.put("cardSimpleDesc", new TableInfo.Column("cardSimpleDesc", "TEXT", false, 0, null, 1));
                // Each INTEGER NOT NULL column in the CREATE statement is expected with the NOT
                // NULL flag true; a nullable column on disk would fail the comparison.
                _columnsRpkInfo.put("isQuickApp", new TableInfo.Column("isQuickApp", "INTEGER", true, 0, null, 1));
                _columnsRpkInfo.put("privacyPolicyList", new TableInfo.Column("privacyPolicyList", "TEXT", false, 0, null, 1));
                _columnsRpkInfo.put("cardPrivacyPolicyList", new TableInfo.Column("cardPrivacyPolicyList", "TEXT", false, 0, null, 1));
                _columnsRpkInfo.put("wzBah", new TableInfo.Column("wzBah", "TEXT", false, 0, null, 1));
                _columnsRpkInfo.put("baZt", new TableInfo.Column("baZt", "TEXT", false, 0, null, 1));
                _columnsRpkInfo.put("developerType", new TableInfo.Column("developerType", "INTEGER", true, 0, null, 1));
                _columnsRpkInfo.put("licenseNumber", new TableInfo.Column("licenseNumber", "TEXT", false, 0, null, 1));
                _columnsRpkInfo.put("serviceId", new TableInfo.Column("serviceId", "TEXT", false, 0, null, 1));
                _columnsRpkInfo.put("sysPerShownStamp", new TableInfo.Column("sysPerShownStamp", "INTEGER", true, 0, null, 1));
                _columnsRpkInfo.put("sysPerShownCount", new TableInfo.Column("sysPerShownCount", "INTEGER", true, 0, null, 1));
                _columnsRpkInfo.put("evokeState", new TableInfo.Column("evokeState", "INTEGER", true, 0, null, 1));
                _columnsRpkInfo.put("opState", new TableInfo.Column("opState", "INTEGER", true, 0, null, 1));
                _columnsRpkInfo.put("opOaid", new TableInfo.Column("opOaid", "TEXT", false, 0, null, 1));
                // The empty sets state that RpkInfo has no foreign keys or indices. Adding one to
                // createAllTables needs a matching entry here.
                HashSet<TableInfo.ForeignKey> _foreignKeysRpkInfo = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesRpkInfo = new HashSet<>(0);
                TableInfo _infoRpkInfo = new TableInfo("RpkInfo", _columnsRpkInfo, _foreignKeysRpkInfo, _indicesRpkInfo);
                // TableInfo.read takes the live definition from the open file. The first table
                // that differs ends validation with a failure carrying both descriptions, and the
                // tables after it are not checked.
                TableInfo _existingRpkInfo = TableInfo.read(_db, "RpkInfo");
                if (!_infoRpkInfo.equals(_existingRpkInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "RpkInfo(com.hihonor.quickengine.common.db.RpkInfo).\n Expected:\n" + _infoRpkInfo + "\n Found:\n" + _existingRpkInfo);
                }
                HashMap<String, TableInfo.Column> _columnsRpkUpgradeInfo = new HashMap<>(5);
                _columnsRpkUpgradeInfo.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, 1));
                _columnsRpkUpgradeInfo.put("hasNewVersion", new TableInfo.Column("hasNewVersion", "INTEGER", true, 0, null, 1));
                // The default is kept as '13004' with its quotes because it is compared as the SQL
                // text from the CREATE statement.
                _columnsRpkUpgradeInfo.put("status", new TableInfo.Column("status", "TEXT", false, 0, "'13004'", 1));
                _columnsRpkUpgradeInfo.put("checkVersionTime", new TableInfo.Column("checkVersionTime", "INTEGER", true, 0, null, 1));
                _columnsRpkUpgradeInfo.put("curVersionCode", new TableInfo.Column("curVersionCode", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysRpkUpgradeInfo = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesRpkUpgradeInfo = new HashSet<>(0);
                TableInfo _infoRpkUpgradeInfo = new TableInfo("RpkUpgradeInfo", _columnsRpkUpgradeInfo, _foreignKeysRpkUpgradeInfo, _indicesRpkUpgradeInfo);
                TableInfo _existingRpkUpgradeInfo = TableInfo.read(_db, "RpkUpgradeInfo");
                if (!_infoRpkUpgradeInfo.equals(_existingRpkUpgradeInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "RpkUpgradeInfo(com.hihonor.quickengine.common.db.RpkUpgradeInfo).\n Expected:\n" + _infoRpkUpgradeInfo + "\n Found:\n" + _existingRpkUpgradeInfo);
                }
                // OaidManagementInfo expects packageName as its sole primary key plus a NOT NULL
                // INTEGER disabled, matching its CREATE statement.
                HashMap<String, TableInfo.Column> _columnsOaidManagementInfo = new HashMap<>(2);
                _columnsOaidManagementInfo.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, 1));
                _columnsOaidManagementInfo.put("disabled", new TableInfo.Column("disabled", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysOaidManagementInfo = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesOaidManagementInfo = new HashSet<>(0);
                TableInfo _infoOaidManagementInfo = new TableInfo("OaidManagementInfo", _columnsOaidManagementInfo, _foreignKeysOaidManagementInfo, _indicesOaidManagementInfo);
                TableInfo _existingOaidManagementInfo = TableInfo.read(_db, "OaidManagementInfo");
                if (!_infoOaidManagementInfo.equals(_existingOaidManagementInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "OaidManagementInfo(com.hihonor.quickengine.common.db.OaidManagementInfo).\n Expected:\n" + _infoOaidManagementInfo + "\n Found:\n" + _existingOaidManagementInfo);
                }
                // CardRpkUpgradeInfo follows the same pattern. Unlike RpkUpgradeInfo, it has no
                // status column and adds a NOT NULL appType.
                HashMap<String, TableInfo.Column> _columnsCardRpkUpgradeInfo = new HashMap<>(5);
                _columnsCardRpkUpgradeInfo.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, 1));
                _columnsCardRpkUpgradeInfo.put("hasNewVersion", new TableInfo.Column("hasNewVersion", "INTEGER", true, 0, null, 1));
                _columnsCardRpkUpgradeInfo.put("checkVersionTime", new TableInfo.Column("checkVersionTime", "INTEGER", true, 0, null, 1));
                _columnsCardRpkUpgradeInfo.put("curVersionCode", new TableInfo.Column("curVersionCode", "INTEGER", true, 0, null, 1));
                _columnsCardRpkUpgradeInfo.put("appType", new TableInfo.Column("appType", "INTEGER", true, 0, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysCardRpkUpgradeInfo = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesCardRpkUpgradeInfo = new HashSet<>(0);
                TableInfo _infoCardRpkUpgradeInfo = new TableInfo("CardRpkUpgradeInfo", _columnsCardRpkUpgradeInfo, _foreignKeysCardRpkUpgradeInfo, _indicesCardRpkUpgradeInfo);
                TableInfo _existingCardRpkUpgradeInfo = TableInfo.read(_db, "CardRpkUpgradeInfo");
                if (!_infoCardRpkUpgradeInfo.equals(_existingCardRpkUpgradeInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "CardRpkUpgradeInfo(com.hihonor.quickengine.common.db.CardRpkUpgradeInfo).\n Expected:\n" + _infoCardRpkUpgradeInfo + "\n Found:\n" + _existingCardRpkUpgradeInfo);
                }
                // OaidWhiteListItem and DLOaidWhiteListItem hold only packageName. A row's
                // presence is all they store, and each package appears at most once.
                HashMap<String, TableInfo.Column> _columnsOaidWhiteListItem = new HashMap<>(1);
                _columnsOaidWhiteListItem.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysOaidWhiteListItem = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesOaidWhiteListItem = new HashSet<>(0);
                TableInfo _infoOaidWhiteListItem = new TableInfo("OaidWhiteListItem", _columnsOaidWhiteListItem, _foreignKeysOaidWhiteListItem, _indicesOaidWhiteListItem);
                TableInfo _existingOaidWhiteListItem = TableInfo.read(_db, "OaidWhiteListItem");
                if (!_infoOaidWhiteListItem.equals(_existingOaidWhiteListItem)) {
                    return new RoomOpenHelper.ValidationResult(false, "OaidWhiteListItem(com.hihonor.quickengine.common.db.OaidWhiteListItem).\n Expected:\n" + _infoOaidWhiteListItem + "\n Found:\n" + _existingOaidWhiteListItem);
                }
                HashMap<String, TableInfo.Column> _columnsDLOaidWhiteListItem = new HashMap<>(1);
                _columnsDLOaidWhiteListItem.put("packageName", new TableInfo.Column("packageName", "TEXT", true, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysDLOaidWhiteListItem = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesDLOaidWhiteListItem = new HashSet<>(0);
                TableInfo _infoDLOaidWhiteListItem = new TableInfo("DLOaidWhiteListItem", _columnsDLOaidWhiteListItem, _foreignKeysDLOaidWhiteListItem, _indicesDLOaidWhiteListItem);
                TableInfo _existingDLOaidWhiteListItem = TableInfo.read(_db, "DLOaidWhiteListItem");
                if (!_infoDLOaidWhiteListItem.equals(_existingDLOaidWhiteListItem)) {
                    return new RoomOpenHelper.ValidationResult(false, "DLOaidWhiteListItem(com.hihonor.quickengine.common.db.DLOaidWhiteListItem).\n Expected:\n" + _infoDLOaidWhiteListItem + "\n Found:\n" + _existingDLOaidWhiteListItem);
                }
                HashMap<String, TableInfo.Column> _columnsReissueUrlInfo = new HashMap<>(3);
                _columnsReissueUrlInfo.put("url_o", new TableInfo.Column("url_o", "TEXT", true, 0, null, 1));
                _columnsReissueUrlInfo.put("url_r", new TableInfo.Column("url_r", "TEXT", true, 0, null, 1));
                // id is both primary key position 1 and NOT NULL, matching INTEGER PRIMARY KEY
                // AUTOINCREMENT NOT NULL. url_o and url_r are NOT NULL but outside the key.
                _columnsReissueUrlInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
                HashSet<TableInfo.ForeignKey> _foreignKeysReissueUrlInfo = new HashSet<>(0);
                HashSet<TableInfo.Index> _indicesReissueUrlInfo = new HashSet<>(0);
                TableInfo _infoReissueUrlInfo = new TableInfo("ReissueUrlInfo", _columnsReissueUrlInfo, _foreignKeysReissueUrlInfo, _indicesReissueUrlInfo);
                TableInfo _existingReissueUrlInfo = TableInfo.read(_db, "ReissueUrlInfo");
                if (!_infoReissueUrlInfo.equals(_existingReissueUrlInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "ReissueUrlInfo(com.hihonor.quickengine.common.db.ReissueUrlInfo).\n Expected:\n" + _infoReissueUrlInfo + "\n Found:\n" + _existingReissueUrlInfo);
                }
                // Reached only when all seven tables matched their expected shapes.
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "32207936e5bd54a05a6af4c9122c98c6", "a0004ab8fe4ff6240d6428141d3721df");
        // Sets up the underlying SQLite helper. The configured name picks the file, and
        // RoomOpenHelper becomes the callback, so SQLite's create, upgrade and open events reach
        // the delegate above.
        SupportSQLiteOpenHelper.Configuration.Builder configBuilder = SupportSQLiteOpenHelper.Configuration.builder(configuration.context);
        configBuilder.name(configuration.name);
        configBuilder.callback(_openHelper);
        return configuration.sqliteOpenHelperFactory.create(configBuilder.build());
    }

    @Override
    public final InvalidationTracker createInvalidationTracker() {
        // There are no FTS shadow tables or views, so both maps are empty and the tracker watches
        // just the seven entity tables named next.
        HashMap<String, String> shadowTablesMap = new HashMap<>(0);
        HashMap<String, Set<String>> _viewTables = new HashMap<>(0);
        // A table missing from this list would not notify observers when its rows change.
        return new InvalidationTracker(this, shadowTablesMap, _viewTables, "RpkInfo", "RpkUpgradeInfo", "OaidManagementInfo", "CardRpkUpgradeInfo", "OaidWhiteListItem", "DLOaidWhiteListItem", "ReissueUrlInfo");
    }

    /**
     * Deletes every row from all seven tables but keeps the tables and room_master_table, unlike
     * dropAllTables.
     */
    @Override
    public final void clearAllTables() {
        // Throws when called on the main thread unless the database was built to allow that, since
        // the deletes and VACUUM below can block.
        super.assertNotMainThread();
        SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // All seven DELETEs run in one transaction, so if one fails, none of them is kept.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `RpkInfo`");
            _db.execSQL("DELETE FROM `RpkUpgradeInfo`");
            _db.execSQL("DELETE FROM `OaidManagementInfo`");
            _db.execSQL("DELETE FROM `CardRpkUpgradeInfo`");
            _db.execSQL("DELETE FROM `OaidWhiteListItem`");
            _db.execSQL("DELETE FROM `DLOaidWhiteListItem`");
            _db.execSQL("DELETE FROM `ReissueUrlInfo`");
            super.setTransactionSuccessful();
        } finally {
            // Runs even when a DELETE throws. Ending the transaction commits only if
            // setTransactionSuccessful was reached; otherwise it rolls back.
            super.endTransaction();
            // A full WAL checkpoint copies committed pages into the main file before VACUUM. The
            // cursor is closed at once because only the side effect is wanted.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite rejects VACUUM inside a transaction. If the caller already had an outer
            // transaction open, endTransaction leaves it open, and VACUUM is skipped.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    /**
     * Double-checked lazy creation: the unlocked read returns a cached DAO without locking, and
     * the second check under the lock keeps two racing threads from building two instances. Every
     * later call returns the same RpkInfoDaoImpl.
     */
    @Override
    public final RpkInfoDao getRpkInfoDao() {
        RpkInfoDao rpkInfoDao;
        if (this._rpkInfoDao != null) {
            return this._rpkInfoDao;
        }
        synchronized (this) {
            if (this._rpkInfoDao == null) {
                this._rpkInfoDao = new RpkInfoDaoImpl(this);
            }
            // Read into a local while still holding the lock, so the value returned is the one
            // just checked or created.
            rpkInfoDao = this._rpkInfoDao;
        }
        return rpkInfoDao;
    }

    /**
     * Same lazy pattern as getRpkInfoDao, caching a single RpkUpgradeDaoImpl.
     */
    @Override
    public final RpkUpgradeInfoDao getRpkUpgradeInfoDao() {
        RpkUpgradeInfoDao rpkUpgradeInfoDao;
        if (this._rpkUpgradeInfoDao != null) {
            return this._rpkUpgradeInfoDao;
        }
        synchronized (this) {
            if (this._rpkUpgradeInfoDao == null) {
                this._rpkUpgradeInfoDao = new RpkUpgradeDaoImpl(this);
            }
            rpkUpgradeInfoDao = this._rpkUpgradeInfoDao;
        }
        return rpkUpgradeInfoDao;
    }

    /**
     * Same lazy pattern, caching a single OaidManagementDao_Impl.
     */
    @Override
    public final OaidManagementDao getOaidManagementDao() {
        OaidManagementDao oaidManagementDao;
        if (this._oaidManagementDao != null) {
            return this._oaidManagementDao;
        }
        synchronized (this) {
            if (this._oaidManagementDao == null) {
                this._oaidManagementDao = new OaidManagementDao_Impl(this);
            }
            oaidManagementDao = this._oaidManagementDao;
        }
        return oaidManagementDao;
    }

    /**
     * Same lazy pattern, caching a single CardRpkUpgradeDao_Impl.
     */
    @Override
    public final CardRpkUpgradeDao getCardRpkUpgradeDao() {
        CardRpkUpgradeDao cardRpkUpgradeDao;
        if (this._cardRpkUpgradeDao != null) {
            return this._cardRpkUpgradeDao;
        }
        synchronized (this) {
            if (this._cardRpkUpgradeDao == null) {
                this._cardRpkUpgradeDao = new CardRpkUpgradeDao_Impl(this);
            }
            cardRpkUpgradeDao = this._cardRpkUpgradeDao;
        }
        return cardRpkUpgradeDao;
    }

    /**
     * Same lazy pattern, caching a single OaidWhiteListDao_Impl.
     */
    @Override
    public final OaidWhiteListDao getOaidWhiteListDao() {
        OaidWhiteListDao oaidWhiteListDao;
        if (this._oaidWhiteListDao != null) {
            return this._oaidWhiteListDao;
        }
        synchronized (this) {
            if (this._oaidWhiteListDao == null) {
                this._oaidWhiteListDao = new OaidWhiteListDao_Impl(this);
            }
            oaidWhiteListDao = this._oaidWhiteListDao;
        }
        return oaidWhiteListDao;
    }

    /**
     * Same lazy pattern, caching a single DLOaidWhiteListDao_Impl.
     */
    @Override
    public final DLOaidWhiteListDao getDLOaidWhiteListDao() {
        DLOaidWhiteListDao dLOaidWhiteListDao;
        if (this._dLOaidWhiteListDao != null) {
            return this._dLOaidWhiteListDao;
        }
        synchronized (this) {
            if (this._dLOaidWhiteListDao == null) {
                this._dLOaidWhiteListDao = new DLOaidWhiteListDao_Impl(this);
            }
            dLOaidWhiteListDao = this._dLOaidWhiteListDao;
        }
        return dLOaidWhiteListDao;
    }

    /**
     * Same lazy pattern. The cached object is a ReissueUrlInfoDao, returned through the
     * ReissueUrlDao type.
     */
    @Override
    public final ReissueUrlDao getReissueUrlDao() {
        ReissueUrlDao reissueUrlDao;
        if (this._reissueUrlDao != null) {
            return this._reissueUrlDao;
        }
        synchronized (this) {
            if (this._reissueUrlDao == null) {
                this._reissueUrlDao = new ReissueUrlInfoDao(this);
            }
            reissueUrlDao = this._reissueUrlDao;
        }
        return reissueUrlDao;
    }
}
