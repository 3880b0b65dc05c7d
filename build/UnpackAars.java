import java.io.*;
import java.nio.file.*;
import java.util.zip.*;

/** Build step: unpacks classes.jar and libs/*.jar of every AAR in args[0] into args[1]. */
public class UnpackAars {
    public static void main(String[] args) throws IOException {
        Path out = Paths.get(args[1]);
        File[] aars = new File(args[0]).listFiles((d, n) -> n.endsWith(".aar"));
        // A missing or unreadable input folder makes listFiles return null, and then nothing is
        // unpacked.
        if (aars == null) return;
        for (File aar : aars) {
            try (ZipFile zip = new ZipFile(aar)) {
                for (ZipEntry e : java.util.Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (n.equals("classes.jar") || (n.startsWith("libs/") && n.endsWith(".jar"))) {
                        unjar(new ZipInputStream(zip.getInputStream(e)), out);
                    }
                }
            }
        }
    }

    static void unjar(ZipInputStream in, Path out) throws IOException {
        for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
            if (e.isDirectory() || (e.getName().startsWith("META-INF/") && !e.getName().endsWith(".kotlin_module"))) continue;
            Path p = out.resolve(e.getName());
            // An existing file is never overwritten, so when two jars hold the same path, the copy
            // written first stays; that depends on the order listFiles returns.
            if (Files.exists(p)) continue;
            Files.createDirectories(p.getParent());
            Files.copy(in, p);
        }
    }
}
