package com.hihonor.quickengine;

import android.content.Context;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

/**
 * Makes the OkHttp client builders of the engine, with the engine's connect, read and write
 * timeouts. Callers add their own interceptors.
 */
public final class HttpClientFactory {
    private static final long CONNECT_TIMEOUT_SECONDS = 10L;
    private static final long READ_TIMEOUT_SECONDS = 30L;
    private static final long WRITE_TIMEOUT_SECONDS = 30L;

    private HttpClientFactory() {
    }

    /** A new builder; config (a context or settings object) adds nothing beyond the timeouts. */
    public static OkHttpClient.Builder create(Object config) {
        return new OkHttpClient.Builder()
                .connectTimeout(CONNECT_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .readTimeout(READ_TIMEOUT_SECONDS, TimeUnit.SECONDS)
                .writeTimeout(WRITE_TIMEOUT_SECONDS, TimeUnit.SECONDS);
    }

    public static OkHttpClient.Builder newHttpClientBuilder(Context context) {
        return create(context);
    }
}
