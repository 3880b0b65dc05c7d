package org.brivirel.honorcard.cache;

import java.io.File;

/**
 * Removes files and folders of the card cache.
 */
public final class DirectoryUtil {
    private DirectoryUtil() {
    }

    /**
     * Deletes a file, or a folder with everything below it. Returns whether it is gone.
     */
    public static boolean deleteFile(File file) {
        if (file == null || !file.exists()) {
            return true;
        }
        if (file.isDirectory()) {
            File[] children = file.listFiles();
            if (children != null) {
                for (File child : children) {
                    deleteFile(child);
                }
            }
        }
        return file.delete();
    }
}
