package com.hihonor.quickengine;

import android.os.Bundle;
import android.util.Log;

import com.hihonor.quickengine.engine.statistics.HaReporter;

import java.util.Map;

import org.brivirel.bridge.Response;

/**
 * Helpers that log a throwable after a message start, answer a call with an error, build small
 * bundles and messages, and send a statistics event with extra params.
 */
public final class ExceptionLogger {
    private ExceptionLogger() {
    }

    /** Writes builder followed by the throwable's message as an ERROR line under tag. */
    public static void logError(Throwable e, StringBuilder builder, String tag) {
        Log.e(String.valueOf(tag), builder.append(e == null ? null : e.getMessage()).toString());
    }

    public static void logException(Throwable e, StringBuilder builder, String tag) {
        logError(e, builder, tag);
    }

    public static void logThrowable(Throwable e, StringBuilder builder, String tag) {
        logError(e, builder, tag);
    }

    public static void logWithThrowable(Throwable e, StringBuilder builder, String tag) {
        logError(e, builder, tag);
    }

    public static void report(Throwable e, StringBuilder builder, String tag) {
        logError(e, builder, tag);
    }

    public static void log(String tag, String msg) {
        Log.e(String.valueOf(tag), String.valueOf(msg));
    }

    /** Answers the call through callback with code and msg. */
    public static void callbackError(int code, String msg, JsResponseCallback callback) {
        callback.callback(new Response(code, msg));
    }

    public static void reportError(int code, String msg, JsResponseCallback callback) {
        callbackError(code, msg, callback);
    }

    public static void report(int code, String msg, JsResponseCallback callback) {
        callbackError(code, msg, callback);
    }

    /** A builder holding the five parts in order. */
    public static StringBuilder buildMessage(String first, Object second, String third, Object fourth, String fifth) {
        return new StringBuilder(first).append(second).append(third).append(fourth).append(fifth);
    }

    /** A bundle with the two string pairs. */
    public static Bundle bundleOf(String key1, String value1, String key2, String value2) {
        Bundle bundle = new Bundle();
        bundle.putString(key1, value1);
        bundle.putString(key2, value2);
        return bundle;
    }

    public static Bundle createBundle(String key1, String value1, String key2, String value2) {
        return bundleOf(key1, value1, key2, value2);
    }

    /** Adds extra to the builder's params (the same map as params) and sends the event. */
    public static void report(Map params, Map extra, HaReporter.Builder builder) {
        params.putAll(extra);
        builder.build().reportAsync();
    }

    public static void putAllAndReport(Map params, Map extra, HaReporter.Builder builder) {
        report(params, extra, builder);
    }

    public static void reportWithParams(Map params, Map extra, HaReporter.Builder builder) {
        report(params, extra, builder);
    }
}
