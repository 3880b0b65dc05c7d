package org.brivirel.persistence;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.net.Uri;
import android.text.TextUtils;

/**
 * One table of the HybridProvider's database. The provider hands each uri to the table whose
 * match codes it is, and creates and upgrades the tables with the database.
 */
public abstract class AbstractTable {
    /** The provider's context and database, set when the provider takes the table. */
    protected Context context;
    protected SQLiteOpenHelper dbHelper;

    void attach(Context context, SQLiteOpenHelper dbHelper) {
        this.context = context;
        this.dbHelper = dbHelper;
    }

    public abstract String getName();

    public abstract void onCreate(SQLiteDatabase db);

    /** Brings the table up from the database version oldVersion. */
    public abstract void onUpgrade(SQLiteDatabase db, int oldVersion);

    /** Whether the match code is one of this table's. */
    public abstract boolean matches(int code);

    public abstract Cursor query(int code, Uri uri, String[] projection, String selection, String[] selectionArgs,
            String sortOrder);

    public abstract int delete(int code, Uri uri, String selection, String[] selectionArgs);

    public abstract Uri insert(int code, ContentValues values);

    /** The selection with the clause added under AND; the clause alone when there is none. */
    public static String appendSelection(String selection, String clause) {
        return TextUtils.isEmpty(selection) ? clause : "(" + selection + ") AND " + clause;
    }
}
