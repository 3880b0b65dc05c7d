package com.hihonor.quickengine;

import java.io.File;
import java.io.FileFilter;

/**
 * Walks a file tree: every file is handed to the filter, and a folder's contents are walked in
 * turn through FileFilterDelegate.
 */
public final class FileTreeWalker {
    private FileTreeWalker() {
    }

    public static void visit(File file, FileFilter filter) {
        if (file.isDirectory()) {
            file.listFiles(new FileFilterDelegate(filter));
        }
        filter.accept(file);
    }
}
