/*
 * reportAnr loads CacheRecords and reads at most the last 1024000 bytes of the trace file. After
 * each "pid" line it skips to the line starting with "main" in quotes, then keeps main-thread
 * lines in a ten-slot ring buffer until a line matches a record's patterns and a few more lines
 * follow. The buffered lines, oldest first, go to sendReport as event type 2. sendReport adds
 * device and network fields, an MD5 of the detail and a log tag, then hands the payload to the
 * upload call. uploadHKeyLog and uploadGKeyLog each reuse a weakly cached handler and submit an
 * upload task.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.os.Build;

import java.io.EOFException;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.lang.ref.WeakReference;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * Scans the ANR trace file for the main thread's stack and reports it when a line matches a loaded
 * CacheRecord. Its scan state is static and is reset at the start of each call.
 */
public final class AnrTraceReporter {
    public static boolean enabled = true;
    /**
     * Weakly held handlers for the two upload methods; once one is collected, the next call builds
     * a new one.
     */
    public static WeakReference<ChainedHandler> cacheForGKey;
    public static WeakReference<ChainedHandler> cacheForHKey;
    /**
     * Next ring-buffer slot to write; it can reach 10 after a write and is wrapped back to 0 only
     * on the following write.
     */
    public static int lineIndex;
    /**
     * Set true only when a main-thread line matches some record's patterns; it gates building the
     * report.
     */
    public static boolean mainThreadFound;
    /**
     * The record whose patterns matched, later passed to sendReport.
     */
    public static CacheRecord matchedConfig;
    /**
     * Ring buffer of the last ten main-thread lines, cleared at the start of every call.
     */
    public static final String[] recentAnrLines = new String[10];
    /**
     * Lines read after the matching line; scanning stops once it reaches 5.
     */
    public static int stackCount;

    /**
     * Works entirely through the static fields, which it resets first so a previous scan leaves
     * nothing behind. Returns without reporting when there are no records, no trace file, no match
     * or an empty report.
     */
    public static void reportAnr(Context context) {
        lineIndex = 0;
        mainThreadFound = false;
        matchedConfig = null;
        stackCount = 0;
        Arrays.fill(recentAnrLines, null);
        List<CacheRecord> records = RecordStore.load(context);
        if (records != null && records.size() != 0) {
            String[] lines = recentAnrLines;
            LineReader reader = null;
            FileInputStream stream = null;
            try {
                File file = new File("/data/anr/traces.txt");
                if (!file.exists()) {
                    // Without a trace file nothing is reported
                    return;
                }
                stream = new FileInputStream(file);
                // available() is the byte count left in the file; for a 1500000-byte file it skips
                // 476000 bytes so only the last 1024000 are read. The skip can land mid-line, so
                // the first line read may be partial.
                int available = stream.available();
                if (available > 1024000) {
                    stream.skip(available - 1024000);
                }
                reader = new LineReader(stream, CharsetConstants.DEFAULT);
                try {
                    boolean inMainThread = false;
                    // The loop ends only by a break or an exception; an EOFException from the
                    // reader is caught below and simply ends the scan.
                    while (true) {
                        String line = reader.readLine().trim();
                        // A line containing pid starts a process block; lines are then skipped
                        // until one starting with "main" in quotes, that thread's header. Lines
                        // read in this inner loop are not trimmed.
                        if (line.contains("pid")) {
                            while (!line.startsWith("\"main\"")) {
                                line = reader.readLine();
                            }
                            inMainThread = true;
                        }
                        // Once inside the main thread, a blank line marks the end of its stack and
                        // stops the scan.
                        if (line.equals("") && inMainThread) {
                            break;
                        }
                        if (inMainThread) {
                            // Ring buffer of the last ten lines of the main thread stack
                            try {
                                if (lineIndex > 9) {
                                    lineIndex = 0;
                                }
                                lines[lineIndex] = line;
                                lineIndex++;
                            } catch (Throwable th) {
                                com.loc.b.g("alg", "aDa", th);
                            }
                            // Checked after storing, so the line read when the count is already 5
                            // is stored too. The buffer ends with the matching line plus six more,
                            // leaving up to three earlier lines before it.
                            if (stackCount == 5) {
                                break;
                            }
                            // Until a match, each record's patterns are tried in order.
                            // mainThreadFound takes each result, so it ends true only if some
                            // record matched, and the first match wins. The continue keeps
                            // stackCount at 0 until then.
                            if (!mainThreadFound) {
                                for (CacheRecord record : records) {
                                    boolean matched = RecordStore.matches(line, record.getMatchPatterns());
                                    mainThreadFound = matched;
                                    if (matched) {
                                        matchedConfig = record;
                                        break;
                                    }
                                }
                                continue;
                            }
                            // Counts only lines after the matching one.
                            stackCount++;
                        }
                    }
                } catch (EOFException e) {
                }
            } catch (FileNotFoundException e) {
            } catch (Throwable th) {
                com.loc.b.g("alg", "getA", th);
            } finally {
                if (reader != null) {
                    try {
                        reader.close();
                    } catch (Throwable th) {
                        com.loc.b.g("alg", "getA", th);
                    }
                }
                if (stream != null) {
                    try {
                        stream.close();
                    } catch (Throwable th) {
                        com.loc.b.g("alg", "getA", th);
                    }
                }
            }
            String report = null;
            if (mainThreadFound) {
                StringBuilder sb = new StringBuilder();
                try {
                    // Rebuilds oldest-first order: slots lineIndex to 9, then 0 to lineIndex-1.
                    // With lineIndex 3 that is slots 3 to 9, then 0 to 2; with lineIndex 10 the
                    // first loop adds nothing. Lines are joined with no separator.
                    int index = lineIndex;
                    while (index < 10 && index <= 9) {
                        sb.append(lines[index]);
                        index++;
                    }
                    for (int i = 0; i < lineIndex; i++) {
                        sb.append(lines[i]);
                    }
                } catch (Throwable th) {
                    com.loc.b.g("alg", "gLI", th);
                }
                report = sb.toString();
            }
            if (report == null || "".equals(report)) {
                return;
            }
            CacheRecord matched = matchedConfig;
            // Sent as event type 2 with class name ANR, which sendReport maps to log tag d.
            if (matched != null) {
                sendReport(context, matched, 2, "ANR", report);
            }
        }
    }

    /**
     * Builds a comma-separated list of quoted key-value pairs without enclosing braces, inserting
     * values as they are. A device field that fails to read falls back to an empty string or -1
     * rather than dropping the report. Types 0, 1 and 2 map to log tags c, b and d; any other type
     * returns before uploading.
     */
    public static void sendReport(Context context, CacheRecord record, int type, String className, String detail) {
        long currentTimeMillis = System.currentTimeMillis();
        String[] table = EncodingUtils.TABLE;
        String digestHex = null;
        String timestamp;
        try {
            // Local time down to milliseconds; stays null when formatting fails.
            timestamp = new SimpleDateFormat("yyyyMMdd HH:mm:ss:SSS", Locale.CHINA).format(new Date(currentTimeMillis));
        } catch (Throwable e) {
            e.printStackTrace();
            timestamp = null;
        }
        StringBuilder builder = new StringBuilder();
        try {
            String sim;
            try {
                sim = com.loc.f0.b(context);
            } catch (Throwable e) {
                e.printStackTrace();
                sim = "";
            }
            builder.append("\"sim\":\"");
            builder.append(sim);
            builder.append("\",\"sdkversion\":\"");
            builder.append(record.getSdkVersion());
            builder.append("\",\"product\":\"");
            builder.append(record.getProduct());
            builder.append("\",\"ed\":\"");
            builder.append(record.getExtraData());
            builder.append("\",\"nt\":\"");
            int activeNetworkType = -1;
            int networkType;
            try {
                networkType = com.loc.f0.e(context);
            } catch (Throwable e) {
                e.printStackTrace();
                networkType = -1;
            }
            builder.append(networkType);
            builder.append("\",\"np\":\"");
            String networkProvider;
            try {
                networkProvider = com.loc.f0.c(context);
            } catch (Throwable e) {
                e.printStackTrace();
                networkProvider = "";
            }
            builder.append(networkProvider);
            builder.append("\",\"mnc\":\"");
            String mnc;
            // Read only below Android 10 (API 29); from 10 on mnc is always empty. Characters 3
            // and 4 of the returned string are taken, so "12345" gives "45"; null or shorter
            // strings give an empty value.
            if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
                try {
                    String operator = com.loc.f0.v(context);
                    if (operator != null && operator.length() >= 5) {
                        mnc = operator.substring(3, 5);
                    } else {
                        mnc = "";
                    }
                } catch (Throwable e) {
                    e.printStackTrace();
                    mnc = "";
                }
            } else {
                mnc = "";
            }
            builder.append(mnc);
            builder.append("\",\"ant\":\"");
            // If this call throws, activeNetworkType keeps its initial -1.
            try {
                activeNetworkType = com.loc.f0.d(context);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            builder.append(activeNetworkType);
            builder.append("\"");
        } catch (Throwable e) {
            e.printStackTrace();
        }
        String header = builder.toString();
        try {
            // Called only for its effect; errors are printed and ignored.
            com.loc.d0.h(context);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        String payload = new StringBuffer().append(header).append(",\"timestamp\":\"").append(timestamp).append("\",\"et\":\"")
                .append(type).append("\",\"classname\":\"").append(className).append("\",\"detail\":\"").append(detail).append("\"")
                .toString();
        if (payload != null && !"".equals(payload)) {
            byte[] digest;
            // The digest covers only detail, not the whole payload. A null detail gives a null
            // digest and a digest failure gives an empty array, and both are still passed to
            // toHex. digestHex stays null if toHex throws.
            if (detail == null) {
                digest = null;
            } else {
                try {
                    MessageDigest md5 = MessageDigest.getInstance("MD5");
                    md5.update(EncodingUtils.toBytes(detail));
                    digest = md5.digest();
                } catch (Throwable e) {
                    e.printStackTrace();
                    digest = new byte[0];
                }
            }
            try {
                digestHex = EncodingUtils.toHex(digest);
            } catch (Throwable e) {
                e.printStackTrace();
            }
            String logType;
            if (type == 1) {
                logType = "b";
            } else if (type == 2) {
                logType = "d";
            } else {
                if (type != 0) {
                    return;
                }
                logType = "c";
            }
            // The config comes from com.loc.x.a() and is set up with the chosen tag. The strategy
            // chain is attached only when the config has none, so an existing strategy is kept.
            LogConfig config = com.loc.x.a();
            com.loc.x.b(context, config, logType, 1000, 40960, "1");
            if (config.strategy == null) {
                config.strategy = new OuterUploadStrategy(new MiddleUploadStrategy(new InnerUploadStrategy(new RootUploadStrategy())));
            }
            try {
                // Newlines in the payload become <br/> before encoding, the hex digest is passed
                // alongside, and upload errors are dropped.
                com.loc.q_2.b(digestHex, EncodingUtils.toBytes(payload.replaceAll("\n", "<br/>")), config);
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Reuses the cached handler while it is still reachable. Otherwise it builds an
     * IntervalChainedHandler over a ContextChainedHandler with 3600000 and key name hKey and
     * caches it weakly. It then submits a com.loc.c task with tag d.
     */
    public static void uploadHKeyLog(Context context) {
        WeakReference<ChainedHandler> weakReference = cacheForHKey;
        ChainedHandler chainedHandler = weakReference == null ? null : weakReference.get();
        if (chainedHandler == null) {
            chainedHandler = new IntervalChainedHandler(context, 3600000, "hKey", new ContextChainedHandler(context));
            cacheForHKey = new WeakReference<>(chainedHandler);
        }
        com.loc.b.h().submit(new com.loc.c(context, "d", chainedHandler));
    }

    /**
     * Same steps as uploadHKeyLog, but with its own cache, key name gKey and tag b, the tag
     * sendReport uses for type 1.
     */
    public static void uploadGKeyLog(Context context) {
        WeakReference<ChainedHandler> weakReference = cacheForGKey;
        ChainedHandler chainedHandler = weakReference == null ? null : weakReference.get();
        if (chainedHandler == null) {
            chainedHandler = new IntervalChainedHandler(context, 3600000, "gKey", new ContextChainedHandler(context));
            cacheForGKey = new WeakReference<>(chainedHandler);
        }
        com.loc.b.h().submit(new com.loc.c(context, "b", chainedHandler));
    }
}
