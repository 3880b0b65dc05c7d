// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package qmini.sdk.core.base.utils.file;

import java.io.File;

public final class FileUtils {
    private FileUtils() {
    }

    /** Deletes a file or a tree; the root itself stays when keepRoot. */
    public static boolean deleteFile(String path, boolean keepRoot) {
        if (path == null) {
            return false;
        }
        return delete(new File(path), keepRoot);
    }

    private static boolean delete(File f, boolean keep) {
        boolean ok = true;
        File[] children = f.listFiles();
        if (children != null) {
            for (File child : children) {
                ok &= delete(child, false);
            }
        }
        if (!keep && f.exists()) {
            ok &= f.delete();
        }
        return ok;
    }
}
