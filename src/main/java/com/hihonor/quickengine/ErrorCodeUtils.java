package com.hihonor.quickengine;

/**
 * Error messages of the card cache, e.g. (1300, "network unavailable") gives
 * "code: 1300, message: network unavailable".
 */
public final class ErrorCodeUtils {
    private ErrorCodeUtils() {
    }

    public static String buildErrorMessage(int code, String message) {
        return "code: " + code + ", message: " + message;
    }
}
