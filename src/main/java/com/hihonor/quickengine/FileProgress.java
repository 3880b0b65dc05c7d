/*
 * Holds a file with its loaded and total sizes, and toString prints them as "[path : loaded /
 * total]".
 */
package com.hihonor.quickengine;

import java.io.File;

/**
 * The type File progress.
 */
public final class FileProgress {
    public File file;
    public long totalSize;
    public long loadedSize;

    @Override
    public String toString() {
        return String.format("[%s : %d / %d]",
                file.getAbsolutePath(),
                loadedSize,
                totalSize);
    }
}
