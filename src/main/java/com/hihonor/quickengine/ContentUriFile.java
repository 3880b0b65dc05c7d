/*
 * Represents a resource reached through a content URI, which cannot be deleted and has no local
 * File. Streams and read-only descriptors are opened through the runtime context's content
 * resolver. File info first tries a path resolved from the URI, then falls back to querying the
 * provider for size and modification date.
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

public final class ContentUriFile extends NonDeletableResource {

    public final Uri uri;

    public ContentUriFile(String name, Uri uri) {
        super(name);
        this.uri = uri;
    }

    @Override
    public Uri getUri() {
        return uri;
    }

    @Override
    public InputStream openInputStream2() throws IOException {
        return org.brivirel.honorcard.runtime.Runtime.Holder.INSTANCE.getContext()
                .getContentResolver().openInputStream(uri);
    }

    @Override
    public ParcelFileDescriptor getParcelFileDescriptor() throws IOException {
        return org.brivirel.honorcard.runtime.Runtime.Holder.INSTANCE.getContext()
                .getContentResolver().openFileDescriptor(uri, "r");
    }

    @Override
    public File getFile() {
        // No File is exposed; reading goes through the stream and descriptor methods above.
        return null;
    }

    @Override
    public FileInfo getFileInfo(boolean withType) {
        Uri uri = this.uri;
        Context context = org.brivirel.honorcard.runtime.Runtime.Holder.INSTANCE.getContext();

        String path = UriPathResolver.getPath(context, uri);
        Pair<Long, Long> sizeAndDate = null;

        // The path counts only if it names an existing regular file; a missing path or a directory
        // falls through to the provider query.
        if (!TextUtils.isEmpty(path)) {
            File file = new File(path);
            if (file.isFile()) {
                sizeAndDate = new Pair<>(file.length(), file.lastModified());
            }
        }

        // No local file behind the URI: ask the content provider for size and modification date
        if (sizeAndDate == null) {
            String[] columns = {"_size", "date_modified"};
            Cursor cursor = null;
            try {
                cursor = context.getContentResolver().query(uri, columns, null, null, null);
                if (cursor != null && cursor.moveToFirst()) {
                    int sizeIndex = cursor.getColumnIndex("_size");
                    int dateIndex = cursor.getColumnIndex("date_modified");
                    // A missing column yields -1 instead of failing, e.g. a row holding only _size
                    // 2048 gives size 2048 and date -1.
                    long size = sizeIndex == -1 ? -1 : cursor.getLong(sizeIndex);
                    long date = dateIndex == -1 ? -1 : cursor.getLong(dateIndex);
                    sizeAndDate = new Pair<>(size, date);
                }

            } catch (Exception e) {
                Logger3.info("FileHelper", "getFileInfoFromContentUri");
                Logger3.debug("FileHelper", "getFileInfoFromContentUri");
            } finally {
                // Runs on every path, including a null cursor or an exception during the query.
                CertUtils.closeQuietly(cursor);
            }
        }

        // Returns null when neither the file nor the provider supplied data.
        return sizeAndDate == null ? null : new FileInfo(name, sizeAndDate.first, sizeAndDate.second, "file", null);
    }
}
