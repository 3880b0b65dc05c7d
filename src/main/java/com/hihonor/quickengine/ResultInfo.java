package com.hihonor.quickengine;

/**
 * A result code and its content, sent back to a remote caller as JSON.
 */
public final class ResultInfo {
    public final int code;
    public final String content;

    public ResultInfo(int code, String content) {
        this.code = code;
        this.content = content;
    }
}
