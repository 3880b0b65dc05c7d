package com.hihonor.quickengine;

/**
 * One outcome handed to a result callback: a code, a message and the data that came with it.
 */
public final class CallbackResult {
    public final int code;
    public final String message;
    public final String data;

    public CallbackResult(int code, String message, String data) {
        this.code = code;
        this.message = message;
        this.data = data;
    }
}
