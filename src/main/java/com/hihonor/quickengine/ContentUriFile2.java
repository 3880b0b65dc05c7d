/*
 * Wraps an Android content URI as a data source, reaching it through the content resolver of the
 * context held by Runtime.Holder.INSTANCE. Streams and descriptors are opened straight from the
 * URI, and getFile always returns null, so callers have to read through streams. getFileInfo first
 * asks UriPathResolver2 for a local path. If that path is a regular file, size and time come from
 * java.io.File; otherwise they come from a content resolver query.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.ParcelFileDescriptor;
import android.text.TextUtils;
import android.util.Pair;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

import org.brivirel.runtime.Runtime;

public final class ContentUriFile2 extends DataSource2 {
    /**
     * The resolved system Uri used for every resolver call; the string handed to the superclass is
     * stored separately and is not checked against it.
     */
    public final Uri uri;

    public ContentUriFile2(String uri, Uri systemUri) {
        super(uri);
        this.uri = systemUri;
    }

    @Override
    public final Uri getUri() {
        return uri;
    }

    @Override
    public final InputStream openInputStream3() throws IOException {
        return Runtime.Holder.INSTANCE.getContext().getContentResolver()
            .openInputStream(uri);
    }

    @Override
    public final ParcelFileDescriptor openFileDescriptor2() throws IOException {
        // Opened in "r" mode, so the descriptor is read-only.
        return Runtime.Holder.INSTANCE.getContext().getContentResolver()
            .openFileDescriptor(uri, "r");
    }

    @Override
    public final File getFile() {
        // A content URI has no direct File handle, so the result is always null.
        return null;
    }

    @Override
    public final FileInfo2 getFileInfo(boolean actionBar) {
        Context providerContext = Runtime.Holder.INSTANCE.getContext();
        Uri providerUri = uri;
        // May yield an empty string or a path that is not a regular file; both cases fall through
        // to the query below.
        String systemUri = UriPathResolver2.getFilePath(providerContext, providerUri);
        Pair fileInfo = null;
        // Without a readable local file, size and modification date come from the content resolver.
        if (TextUtils.isEmpty(systemUri) || !new File(systemUri).isFile()) {
            Cursor cursor = null;
            try {
                cursor = providerContext.getContentResolver().query(providerUri, new String[] {"_size", "date_modified"},
                        null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int sizeIndex = cursor.getColumnIndex("_size");
                    int dateModifiedIndex = cursor.getColumnIndex("date_modified");
                    // A column the provider lacks becomes -1, e.g. a provider that exposes only
                    // _size gives Pair(size, -1).
                    long size = sizeIndex == -1 ? -1 : cursor.getLong(sizeIndex);
                    long dateModified = dateModifiedIndex != -1 ? cursor.getLong(dateModifiedIndex) : -1;
                    fileInfo = new Pair(size, dateModified);
                }
            } catch (Exception e) {
                BitmapLog.error("FileHelper", "getFileInfoFromContentUri");
            } finally {
                // Runs on every path, including when the query returned a null cursor.
                CloseUtils.closeQuietly(cursor);
            }
        } else {
            File file = new File(systemUri);
            fileInfo = new Pair(file.length(), file.lastModified());
        }
        // Null when the query failed, returned no cursor, or had no first row.
        if (fileInfo != null) {
            return new FileInfo2(javaPath, ((Long) fileInfo.first),
                    ((Long) fileInfo.second), "file", null);
        } else {
            return null;
        }
    }
}
