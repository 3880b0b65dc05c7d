/*
 * Mutable holder for one request's settings, with every field public and unset until assigned.
 */
package com.hihonor.quickengine;

public final class RequestInfo2 {

    public String tag;

    public BaseProcessor signer;

    public ChainedHandler body;

    public String key;

    public String url;

    public HeaderSet header;

    public int type;

    public long timestamp;

    public int retryCount;
}
