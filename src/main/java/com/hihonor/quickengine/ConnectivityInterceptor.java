package com.hihonor.quickengine;

import android.content.Context;
import android.os.SystemClock;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Response;

/**
 * Lets a request through only while the device has a working network. Without one it waits up to
 * timeoutMillis for a connection, checking every 500 ms, and then fails the call.
 */
public final class ConnectivityInterceptor implements Interceptor {
    private static final long CHECK_INTERVAL_MILLIS = 500L;

    public final Context context;
    public final long timeoutMillis;

    public ConnectivityInterceptor(Context context, long timeoutMillis) {
        this.context = context;
        this.timeoutMillis = timeoutMillis;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        long deadline = SystemClock.elapsedRealtime() + timeoutMillis;
        while (!NetworkUtil.isNetworkAvailable(context)) {
            if (SystemClock.elapsedRealtime() >= deadline) {
                throw new IOException("No network connection within " + timeoutMillis + " ms");
            }
            try {
                Thread.sleep(CHECK_INTERVAL_MILLIS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
                throw new IOException("Interrupted while waiting for a network connection", e);
            }
        }
        return chain.proceed(chain.request());
    }
}
