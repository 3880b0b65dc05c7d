/*
 * Wraps a File, checked by Preconditions2.checkNotNull, as a Resource. get returns the File,
 * getResourceClass reports its runtime class, getSize always reports 1, and recycle does nothing.
 */
package com.hihonor.quickengine;

import java.io.File;

public final class FileResource implements Resource {
    public final Object file;

    @Override
    public final void recycle() {
    }

    @Override
    public final int getSize() {
        return 1;
    }

    public FileResource(File file) {
        Preconditions2.checkNotNull(file);
        this.file = file;
    }

    @Override
    public final Class<File> getResourceClass() {
        return (Class<File>) this.file.getClass();
    }

    @Override
    public final Object get() {
        return this.file;
    }
}
