/*
 * Serves data from an already-open ParcelFileDescriptor rather than from a path or Uri, so getFile
 * and getUri return null and callers must use the descriptor or a stream.
 */
package com.hihonor.quickengine;

import android.net.Uri;
import android.os.ParcelFileDescriptor;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public final class FileDescriptorDataSource extends DataSource2 {
    public final ParcelFileDescriptor parcelFd;


    public FileDescriptorDataSource(String str, ParcelFileDescriptor parcelFileDescriptor) {
        super(str);
        this.parcelFd = parcelFileDescriptor;
    }

    @Override
    public final ParcelFileDescriptor openFileDescriptor() throws IOException {
        // Hands back the stored descriptor itself on every call.
        return this.parcelFd;
    }

    @Override
    public final File getFile() {
        return null;
    }

    @Override
    public final Uri getUri() {
        return null;
    }

    @Override
    public final InputStream openInputStream() throws IOException
    {
        // Every stream wraps the same underlying descriptor, so all of them share one file
        // position.
        return new FileInputStream(this.parcelFd.getFileDescriptor());
    }
}
