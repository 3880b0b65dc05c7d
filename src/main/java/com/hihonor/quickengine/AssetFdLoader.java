/*
 * Plugs descriptor-based asset access into AssetLoader. openResource obtains an
 * AssetFileDescriptor through AssetManager.openFd, getResourceType reports that class, and
 * closeResource casts the object back and closes it.
 */
package com.hihonor.quickengine;

import android.content.res.AssetFileDescriptor;
import android.content.res.AssetManager;

import androidx.annotation.NonNull;

import java.io.IOException;

public final class AssetFdLoader extends AssetLoader {
    public AssetFdLoader(AssetManager manager, String path) {
        super(manager, path);
    }

    @Override
    @NonNull
    public final Class<AssetFileDescriptor> getResourceType() {
        return AssetFileDescriptor.class;
    }

    /**
     * The cast assumes the object came from openResource; any other type throws
     * ClassCastException.
     */
    @Override
    public final void closeResource(Object resource) throws IOException {
        ((AssetFileDescriptor)resource).close();
    }

    @Override
    public final Object openResource(AssetManager manager, String path) throws IOException {
        return manager.openFd(path);
    }
}
