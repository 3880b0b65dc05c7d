/*
 * Makes call, openFile and query final and passes their arguments unchanged to overridable hooks,
 * so a subclass changes those answers only by overriding the hooks; each hook, like getType,
 * answers null until overridden.
 */
package com.hihonor.quickengine;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.os.ParcelFileDescriptor;

import java.io.FileNotFoundException;

/**
 * A provider that answers call, openFile and query through doCall, doOpenFile and doQuery, and
 * refuses inserts, updates and deletes.
 */
public abstract class BaseProvider extends ContentProvider {
    /**
     * Null here is what a caller of ContentResolver.call receives for a method no subclass
     * handles.
     */
    public Bundle doCall(String method, String arg, Bundle extras) {
        return null;
    }

    public ParcelFileDescriptor doOpenFile(Uri uri, String mode) throws FileNotFoundException {
        return null;
    }

    /**
     * By default every query gets a null cursor.
     */
    public Cursor doQuery(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return null;
    }

    @Override
    public final Bundle call(String method, String arg, Bundle extras) {
        return doCall(method, arg, extras);
    }

    @Override
    public final ParcelFileDescriptor openFile(Uri uri, String mode) throws FileNotFoundException {
        return doOpenFile(uri, mode);
    }

    @Override
    public final Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        return doQuery(uri, projection, selection, selectionArgs, sortOrder);
    }

    @Override
    public String getType(Uri uri) {
        return null;
    }

    /**
     * Writes change nothing: insert returns no uri.
     */
    @Override
    public Uri insert(Uri uri, ContentValues values) {
        return null;
    }

    /**
     * Delete and update report zero affected rows for any arguments.
     */
    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        return 0;
    }

    @Override
    public int update(Uri uri, ContentValues values, String selection, String[] selectionArgs) {
        return 0;
    }
}
