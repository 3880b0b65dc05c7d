package com.hihonor.quickengine;

/**
 * Outcome of loading a page's share info over HTTP: code 0 with the body text when it was read,
 * the HTTP status when it was not 200, or a negative code (with the exception, when there was one)
 * when the request or the read failed.
 */
public final class LoadResult {
    public int code;
    public String content;
    public Exception exception;
}
