/*
 * A base log writer that hands a message to the subclass's write only when the writer is enabled
 * and every bit of the message level is set in the mask.
 */
package com.hihonor.quickengine;

public abstract class LevelFilteredLogWriter {
    /**
     * Bit mask of accepted levels. It is volatile, so changes made on other threads are seen by
     * log.
     */
    public volatile int mLevel = 60;

    public volatile boolean mEnabled = true;

    public LogConfig mConfig = LogConfig.DEFAULT;

    public final void log(int level, Thread thread, long time, String tag, String msg, Throwable throwable) {
        // A level passes when all of its bits are in the mask. With mask 60 (binary 111100), level
        // 4 or 12 passes but 2 does not, and level 0 always passes.
        if (this.mEnabled && (this.mLevel & level) == level) {
            write(level, thread, time, tag, msg, throwable);
        }
    }

    public abstract void write(int level, Thread thread, long time, String tag, String msg, Throwable throwable);

    public LevelFilteredLogWriter() {
        this(LogConfig.DEFAULT);
        String tag = LogTags.DEFAULT;
    }

    public LevelFilteredLogWriter(LogConfig config) {
        String tag = LogTags.DEFAULT;
        this.mConfig = config;
    }
}
