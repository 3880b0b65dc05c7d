/*
 * Reads and updates rows of the RpkUpgradeInfo table through a Room database and maps cursor rows
 * into RpkUpgradeInfo objects. Each query acquires a pooled RoomSQLiteQuery, resolves column
 * indexes by name, then closes the cursor and releases the query in a finally block.
 * Single-package updates borrow a shared prepared statement and release it after each call.
 * Multi-package updates compile a fresh statement with one placeholder per package. Every write
 * runs in its own transaction.
 */
package com.hihonor.quickengine;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.hihonor.quickengine.common.db.AppDataBase;

import java.util.ArrayList;
import java.util.List;

public final class RpkUpgradeDaoImpl implements RpkUpgradeInfoDao {
    /**
     * The database against which every query, statement and transaction runs; the constructor
     * hands the same instance to each adapter and statement.
     */
    public final RoomDatabase __db;
    public final RpkUpgradeInfoInsertAdapter __insertionAdapterOfRpkUpgradeInfo;
    public final RpkUpgradeInfoUpdateAdapter __updateAdapterOfRpkUpgradeInfo;

    /**
     * Each shared statement wraps one reusable compiled update; a caller acquires, binds, executes
     * and releases it within a single method call.
     */
    public final CurVersionStatement curVersionStatement;
    public final HasNewVersionStatement hasNewVersionStatement;
    public final UpdateCheckVersionStatement checkVersionTimeStatement;
    public final UpdateStatusStatement updateStatusStatement;

    public RpkUpgradeDaoImpl(AppDataBase database) {
        this.__db = database;
        this.__insertionAdapterOfRpkUpgradeInfo = new RpkUpgradeInfoInsertAdapter(database);
        new RpkUpgradeInfoDeleteAdapter(database);
        this.__updateAdapterOfRpkUpgradeInfo = new RpkUpgradeInfoUpdateAdapter(database);
        this.hasNewVersionStatement = new HasNewVersionStatement(database);
        this.updateStatusStatement = new UpdateStatusStatement(database);
        this.curVersionStatement = new CurVersionStatement(database);
        this.checkVersionTimeStatement = new UpdateCheckVersionStatement(database);
    }

    public final RpkUpgradeInfo findByPackageName(String pkgName) {
        // The second argument is the number of bind slots, and slot 1 takes the package name.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("select * from RpkUpgradeInfo where packageName = ?", 1);
        // A null name is bound as SQL NULL, and since "packageName = NULL" is never true in SQL,
        // no row matches and the method returns null.
        if (pkgName == null) {
            roomSQLiteQuery.bindNull(1);
        } else {
            roomSQLiteQuery.bindString(1, pkgName);
        }
        // Room guard that throws IllegalStateException when called during a suspending
        // transaction, before any cursor is opened.
        this.__db.assertNotSuspendingTransaction();
        RpkUpgradeInfo rpkUpgradeInfo2 = null;
        Cursor query = DBUtil.query(this.__db, roomSQLiteQuery, false, null);
        try {
            // A missing column throws IllegalArgumentException before any row is read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "packageName");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "hasNewVersion");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "status");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "checkVersionTime");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "curVersionCode");
            // Only the first row is mapped, so an empty result leaves rpkUpgradeInfo2 null.
            if (query.moveToFirst()) {
                RpkUpgradeInfo rpkUpgradeInfo = new RpkUpgradeInfo();
                rpkUpgradeInfo.packageName = query.getString(columnIndexOrThrow);
                rpkUpgradeInfo.hasNewVersion = query.getInt(columnIndexOrThrow2);
                rpkUpgradeInfo.status = query.getString(columnIndexOrThrow3);
                rpkUpgradeInfo.checkVersionTime = query.getLong(columnIndexOrThrow4);
                rpkUpgradeInfo.curVersionCode = query.getInt(columnIndexOrThrow5);
                rpkUpgradeInfo2 = rpkUpgradeInfo;
            }
            return rpkUpgradeInfo2;
        } finally {
            // The cursor is closed and the query returned to Room's pool even when mapping throws;
            // the query must not be used after release.
            query.close();
            roomSQLiteQuery.release();
        }
    }

    public final ArrayList getPendingUpgrades() {
        // "hasNewVersion < 1" selects rows whose flag is 0 or negative, so rows already set to 1
        // by the mark methods are excluded.
        RoomSQLiteQuery roomSQLiteQuery = RoomSQLiteQuery.acquire("select * from RpkUpgradeInfo where hasNewVersion < 1", 0);
        this.__db.assertNotSuspendingTransaction();
        Cursor query = DBUtil.query(this.__db, roomSQLiteQuery, false, null);
        try {
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "packageName");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "hasNewVersion");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "status");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "checkVersionTime");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "curVersionCode");
            // The list is presized to the row count, so an empty result gives an empty list, never
            // null.
            ArrayList arrayList = new ArrayList(query.getCount());
            while (query.moveToNext()) {
                RpkUpgradeInfo rpkUpgradeInfo = new RpkUpgradeInfo();
                rpkUpgradeInfo.packageName = query.getString(columnIndexOrThrow);
                rpkUpgradeInfo.hasNewVersion = query.getInt(columnIndexOrThrow2);
                rpkUpgradeInfo.status = query.getString(columnIndexOrThrow3);
                rpkUpgradeInfo.checkVersionTime = query.getLong(columnIndexOrThrow4);
                rpkUpgradeInfo.curVersionCode = query.getInt(columnIndexOrThrow5);
                arrayList.add(rpkUpgradeInfo);
            }
            return arrayList;
        } finally {
            query.close();
            roomSQLiteQuery.release();
        }
    }

    /**
     * Sets hasNewVersion to 1 for every listed package in one statement and discards the
     * affected-row count.
     */
    public final void markNewVersionForPackages(ArrayList packages) {
        this.__db.assertNotSuspendingTransaction();
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("update RpkUpgradeInfo SET hasNewVersion = ");
        newStringBuilder.append("?");
        newStringBuilder.append(" where packageName in (");
        // There is one placeholder per package: for three packages the SQL ends with "in (?,?,?)",
        // which fills bind slots 2 to 4.
        StringUtil.appendPlaceholders(newStringBuilder, packages.size());
        newStringBuilder.append(")");
        // The statement is compiled on every call because its placeholder count follows the list
        // size.
        SupportSQLiteStatement compileStatement = this.__db.compileStatement(newStringBuilder.toString());
        // Slot 1 holds the flag value 1, so package slots start at 2 and advance once per element,
        // with null elements bound as NULL.
        compileStatement.bindLong(1, 1);
        int i = 2;
        for (String packageName : (ArrayList<String>) packages) {
            if (packageName == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindString(i, packageName);
            }
            i++;
        }
        // The update commits only if setTransactionSuccessful is reached; an exception skips that
        // call, and endTransaction rolls the update back.
        this.__db.beginTransaction();
        try {
            compileStatement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Returns how many rows had hasNewVersion set to 1, where 0 means no row has that package
     * name.
     */
    public final int markNewVersionByPackage(String packageName) {
        this.__db.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement = this.hasNewVersionStatement;
        // This borrows the shared compiled statement, and the finally block must release it so
        // later calls can reuse it.
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        acquire.bindLong(1, 1);
        if (packageName == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, packageName);
        }
        this.__db.beginTransaction();
        try {
            int executeUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.__db.endTransaction();
            sharedSQLiteStatement.release(acquire);
        }
    }

    /**
     * Binds the timestamp at slot 1 and the package name at slot 2, then returns the number of
     * rows changed.
     */
    public final int updateCheckVersionTime(long checkVersionTimeMs, String packageName) {
        this.__db.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement = this.checkVersionTimeStatement;
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        acquire.bindLong(1, checkVersionTimeMs);
        if (packageName == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, packageName);
        }
        this.__db.beginTransaction();
        try {
            int executeUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.__db.endTransaction();
            sharedSQLiteStatement.release(acquire);
        }
    }

    /**
     * The parameters arrive as (packageName, status) but are bound the other way round, with
     * status at slot 1 and packageName at slot 2.
     */
    public final int updateStatusByPackage(String packageName, String status) {
        this.__db.assertNotSuspendingTransaction();
        SharedSQLiteStatement sharedSQLiteStatement = this.updateStatusStatement;
        SupportSQLiteStatement acquire = sharedSQLiteStatement.acquire();
        if (status == null) {
            acquire.bindNull(1);
        } else {
            acquire.bindString(1, status);
        }
        if (packageName == null) {
            acquire.bindNull(2);
        } else {
            acquire.bindString(2, packageName);
        }
        this.__db.beginTransaction();
        try {
            int executeUpdateDelete = acquire.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.__db.endTransaction();
            sharedSQLiteStatement.release(acquire);
        }
    }

    /**
     * Works like markNewVersionForPackages, except that slot 1 takes the status (or NULL) and the
     * affected-row count is returned; a status with two packages fills slots 1 to 3.
     */
    public final int updateStatusForPackages(String status, List packages) {
        this.__db.assertNotSuspendingTransaction();
        StringBuilder newStringBuilder = StringUtil.newStringBuilder();
        newStringBuilder.append("update RpkUpgradeInfo SET status = ");
        newStringBuilder.append("?");
        newStringBuilder.append(" where packageName in (");
        StringUtil.appendPlaceholders(newStringBuilder, packages.size());
        newStringBuilder.append(")");
        SupportSQLiteStatement compileStatement = this.__db.compileStatement(newStringBuilder.toString());
        if (status == null) {
            compileStatement.bindNull(1);
        } else {
            compileStatement.bindString(1, status);
        }
        int i = 2;
        for (String packageName : (List<String>) packages) {
            if (packageName == null) {
                compileStatement.bindNull(i);
            } else {
                compileStatement.bindString(i, packageName);
            }
            i++;
        }
        this.__db.beginTransaction();
        try {
            int executeUpdateDelete = compileStatement.executeUpdateDelete();
            this.__db.setTransactionSuccessful();
            return executeUpdateDelete;
        } finally {
            this.__db.endTransaction();
        }
    }

    /**
     * Shared single-package update of hasNewVersion, used by markNewVersionByPackage with the
     * value 1.
     */
    public static final class HasNewVersionStatement extends SharedSQLiteStatement {
        public HasNewVersionStatement(AppDataBase appDataBase) {
            super(appDataBase);
        }

        /**
         * SharedSQLiteStatement compiles this SQL and reuses the compiled statement between
         * acquire and release pairs.
         */
        @Override
        public final String createQuery() {
            // Bind index 1 is the flag and index 2 is packageName.
            return "update RpkUpgradeInfo SET hasNewVersion = ? where packageName = ?";
        }
    }

    /**
     * Shared single-package update of curVersionCode, held in curVersionStatement.
     */
    public static final class CurVersionStatement extends SharedSQLiteStatement {
        public CurVersionStatement(AppDataBase appDataBase) {
            super(appDataBase);
        }

        @Override
        public final String createQuery() {
            // Bind index 1 is the version code and index 2 is packageName.
            return "update RpkUpgradeInfo SET curVersionCode = ? where packageName = ?";
        }
    }
}
