/*
 * An immutable log record copied from a builder, which captures the time, process id and thread id
 * when it is created. toString renders the record as one logcat-style line, with an optional stack
 * trace on the following line.
 */
package com.hihonor.quickengine;

import java.text.SimpleDateFormat;
import java.util.Locale;

public final class LogEntry {
    public final String className;
    /**
     * Each entry has its own formatter using the device's default locale, with millisecond
     * precision.
     */
    public final SimpleDateFormat dateFormat =
            new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
    public final int level;
    public final String message;
    public final long processId;
    public final String stackTrace;
    public final String tag;
    public final long threadId;
    public final long timestamp;

    public LogEntry(LogEntryBuilder logEntryBuilder) {
        this.timestamp = logEntryBuilder.timestamp;
        this.processId = logEntryBuilder.processId;
        this.threadId = logEntryBuilder.threadId;
        this.level = logEntryBuilder.level;
        this.tag = logEntryBuilder.tag;
        this.className = logEntryBuilder.className;
        this.message = logEntryBuilder.message;
        this.stackTrace = logEntryBuilder.stackTrace;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder();
        sb.append("[");
        // SimpleDateFormat accepts a Number as epoch milliseconds, so the long is boxed instead of
        // being wrapped in a Date.
        sb.append(this.dateFormat.format(Long.valueOf(this.timestamp)));
        sb.append(" ");
        int i = this.level;
        // Levels map to letters as 3 D, 4 I, 5 W, 6 E and 7 A, matching the android.util.Log
        // priorities. Anything else, including 2, prints V. For example, level 6 gives "E".
        sb.append(
                i != 3 ? i != 4 ? i != 5 ? i != 6 ? i != 7 ? 'V' : 'A' : 'E' : 'W' : 'I' : 'D');
        sb.append("/");
        sb.append(this.tag);
        sb.append(" ");
        sb.append(this.processId);
        sb.append(":");
        sb.append(this.threadId);
        sb.append(" ");
        sb.append(this.className);
        // The line position is always written as 0. With the builder's empty className, this reads
        // as a space followed by ":0] ".
        sb.append(":0] ");
        sb.append(this.message);
        // The builder sets stackTrace to "", so this branch still runs and such entries end with
        // two line breaks.
        if (this.stackTrace != null) {
            sb.append('\n');
            sb.append(this.stackTrace);
        }
        sb.append("\n");
        return sb.toString();
    }

    public static final class LogEntryBuilder {
        public final String className;
        public final long processId;
        public final String stackTrace;
        public final long threadId;
        public final String tag;
        /**
         * Left null unless a caller assigns it, in which case StringBuilder prints "null" in the
         * message slot.
         */
        public String message = null;
        public final int level;
        /**
         * The time is taken when the builder is created, not when the LogEntry is made from it.
         */
        public final long timestamp = System.currentTimeMillis();

        /**
         * The pid and tid are those of the thread that constructs the builder. className and
         * stackTrace are fixed to "".
         */
        public LogEntryBuilder(int level, String tag) {
            this.processId = android.os.Process.myPid();
            this.threadId = android.os.Process.myTid();
            this.level = level;
            this.tag = tag;
            this.className = "";
            this.stackTrace = "";
        }
    }
}
