/*
 * Routes content requests to the runtime's tables by UriMatcher code, and shares one SQLite
 * database among them. onCreate builds the matcher once from the paths registered so far, so a
 * table's addPath calls must come before the provider is created; paths added later are never
 * matched. It then hands each table the context and the open helper, whose create and upgrade
 * steps run each table's own steps in list order.
 */
package org.brivirel.persistence;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;

import com.hihonor.quickengine.InstalledSubpackageTable;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * One provider over one database for the runtime's tables. Each table takes a block of match
 * codes (allocateBaseCode), names its paths with them (addPath), and is reached under the authority getAuthority.
 */
public class HybridProvider extends ContentProvider {
    private static final String DATABASE_NAME = "hybrid.db";
    /** Version 6 is the first with the installed subpackage table. */
    private static final int DATABASE_VERSION = 6;
    /**
     * Size of each table's block of match codes: the first block is 0 to 99, the next 100 to 199.
     */
    private static final int CODES_PER_TABLE = 100;
    private static final Map<Integer, String> PATHS = new LinkedHashMap<>();
    private static int nextBaseCode;

    private final List<AbstractTable> tables = new ArrayList<>();
    private UriMatcher matcher;

    /** The first match code of a new table's block. */
    public static synchronized int allocateBaseCode() {
        // Read and advanced under the class lock so that two tables never get the same base;
        // successive calls return 0, 100, 200.
        int baseCode = nextBaseCode;
        nextBaseCode += CODES_PER_TABLE;
        return baseCode;
    }

    /** Names the path that the match code stands for. */
    public static synchronized void addPath(int code, String path) {
        // A second path for the same code replaces the first; LinkedHashMap keeps the order in
        // which codes were first added, which is the order they reach the matcher.
        PATHS.put(code, path);
    }

    /** The provider's authority. */
    public static String getAuthority(Context context) {
        return context.getPackageName() + ".hybrid";
    }

    @Override
    public boolean onCreate() {
        Context context = getContext();
        // This is the only table in the list, so it is the only one tableFor searches and the only
        // one the helper creates or upgrades.
        tables.add(new InstalledSubpackageTable());
        matcher = new UriMatcher(UriMatcher.NO_MATCH);
        // Same lock as addPath, so the map is not read while another thread adds to it.
        synchronized (HybridProvider.class) {
            for (Map.Entry<Integer, String> entry : PATHS.entrySet()) {
                matcher.addURI(getAuthority(context), entry.getValue(), entry.getKey());
            }
        }
        SQLiteOpenHelper helper = new SQLiteOpenHelper(context, DATABASE_NAME, null, DATABASE_VERSION) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                for (AbstractTable table : tables) {
                    table.onCreate(db);
                }
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                for (AbstractTable table : tables) {
                    // Each table gets only the old version and must bring itself up to
                    // DATABASE_VERSION from it; a database at version 5 reaches every table with
                    // 5.
                    table.onUpgrade(db, oldVersion);
                }
            }
        };
        for (AbstractTable table : tables) {
            // Tables get the helper here, before any query, insert or delete can reach them
            // through tableFor.
            table.attach(context, helper);
        }
        return true;
    }

    private AbstractTable tableFor(int code) {
        for (AbstractTable table : tables) {
            // The first table that claims the code wins. A uri that matches no path gives
            // UriMatcher.NO_MATCH (-1), which leads to null, or to 0 from delete, unless some
            // table claims -1.
            if (table.matches(code)) {
                return table;
            }
        }
        return null;
    }

    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        int code = matcher.match(uri);
        AbstractTable table = tableFor(code);
        return table == null ? null : table.query(code, uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    @Override
    public Uri insert(Uri uri, ContentValues values) {
        int code = matcher.match(uri);
        AbstractTable table = tableFor(code);
        return table == null ? null : table.insert(code, values);
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        int code = matcher.match(uri);
        AbstractTable table = tableFor(code);
        return table == null ? 0 : table.delete(code, uri, selection, selectionArgs);
    }

    /** No table is updated in place: rows are inserted and deleted. */
    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
