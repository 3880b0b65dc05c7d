// Stand-in for the Triton mini-game engine of the QQ mini-game SDK (not served): a whole engine is not rebuilt; it reports that it cannot start.
package com.tencent.mobileqq.triton.exception;

public enum ErrorSeverity {
    NORMAL, WARN, SEVER, FATAL
}
