/*
 * Reads app metadata rows from the Room database and maps them onto RpkInfo objects. The
 * constructor ties insert, delete and update adapters to the same database. getByPackageName runs
 * one parameterized query and resolves every column index by name. It copies the first matching
 * row field by field, decoding two JSON policy lists with Gson, and closes the cursor and releases
 * the pooled statement before returning.
 */
package com.hihonor.quickengine;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.google.gson.Gson;
import com.hihonor.quickengine.common.db.AppDataBase;
import com.hihonor.quickengine.common.db.RpkInfo;

import java.lang.reflect.Type;
import java.util.List;
import com.google.gson.reflect.TypeToken;
import com.hihonor.quickengine.common.db.PrivacyPolicyInfo;

/**
 * RpkInfoDao
 *
 */
public final class RpkInfoDaoImpl implements RpkInfoDao {

    /**
     * Database every query runs against; the adapters below are built over the same instance.
     */
    public final RoomDatabase database;

    public final RpkInfoInsertAdapter insertAdapter;

    public final RpkInfoDeleteAdapter deleteAdapter;

    public final RpkInfoUpdateAdapter updateAdapter;

    public final EmptyHolder3 typeConverters = new EmptyHolder3();

    /**
     * The insert and delete adapters also receive this DAO, while the update adapter gets only the
     * database.
     */
    public RpkInfoDaoImpl(AppDataBase appDataBase) {
        super();
        this.database = appDataBase;
        this.insertAdapter = new RpkInfoInsertAdapter(this, appDataBase);
        this.deleteAdapter = new RpkInfoDeleteAdapter(this, appDataBase);
        this.updateAdapter = new RpkInfoUpdateAdapter(appDataBase);
    }

    public final RpkInfo getByPackageName(String packageName) {
        final String sql = "select * from RpkInfo where packageName= ?";
        // Takes a pooled statement sized for one bind argument; it must be released exactly once,
        // which the finally block does.
        final RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql, 1);
        // A null name binds SQL NULL, and packageName = NULL is never true in SQL, so no row
        // matches and the method returns null.
        if (packageName == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, packageName);
        }

        // Room's guard against issuing this blocking query from inside a suspending transaction;
        // it runs before the cursor opens, so a failure here leaves no cursor to close.
        this.database.assertNotSuspendingTransaction();
        // Passes false for copying the cursor and no cancellation signal, so the live cursor is
        // read directly and the query cannot be cancelled.
        final Cursor cursor = DBUtil.query(this.database, statement, false, null);
        try {
            // Each index is resolved once by column name; a column missing from the table throws
            // IllegalArgumentException before any row is read, so these names must follow any
            // schema rename.
            final int packageNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "packageName");
            final int rpkNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "rpkName");
            final int companyNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "companyName");
            final int iconColumn = CursorUtil.getColumnIndexOrThrow(cursor, "icon");
            final int versionCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "versionCode");
            final int versionNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "versionName");
            final int simpleDescColumn = CursorUtil.getColumnIndexOrThrow(cursor, "simpleDesc");
            final int cardRpkNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cardRpkName");
            final int cardIconColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cardIcon");
            final int cardVersionCodeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cardVersionCode");
            final int cardVersionNameColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cardVersionName");
            final int cardSimpleDescColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cardSimpleDesc");
            final int isQuickAppColumn = CursorUtil.getColumnIndexOrThrow(cursor, "isQuickApp");
            final int privacyPolicyListColumn = CursorUtil.getColumnIndexOrThrow(cursor, "privacyPolicyList");
            final int cardPrivacyPolicyListColumn = CursorUtil.getColumnIndexOrThrow(cursor, "cardPrivacyPolicyList");
            final int wzBahColumn = CursorUtil.getColumnIndexOrThrow(cursor, "wzBah");
            final int baZtColumn = CursorUtil.getColumnIndexOrThrow(cursor, "baZt");
            final int developerTypeColumn = CursorUtil.getColumnIndexOrThrow(cursor, "developerType");
            final int licenseNumberColumn = CursorUtil.getColumnIndexOrThrow(cursor, "licenseNumber");
            final int serviceIdColumn = CursorUtil.getColumnIndexOrThrow(cursor, "serviceId");
            final int sysPerShownStampColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sysPerShownStamp");
            final int sysPerShownCountColumn = CursorUtil.getColumnIndexOrThrow(cursor, "sysPerShownCount");
            final int evokeStateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "evokeState");
            final int opStateColumn = CursorUtil.getColumnIndexOrThrow(cursor, "opState");
            final int opOaidColumn = CursorUtil.getColumnIndexOrThrow(cursor, "opOaid");
            final RpkInfo rpkInfo;
            // Only the first row is used: further rows for the same package are ignored, and an
            // empty result gives null.
            if (cursor.moveToFirst()) {
                rpkInfo = new RpkInfo();
                rpkInfo.packageName = cursor.getString(packageNameColumn);
                rpkInfo.rpkName = cursor.getString(rpkNameColumn);
                rpkInfo.companyName = cursor.getString(companyNameColumn);
                rpkInfo.icon = cursor.getString(iconColumn);
                rpkInfo.versionCode = cursor.getString(versionCodeColumn);
                rpkInfo.versionName = cursor.getString(versionNameColumn);
                rpkInfo.simpleDesc = cursor.getString(simpleDescColumn);
                rpkInfo.cardRpkName = cursor.getString(cardRpkNameColumn);
                rpkInfo.cardIcon = cursor.getString(cardIconColumn);
                rpkInfo.cardVersionCode = cursor.getString(cardVersionCodeColumn);
                rpkInfo.cardVersionName = cursor.getString(cardVersionNameColumn);
                rpkInfo.cardSimpleDesc = cursor.getString(cardSimpleDescColumn);
                // SQLite keeps this flag as an integer, so any non-zero value reads as true.
                rpkInfo.quickApp = cursor.getInt(isQuickAppColumn) != 0;
                String val = cursor.getString(privacyPolicyListColumn);
                // The anonymous TypeToken subclass keeps the generic element type that erasure
                // would drop, which lets Gson build PrivacyPolicyInfo objects; a null column gives
                // a null list, and malformed JSON makes Gson throw out of the method after the
                // finally block runs.
                Type type = new TypeToken<List<PrivacyPolicyInfo>>() {
                }.getType();
                List<PrivacyPolicyInfo> privacyPolicyList = new Gson().fromJson(val, type);
                rpkInfo.privacyPolicyList = privacyPolicyList;
                // The card policy list is decoded the same way, from its own column with its own
                // token.
                String val1 = cursor.getString(cardPrivacyPolicyListColumn);
                Type type1 = new TypeToken<List<PrivacyPolicyInfo>>() {
                }.getType();
                List<PrivacyPolicyInfo> cardPrivacyPolicyList = new Gson().fromJson(val1, type1);
                rpkInfo.cardPrivacyPolicyList = cardPrivacyPolicyList;
                // Column names differ from field names here: wzBah fills websiteFilingNo and baZt
                // fills filingStatus, so a change on either side must keep this pairing.
                rpkInfo.websiteFilingNo = cursor.getString(wzBahColumn);
                rpkInfo.filingStatus = cursor.getString(baZtColumn);
                rpkInfo.developerType = cursor.getInt(developerTypeColumn);
                rpkInfo.licenseNumber = cursor.getString(licenseNumberColumn);
                rpkInfo.serviceId = cursor.getString(serviceIdColumn);
                rpkInfo.sysPerShownStamp = cursor.getLong(sysPerShownStampColumn);
                rpkInfo.sysPerShownCount = cursor.getInt(sysPerShownCountColumn);
                rpkInfo.evokeState = cursor.getInt(evokeStateColumn);
                rpkInfo.opState = cursor.getInt(opStateColumn);
                rpkInfo.opOaid = cursor.getString(opOaidColumn);
            } else {
                rpkInfo = null;
            }
            return rpkInfo;
        } finally {
            // Runs on every exit, exceptions included: the cursor is closed first, then the
            // statement returns to Room's shared pool and must not be used again.
            cursor.close();
            statement.release();
        }
    }
}
