/*
 * Reads and writes StatInfo rows in the stat_info table through Room. Both read methods follow the
 * same path: they acquire a pooled two-argument query, bind date and eventId, run it, and map each
 * cursor row field by field into a StatInfo. A finally block then closes the cursor and releases
 * the query. Both write methods wrap a single adapter call in one transaction, so a failure rolls
 * back the whole call. Every method first asks Room to assert that it is not running inside a
 * suspending transaction.
 */
package com.hihonor.quickengine;

import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import com.hihonor.hm.common.report.db.StatDatabase;
import com.hihonor.hm.common.report.db.entity.StatInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public final class StatInfoDaoImpl implements StatInfoDao {
    /**
     * Typed as RoomDatabase although the constructor receives a StatDatabase; every transaction
     * and query in this class goes through it.
     */
    public final RoomDatabase database;

    /**
     * Built against this DAO and the same database; only insertStats uses it.
     */
    public final StatInfoReplaceAdapter insertAdapter;

    public final UnusedPlaceholder dateHelper = new UnusedPlaceholder();

    /**
     * Built from the database alone; only saveStats uses it, through handleMultiple.
     */
    public final StatInfoDeletionAdapter updateAdapter;

    /**
     * Builds the adapters once, so every later call reuses the same instances on the same
     * database.
     */
    public StatInfoDaoImpl(final StatDatabase database) {
        this.database = database;
        new StatInfoInsertionAdapter(this, database);
        insertAdapter = new StatInfoReplaceAdapter(this, database);
        updateAdapter = new StatInfoDeletionAdapter(database);
    }

    /**
     * Hands the whole list to updateAdapter.handleMultiple inside one transaction. If that call
     * throws, setTransactionSuccessful is skipped, endTransaction rolls back, and the exception
     * reaches the caller.
     */
    @Override
    public final void saveStats(final List<StatInfo> statInfos) throws Exception {
        // Room throws IllegalStateException here if the call comes from a coroutine context
        // inherited from a suspending transaction but is not on its transaction thread. The check
        // runs before any transaction is opened.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            updateAdapter.handleMultiple(statInfos);
            database.setTransactionSuccessful();
        } finally {
            // Runs on success and on failure, so the transaction is always closed; without the
            // success flag, closing it rolls back.
            database.endTransaction();
        }
    }

    /**
     * Returns the rows whose date and eventId both equal the arguments, in no guaranteed order, or
     * an empty list when none match.
     */
    @Override
    public final ArrayList<StatInfo> getStatsByDateAndEvent(final String date, final String event) throws Exception {
        final String _sql = "SELECT * FROM stat_info WHERE date = ? AND eventId = ?";
        // Takes a query object from Room's shared pool, sized for two bound arguments; the finally
        // block must release it.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        // A null argument binds SQL NULL, and date = NULL or eventId = NULL is never true, so a
        // null date or event returns an empty list.
        if (date == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        _argIndex = 2;
        if (event == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, event);
        }
        database.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, and null means no cancellation
        // signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Column indexes are looked up once by name, before the loop; a missing column throws
            // IllegalArgumentException before any row is read.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfServiceTag = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTag");
            int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
            int _cursorIndexOfDimension = CursorUtil.getColumnIndexOrThrow(_cursor, "dimension");
            int _cursorIndexOfStatObj = CursorUtil.getColumnIndexOrThrow(_cursor, "statObj");
            int _cursorIndexOfStatMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "statMethod");
            int _cursorIndexOfStatValue = CursorUtil.getColumnIndexOrThrow(_cursor, "statValue");
            // Pre-sizes the list to the row count, so 3 rows give capacity 3 and the adds never
            // reallocate.
            final ArrayList<StatInfo> _result = new ArrayList<StatInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpServiceTag;
                if (_cursor.isNull(_cursorIndexOfServiceTag)) {
                    _tmpServiceTag = null;
                } else {
                    _tmpServiceTag = _cursor.getString(_cursorIndexOfServiceTag);
                }
                final String _tmpEventId;
                if (_cursor.isNull(_cursorIndexOfEventId)) {
                    _tmpEventId = null;
                } else {
                    _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
                }
                // serviceTag and eventId go through the constructor, and every other field is
                // assigned afterward; each keeps null where its column is NULL.
                final StatInfo _item = new StatInfo(_tmpServiceTag, _tmpEventId);
                final Long _tmpId;
                // The isNull check keeps a NULL id as a null Long instead of reading it through
                // getLong.
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item.id = _tmpId;
                final Date _tmpDate;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfDate);
                }
                dateHelper.getClass();
                // A fresh formatter per row means no SimpleDateFormat, which is not thread-safe,
                // is shared between rows or threads.
                final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                Date date2 = null;
                try {
                    // parse(null) throws NullPointerException and malformed text throws
                    // ParseException. Both are caught, so a NULL or bad date column gives a null
                    // date instead of failing the query.
                    date2 = dateFormat.parse(_tmp);
                } catch (final Exception e) {
                    date2 = null;
                }
                _tmpDate = date2;
                _item.date = _tmpDate;
                final String _tmpDimension;
                if (_cursor.isNull(_cursorIndexOfDimension)) {
                    _tmpDimension = null;
                } else {
                    _tmpDimension = _cursor.getString(_cursorIndexOfDimension);
                }
                _item.dimension = _tmpDimension;
                final String _tmpStatObj;
                if (_cursor.isNull(_cursorIndexOfStatObj)) {
                    _tmpStatObj = null;
                } else {
                    _tmpStatObj = _cursor.getString(_cursorIndexOfStatObj);
                }
                _item.statObj = _tmpStatObj;
                final StatInfo.StatMethod _tmpStatMethod;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfStatMethod)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfStatMethod);
                }
                // Enum.valueOf throws NullPointerException for a NULL column and
                // IllegalArgumentException for an unknown name. Either one aborts the whole call,
                // though the finally block still cleans up.
                _tmpStatMethod = StatInfo.StatMethod.valueOf(_tmp_1);
                _item.statMethod = _tmpStatMethod;
                final Long _tmpStatValue;
                // statValue stays a boxed Long, so a NULL column is kept as null rather than 0.
                if (_cursor.isNull(_cursorIndexOfStatValue)) {
                    _tmpStatValue = null;
                } else {
                    _tmpStatValue = _cursor.getLong(_cursorIndexOfStatValue);
                }
                _item.statValue = _tmpStatValue;
                _result.add(_item);
            }
            return _result;
        } finally {
            // Both steps run whether mapping finished or threw, so neither the cursor nor the
            // pooled query is left open.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Maps rows exactly as getStatsByDateAndEvent does, but keeps the rows whose eventId matches
     * and whose date differs from the argument.
     */
    @Override
    public final ArrayList<StatInfo> getStatsExcludingDate(final String date, final String event) throws Exception {
        // date <> ? is not true when either side is NULL. Rows with a NULL date are skipped, and a
        // null date argument returns an empty list.
        final String _sql = "SELECT * FROM stat_info WHERE date <> ? AND eventId = ?";
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
        int _argIndex = 1;
        if (date == null) {
            // A null event binds NULL here, which makes eventId = ? false for every row.
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, date);
        }
        _argIndex = 2;
        if (event == null) {
            _statement.bindNull(_argIndex);
        } else {
            _statement.bindString(_argIndex, event);
        }
        database.assertNotSuspendingTransaction();
        // Runs the query with an uncopied cursor and no cancellation signal.
        final Cursor _cursor = DBUtil.query(database, _statement, false, null);
        try {
            // Columns are resolved by name, so their order in the table does not matter, but each
            // must exist.
            int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
            int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            int _cursorIndexOfServiceTag = CursorUtil.getColumnIndexOrThrow(_cursor, "serviceTag");
            int _cursorIndexOfEventId = CursorUtil.getColumnIndexOrThrow(_cursor, "eventId");
            int _cursorIndexOfDimension = CursorUtil.getColumnIndexOrThrow(_cursor, "dimension");
            int _cursorIndexOfStatObj = CursorUtil.getColumnIndexOrThrow(_cursor, "statObj");
            int _cursorIndexOfStatMethod = CursorUtil.getColumnIndexOrThrow(_cursor, "statMethod");
            int _cursorIndexOfStatValue = CursorUtil.getColumnIndexOrThrow(_cursor, "statValue");
            // The capacity equals the number of rows returned.
            final ArrayList<StatInfo> _result = new ArrayList<StatInfo>(_cursor.getCount());
            while (_cursor.moveToNext()) {
                final String _tmpServiceTag;
                if (_cursor.isNull(_cursorIndexOfServiceTag)) {
                    _tmpServiceTag = null;
                } else {
                    _tmpServiceTag = _cursor.getString(_cursorIndexOfServiceTag);
                }
                final String _tmpEventId;
                if (_cursor.isNull(_cursorIndexOfEventId)) {
                    _tmpEventId = null;
                } else {
                    _tmpEventId = _cursor.getString(_cursorIndexOfEventId);
                }
                // Only serviceTag and eventId are constructor arguments; the other fields are set
                // below.
                final StatInfo _item = new StatInfo(_tmpServiceTag, _tmpEventId);
                final Long _tmpId;
                if (_cursor.isNull(_cursorIndexOfId)) {
                    _tmpId = null;
                } else {
                    _tmpId = _cursor.getLong(_cursorIndexOfId);
                }
                _item.id = _tmpId;
                final Date _tmpDate;
                final String _tmp;
                if (_cursor.isNull(_cursorIndexOfDate)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getString(_cursorIndexOfDate);
                }
                dateHelper.getClass();
                // Each row gets its own formatter, as in the other read method.
                final SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH);
                Date date2 = null;
                try {
                    // A NULL or unparseable date column is caught below and stored as a null date.
                    date2 = dateFormat.parse(_tmp);
                } catch (final Exception e) {
                    date2 = null;
                }
                _tmpDate = date2;
                _item.date = _tmpDate;
                final String _tmpDimension;
                if (_cursor.isNull(_cursorIndexOfDimension)) {
                    _tmpDimension = null;
                } else {
                    _tmpDimension = _cursor.getString(_cursorIndexOfDimension);
                }
                _item.dimension = _tmpDimension;
                final String _tmpStatObj;
                if (_cursor.isNull(_cursorIndexOfStatObj)) {
                    _tmpStatObj = null;
                } else {
                    _tmpStatObj = _cursor.getString(_cursorIndexOfStatObj);
                }
                _item.statObj = _tmpStatObj;
                final StatInfo.StatMethod _tmpStatMethod;
                final String _tmp_1;
                if (_cursor.isNull(_cursorIndexOfStatMethod)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getString(_cursorIndexOfStatMethod);
                }
                // A NULL or unknown statMethod throws and ends the whole read, and the finally
                // block below still cleans up.
                _tmpStatMethod = StatInfo.StatMethod.valueOf(_tmp_1);
                _item.statMethod = _tmpStatMethod;
                final Long _tmpStatValue;
                if (_cursor.isNull(_cursorIndexOfStatValue)) {
                    _tmpStatValue = null;
                } else {
                    _tmpStatValue = _cursor.getLong(_cursorIndexOfStatValue);
                }
                _item.statValue = _tmpStatValue;
                _result.add(_item);
            }
            return _result;
        } finally {
            // Closes the cursor and returns the statement to the pool, on success and on any
            // exception.
            _cursor.close();
            _statement.release();
        }
    }

    /**
     * Passes the list to insertAdapter.insert inside one transaction. If insert throws partway
     * through, endTransaction rolls back the rows already written in this call.
     */
    @Override
    public final void insertStats(final ArrayList<StatInfo> statInfoList) throws Exception {
        // The same suspending-transaction check runs before the transaction begins.
        database.assertNotSuspendingTransaction();
        database.beginTransaction();
        try {
            insertAdapter.insert(statInfoList);
            database.setTransactionSuccessful();
        } finally {
            // Without setTransactionSuccessful having run, this rolls back every insert made in
            // the call.
            database.endTransaction();
        }
    }
}
