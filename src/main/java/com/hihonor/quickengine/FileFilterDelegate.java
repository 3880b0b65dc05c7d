/*
 * FileFilter that hands each file, with the wrapped filter, to FileTreeWalker.visit and then
 * rejects it, so listFiles with this filter returns an empty array.
 */
package com.hihonor.quickengine;

import java.io.File;
import java.io.FileFilter;

public final class FileFilterDelegate implements FileFilter {
    public final FileFilter filter;

    public FileFilterDelegate(FileFilter fileFilter) {
        this.filter = fileFilter;
    }

    @Override
    public final boolean accept(File file) {
        FileTreeWalker.visit(file, filter);
        return false;
    }
}
