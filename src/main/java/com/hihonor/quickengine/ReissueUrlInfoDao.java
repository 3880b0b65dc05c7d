/*
 * Room data access object for the ReissueUrlInfo table. It keeps the database along with insertion
 * and deletion adapters built on the same AppDataBase. queryAll reads every row into
 * ReissueUrlInfo objects carrying url_o, url_r and id.
 */
package com.hihonor.quickengine;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.hihonor.quickengine.common.db.AppDataBase;

import java.util.ArrayList;

public final class ReissueUrlInfoDao implements ReissueUrlDao {
    public final RoomDatabase database;
    public final ReissueUrlInfoDeletionAdapter deletionAdapter;
    public final ReissueUrlInfoInsertionAdapter insertionAdapter;

    public ReissueUrlInfoDao(AppDataBase appDataBase) {
        this.database = appDataBase;
        this.insertionAdapter = new ReissueUrlInfoInsertionAdapter(appDataBase);
        this.deletionAdapter = new ReissueUrlInfoDeletionAdapter(appDataBase);
    }

    /**
     * The query has no bind arguments. Room's assertion rejects running this blocking read on a
     * thread that is inside a suspending transaction.
     */
    public final ArrayList queryAll() {
        RoomSQLiteQuery roomSQLiteQueryAcquire = RoomSQLiteQuery.acquire("SELECT * FROM ReissueUrlInfo", 0);
        RoomDatabase roomDatabase = this.database;
        roomDatabase.assertNotSuspendingTransaction();
        Cursor cursorQuery =
                DBUtil.query(roomDatabase, roomSQLiteQueryAcquire, false, null);
        try {
            // Columns are looked up by name, so their order in the table does not matter. A
            // missing column throws before any row is read.
            int columnIndexOrThrow =
                    CursorUtil.getColumnIndexOrThrow(cursorQuery, "url_o");
            int columnIndexOrThrow2 =
                    CursorUtil.getColumnIndexOrThrow(cursorQuery, "url_r");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursorQuery, "id");
            // The list is sized to the row count, and an empty table yields an empty list.
            ArrayList arrayList = new ArrayList(cursorQuery.getCount());
            while (cursorQuery.moveToNext()) {
                ReissueUrlInfo reissueUrlInfo = new ReissueUrlInfo(cursorQuery.getString(columnIndexOrThrow), cursorQuery.getString(columnIndexOrThrow2));
                // The id is set afterwards because the constructor takes only the two URLs.
                reissueUrlInfo.id = cursorQuery.getLong(columnIndexOrThrow3);
                arrayList.add(reissueUrlInfo);
            }
            return arrayList;
        } finally {
            // The cursor is closed and the query returned to Room's pool even when reading a row
            // throws.
            cursorQuery.close();
            roomSQLiteQueryAcquire.release();
        }
    }
}
