// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package minisdk.core.engine.loader.zip.guard;

import java.io.IOException;
import java.util.zip.ZipEntry;

/** A zip entry whose name would leave the target folder. */
public class UnsafeZipEntryException extends IOException {
    public UnsafeZipEntryException() {
        super("unsafe zip entry");
    }

    public static boolean isUnsafe(ZipEntry entry) {
        String name = entry.getName();
        return name.contains("../") || name.contains("..\\") || name.startsWith("/");
    }
}
