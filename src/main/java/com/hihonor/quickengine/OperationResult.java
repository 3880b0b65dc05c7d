package com.hihonor.quickengine;

/**
 * Outcome of a distribution provider operation: a result code (0 is success) and a message that
 * explains a failure.
 */
public final class OperationResult {
    public final int code;
    public final String message;

    public OperationResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return code == 0;
    }

    @Override
    public String toString() {
        return "OperationResult{code=" + code + ", message=" + message + "}";
    }
}
