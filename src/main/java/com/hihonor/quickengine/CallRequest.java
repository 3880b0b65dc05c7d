/*
 * An immutable snapshot of one launch request, built through Builder, whose public fields are
 * copied across. Only appStatus can change afterwards. Builder(CallRequest) lets an interceptor
 * start from a request, change some fields and build a new one.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * A request to open an app or card, as it passes the launch interceptors.
 */
public class CallRequest {
    public final Context context;
    public final Intent intent;
    public final String appId;
    public final String path;
    public final String launchPath;
    public final SourceInfo source;
    /**
     * Several fields are named differently from the Builder fields they come from: source comes
     * from sourceInfo, sourceJson from source, bundle from extras, hispStatus from
     * hispServiceStatus, and instanceId from taskId.
     */
    public final String sourceJson;
    public final String sourceType;
    public final String trigger;
    public final String marketPackage;
    public final Bundle bundle;
    public final String hispStatus;
    public final String instanceId;
    public final String cardPkg;
    /**
     * This is the one mutable field. The Builder does not set it, so each new request starts with
     * 0.
     */
    public int appStatus;

    public CallRequest(Builder builder) {
        // Fields are copied by reference, so the Intent, Bundle and Context are shared with the
        // builder and with any request built from it.
        this.context = builder.context;
        this.intent = builder.intent;
        this.appId = builder.appId;
        this.path = builder.path;
        this.launchPath = builder.launchPath;
        this.source = builder.sourceInfo;
        this.sourceJson = builder.source;
        this.sourceType = builder.sourceType;
        this.trigger = builder.trigger;
        this.marketPackage = builder.marketPackage;
        this.bundle = builder.extras;
        this.hispStatus = builder.hispServiceStatus;
        this.instanceId = builder.taskId;
        this.cardPkg = builder.cardPkg;
    }

    /**
     * Fields left unset stay null. build does no checks, so a request may lack its context or
     * intent.
     */
    public static class Builder {
        public Context context;
        public Intent intent;
        public String appId;
        public String path;
        public String launchPath;
        public SourceInfo sourceInfo;
        public String source;
        public String sourceType;
        public String trigger;
        public String marketPackage;
        public Bundle extras;
        public String hispServiceStatus;
        public String taskId;
        public String cardPkg;

        public Builder() {
        }

        /** Starts from the values of an earlier request. */
        public Builder(CallRequest request) {
            // appStatus is not carried over, so rebuilding a request with a status of, say, 2
            // gives one with 0.
            this.context = request.context;
            this.intent = request.intent;
            this.appId = request.appId;
            this.path = request.path;
            this.launchPath = request.launchPath;
            this.sourceInfo = request.source;
            this.source = request.sourceJson;
            this.sourceType = request.sourceType;
            this.trigger = request.trigger;
            this.marketPackage = request.marketPackage;
            this.extras = request.bundle;
            this.hispServiceStatus = request.hispStatus;
            this.taskId = request.instanceId;
            this.cardPkg = request.cardPkg;
        }

        public CallRequest build() {
            // Each call gives a new request, so one builder can produce several requests that
            // share the same mutable Intent and Bundle objects.
            return new CallRequest(this);
        }
    }
}
