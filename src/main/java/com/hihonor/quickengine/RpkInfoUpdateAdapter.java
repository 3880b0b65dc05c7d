/*
 * Holds the column list and the binder that both the RpkInfo insert and update statements use, and
 * builds the update keyed by package name. bindColumns fills indexes 1 to 25 in the order of
 * COLUMNS. bind then binds the package name again at index 26 for the WHERE clause.
 */
package com.hihonor.quickengine;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.google.gson.Gson;
import com.hihonor.quickengine.common.db.AppDataBase;
import com.hihonor.quickengine.common.db.RpkInfo;

/**
 * Updates RpkInfo rows by package name.
 */
public final class RpkInfoUpdateAdapter extends EntityDeletionOrUpdateAdapter<RpkInfo> {
    /**
     * This order fixes the bind indexes in bindColumns and the placeholders of
     * RpkInfoInsertAdapter. Some fields are stored under other names, e.g. websiteFilingNo goes to
     * `wzBah` and filingStatus to `baZt`.
     */
    static final String COLUMNS = "`packageName`,`rpkName`,`companyName`,`icon`,`versionCode`,`versionName`,"
            + "`simpleDesc`,`cardRpkName`,`cardIcon`,`cardVersionCode`,`cardVersionName`,`cardSimpleDesc`,"
            + "`isQuickApp`,`privacyPolicyList`,`cardPrivacyPolicyList`,`wzBah`,`baZt`,`developerType`,"
            + "`licenseNumber`,`serviceId`,`sysPerShownStamp`,`sysPerShownCount`,`evokeState`,`opState`,`opOaid`";
    /**
     * Must equal the number of names in COLUMNS, since bind puts the WHERE parameter right after
     * them.
     */
    static final int COLUMN_COUNT = 25;

    public RpkInfoUpdateAdapter(AppDataBase database) {
        super(database);
    }

    private static void bindText(SupportSQLiteStatement stmt, int index, String value) {
        if (value == null) {
            stmt.bindNull(index);
        } else {
            stmt.bindString(index, value);
        }
    }

    /**
     * Binds the columns at indexes 1 to 25 in the order of {@link #COLUMNS}; the privacy policy
     * lists are stored as JSON text.
     */
    static void bindColumns(SupportSQLiteStatement stmt, RpkInfo value) {
        Gson gson = new Gson();
        bindText(stmt, 1, value.packageName);
        bindText(stmt, 2, value.rpkName);
        bindText(stmt, 3, value.companyName);
        bindText(stmt, 4, value.icon);
        bindText(stmt, 5, value.versionCode);
        bindText(stmt, 6, value.versionName);
        bindText(stmt, 7, value.simpleDesc);
        bindText(stmt, 8, value.cardRpkName);
        bindText(stmt, 9, value.cardIcon);
        bindText(stmt, 10, value.cardVersionCode);
        bindText(stmt, 11, value.cardVersionName);
        bindText(stmt, 12, value.cardSimpleDesc);
        // SQLite has no boolean type, so the flag is stored as 1 or 0.
        stmt.bindLong(13, value.quickApp ? 1 : 0);
        // A null list binds SQL NULL rather than JSON text, so an absent list stays NULL while an
        // empty one is stored as [].
        bindText(stmt, 14, value.privacyPolicyList == null ? null : gson.toJson(value.privacyPolicyList));
        bindText(stmt, 15, value.cardPrivacyPolicyList == null ? null : gson.toJson(value.cardPrivacyPolicyList));
        bindText(stmt, 16, value.websiteFilingNo);
        bindText(stmt, 17, value.filingStatus);
        stmt.bindLong(18, value.developerType);
        bindText(stmt, 19, value.licenseNumber);
        bindText(stmt, 20, value.serviceId);
        stmt.bindLong(21, value.sysPerShownStamp);
        stmt.bindLong(22, value.sysPerShownCount);
        stmt.bindLong(23, value.evokeState);
        stmt.bindLong(24, value.opState);
        bindText(stmt, 25, value.opOaid);
    }

    @Override
    public final String createQuery() {
        // Replacing each backtick-comma gives every column but the last its " = ?", and the
        // appended " = ?" covers the last one: `packageName`,`rpkName` becomes `packageName` =
        // ?,`rpkName` = ?. OR ABORT stops the statement on a constraint conflict.
        return "UPDATE OR ABORT `RpkInfo` SET " + COLUMNS.replace("`,", "` = ?,") + " = ? WHERE `packageName` = ?";
    }

    @Override
    public final void bind(SupportSQLiteStatement stmt, RpkInfo value) {
        bindColumns(stmt, value);
        bindText(stmt, COLUMN_COUNT + 1, value.packageName);
    }
}
