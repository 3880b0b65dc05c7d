package com.hihonor.quickengine;

/**
 * A developer's log sink that receives every line the engine logs as well.
 */
public interface DevLogger {
    void log(int priority, String tag, String msg, Throwable tr);
}
