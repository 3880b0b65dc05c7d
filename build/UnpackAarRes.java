import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.zip.*;

/**
 * Build step: unpacks the res/ folder of the named AARs in args[0] into args[1]/NAME/res, so that
 * aapt can compile them beside the app's own res (their R classes are generated with the app's).
 * args[2..] name the artifacts (file name less "-VERSION.aar"); of two versions the higher wins.
 * Debian's aapt is older than the AARs, so two spellings are turned into ones it reads:
 * the short form {@code <id name="x"/>} becomes {@code <item type="id" name="x"/>}, and
 * {@code android:lStar}, an attribute its API 29 framework-res.apk lacks, is left out of styleables.
 */
public class UnpackAarRes {
    public static void main(String[] args) throws IOException {
        Map<String, File> latest = new HashMap<>();
        File[] aars = new File(args[0]).listFiles((d, n) -> n.endsWith(".aar"));
        for (File aar : aars == null ? new File[0] : aars) {
            String n = aar.getName().replaceAll("\\.aar$", "");
            int dash = n.lastIndexOf('-');
            while (dash > 0 && !Character.isDigit(n.charAt(dash + 1))) dash = n.lastIndexOf('-', dash - 1);
            if (dash <= 0) continue;
            String artifact = n.substring(0, dash);
            File old = latest.get(artifact);
            if (old == null || compareVersions(version(aar), version(old)) > 0) latest.put(artifact, aar);
        }
        for (int i = 2; i < args.length; i++) {
            Path res = Paths.get(args[1], args[i], "res");
            deleteTree(res);
            Files.createDirectories(res);
            File aar = latest.get(args[i]);
            if (aar == null) {
                System.err.println("UnpackAarRes: no AAR for " + args[i] + " in " + args[0]);
                continue;
            }
            try (ZipFile zip = new ZipFile(aar)) {
                for (ZipEntry e : Collections.list(zip.entries())) {
                    String n = e.getName();
                    if (e.isDirectory() || !n.startsWith("res/")) continue;
                    Path p = res.resolve(n.substring(4));
                    Files.createDirectories(p.getParent());
                    byte[] data = zip.getInputStream(e).readAllBytes();
                    if (n.startsWith("res/values") && n.endsWith(".xml")) {
                        String s = new String(data, StandardCharsets.UTF_8)
                                .replaceAll("<id name=\"([^\"]+)\"\\s*/>", "<item type=\"id\" name=\"$1\"/>")
                                .replaceAll("\\s*<attr name=\"android:lStar\"\\s*/>", "");
                        data = s.getBytes(StandardCharsets.UTF_8);
                    }
                    Files.write(p, data);
                }
            }
        }
    }

    static String version(File aar) {
        String n = aar.getName().replaceAll("\\.aar$", "");
        int dash = n.lastIndexOf('-');
        while (dash > 0 && !Character.isDigit(n.charAt(dash + 1))) dash = n.lastIndexOf('-', dash - 1);
        return n.substring(dash + 1);
    }

    static int compareVersions(String a, String b) {
        String[] x = a.split("[.-]"), y = b.split("[.-]");
        for (int i = 0; i < Math.max(x.length, y.length); i++) {
            String p = i < x.length ? x[i] : "0", q = i < y.length ? y[i] : "0";
            int c = p.matches("\\d+") && q.matches("\\d+")
                    ? Long.compare(Long.parseLong(p), Long.parseLong(q)) : p.compareTo(q);
            if (c != 0) return c;
        }
        return 0;
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (var walk = Files.walk(p)) {
            for (Path q : (Iterable<Path>) walk.sorted(Comparator.reverseOrder())::iterator) Files.delete(q);
        }
    }
}
