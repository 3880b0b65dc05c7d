// Stand-in for the QQ mini-game SDK (not served): only what the app calls; it answers as an SDK with no QQ service behind it.
package qm_m.qm_a.qm_b.qm_b.qm_k.qm_f;

import java.io.File;
import java.io.IOException;
import java.nio.file.FileVisitResult;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.SimpleFileVisitor;
import java.nio.file.attribute.BasicFileAttributes;

/** File helpers of the SDK. */
public final class qm_g {
    private qm_g() {
    }

    /** Whether a file is at the path. */
    public static boolean q(String path) {
        return path != null && new File(path).exists();
    }

    /** Makes the directory and its parents. */
    public static boolean e(String dir) {
        File f = new File(dir);
        return f.isDirectory() || f.mkdirs();
    }

    /** Deletes a tree and counts the files it deleted. */
    public static class a extends SimpleFileVisitor<Path> {
        public long a;

        @Override
        public FileVisitResult visitFile(Path file, BasicFileAttributes attrs) throws IOException {
            Files.delete(file);
            a++;
            return FileVisitResult.CONTINUE;
        }

        @Override
        public FileVisitResult postVisitDirectory(Path dir, IOException exc) throws IOException {
            if (exc != null) {
                throw exc;
            }
            Files.delete(dir);
            return FileVisitResult.CONTINUE;
        }
    }
}
