// Stand-in for the Triton mini-game engine of the QQ mini-game SDK (not served): a whole engine is not rebuilt; it reports that it cannot start.
package com.tencent.mobileqq.triton.utils;

public interface LogDelegate {
    enum Level {
        VERBOSE, DEBUG, INFO, WARN, ERROR
    }

    void printLog(Level level, String tag, String msg, Throwable t);
}
