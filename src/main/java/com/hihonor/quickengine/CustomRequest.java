/*
 * Describes one request through public fields that callers assign directly and that the
 * BaseRequest getter overrides return unchanged. The only logic is buildMultipartBody, which
 * stores a header from BaseRequest.buildHeader followed by the raw data as the multipart body, so
 * callers set fields or call it before the request is read.
 */
package com.hihonor.quickengine;

import android.content.Context;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

public final class CustomRequest extends BaseRequest {
    /**
     * These defaults are returned as they are, so headers, formParams, body, multipartBody and
     * contentType read as null and method and url as empty until assigned.
     */
    public HashMap headers = null;
    public String method = "";
    public String url = "";
    public byte[] body = null;
    public byte[] multipartBody = null;
    public boolean redirectEnabled = false;
    public String contentType = null;
    public HashMap formParams = null;
    public boolean followRedirects = false;

    public CustomRequest(Context context, CacheRecord cacheRecord) {
        super(context, cacheRecord);
    }

    @Override
    public final Map<String, String> getHeaders() {
        return this.headers;
    }

    @Override
    public final Map<String, String> getFormParams() {
        return this.formParams;
    }

    @Override
    public final String getUrl() {
        return this.url;
    }

    @Override
    public final String getMethod() {
        return this.method;
    }

    @Override
    public final byte[] getBody() {
        return this.body;
    }

    @Override
    public final byte[] getMultipartBody() {
        return this.multipartBody;
    }

    @Override
    public final boolean isRedirectEnabled() {
        return this.redirectEnabled;
    }

    @Override
    public final String getContentType() {
        return this.contentType;
    }

    @Override
    public final boolean isFollowRedirects() {
        return this.followRedirects;
    }

    /**
     * Writes the header and then the data into a fresh stream and keeps the resulting bytes. Null
     * data stores an empty array, not null. If anything throws before the bytes are stored, the
     * stack trace is printed, the stream is closed and multipartBody keeps its previous value.
     */
    public final void buildMultipartBody(byte[] data) {
        ByteArrayOutputStream byteArrayOutputStream = null;
        try {
            byteArrayOutputStream = new ByteArrayOutputStream();
            if (data != null) {
                byteArrayOutputStream.write(BaseRequest.buildHeader(data));
                byteArrayOutputStream.write(data);
            }
            this.multipartBody = byteArrayOutputStream.toByteArray();
        } catch (Throwable th) {
            try {
                th.printStackTrace();
            } finally {
                if (byteArrayOutputStream != null) {
                    try {
                        byteArrayOutputStream.close();
                    } catch (IOException e2) {
                        e2.printStackTrace();
                    }
                }
            }
            return;
        }
        // Closing a ByteArrayOutputStream does not affect bytes already copied out; the catch
        // exists only because close declares IOException.
        try {
            byteArrayOutputStream.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
