// Stand-in for the Triton mini-game engine of the QQ mini-game SDK (not served): a whole engine is not rebuilt; it reports that it cannot start.
package com.tencent.mobileqq.triton.exception;

public class TritonException extends Exception {
    /** What failed and how badly. */
    public static final class Error {
        public final int code;
        public final ErrorSeverity severity;

        public Error(int code, ErrorSeverity severity) {
            this.code = code;
            this.severity = severity;
        }

        public ErrorSeverity getSeverity() {
            return severity;
        }
    }

    private final Error error;

    public TritonException(String message, Error error) {
        super(message);
        this.error = error;
    }

    public Error getError() {
        return error;
    }
}
