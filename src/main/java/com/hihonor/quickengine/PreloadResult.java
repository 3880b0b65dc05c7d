package com.hihonor.quickengine;

/**
 * Outcome of preloading or downloading a package: code 0 and an empty or success message on
 * success, otherwise the error code and what went wrong.
 */
public final class PreloadResult {
    public int code;
    public String message;

    public PreloadResult() {
    }

    public PreloadResult(int code, String message) {
        this.code = code;
        this.message = message;
    }

    @Override
    public String toString() {
        return "PreloadResult{code=" + code + ", message=" + message + "}";
    }
}
