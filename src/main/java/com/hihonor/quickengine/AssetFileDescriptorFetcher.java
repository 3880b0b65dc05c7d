/*
 * Supplies an AssetFileDescriptor for a content URI to its UriDataFetcher superclass. openData
 * opens the URI read-only through the ContentResolver, getDataClass reports the type produced, and
 * closeData releases the descriptor that openData returned.
 */
package com.hihonor.quickengine;

import android.content.ContentResolver;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.FileNotFoundException;
import java.io.IOException;

public final class AssetFileDescriptorFetcher extends UriDataFetcher{
    public AssetFileDescriptorFetcher(ContentResolver context, Uri uri) {
        super(context, uri);
    }

    @Override
    @NonNull
    public final Class<AssetFileDescriptor> getDataClass() {
        return AssetFileDescriptor.class;
    }

    /**
     * The data passed in must be the AssetFileDescriptor from openData; any other type fails the
     * cast.
     */
    @Override
    public final void closeData(Object data) throws IOException {
        ((AssetFileDescriptor) data).close();
    }

    @Override
    public final Object openData(ContentResolver contentResolver, Uri uri) throws FileNotFoundException {
        AssetFileDescriptor descriptor = contentResolver.openAssetFileDescriptor(uri, "r");
        if (descriptor != null) {
            return descriptor;
        }
        // A null from the resolver becomes a FileNotFoundException, so callers never receive null.
        throw new FileNotFoundException(StringHelper.concat("FileDescriptor is null for: ", uri));
    }
}
