package com.hihonor.quickengine;

import android.app.Activity;
import android.content.Intent;

import com.hihonor.quickengine.dispatcher.interceptor.ShowWindowInterceptorImpl;

import java.util.ArrayList;
import java.util.List;

/**
 * Starts a quick app from a launch intent (a hap://app/... deep link or a URL jump): the intent is
 * wrapped in a CallRequest and run through the launch interceptors, the last of which starts the
 * app. The calling activity is only a trampoline and is finished once the chain answers.
 */
public final class QuickAppLauncher {
    private static final String TAG = "QuickAppLauncher";

    /** The last launch that LaunchInterceptorImpl started. */
    public static volatile LaunchRecord lastLaunch;

    private QuickAppLauncher() {
    }

    public static void startQuickApp(Activity activity, Intent intent) {
        CallRequest.Builder builder = new CallRequest.Builder();
        builder.context = activity;
        builder.intent = intent;
        // Parsing comes first, then the checks that may stop the launch, then the launch itself.
        List<LaunchChainInterceptor> interceptors = new ArrayList<>();
        interceptors.add(new DeeplinkInterceptor());
        interceptors.add(new URLJumpInterceptor());
        interceptors.add(new AppUpgradeInterceptor());
        interceptors.add(new ShowWindowInterceptorImpl());
        interceptors.add(new LaunchInterceptorImpl());
        CallRequest request = new CallRequest(builder);
        new ChainImpl(interceptors, 0, request, new FinishCallback(activity)).proceed(request, false);
    }

    /** Finishes the trampoline activity when the chain ends, whatever its answer. */
    static final class FinishCallback implements ChainImpl.Callback {
        private final Activity activity;

        FinishCallback(Activity activity) {
            this.activity = activity;
        }

        @Override
        public void onProceed(CallRequest request, boolean changed) {
            Logger3.error(TAG, "no interceptor launched " + (request == null ? null : request.appId));
            finish();
        }

        @Override
        public void onResponse(ErrorResponse response) {
            if (response != null && response.code != ErrorResponse.OK.code) {
                Logger3.error(TAG, "launch answered " + response);
            }
            finish();
        }

        private void finish() {
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (!activity.isFinishing()) {
                        activity.finish();
                    }
                }
            });
        }
    }

    /**
     * Session key, app id, source type ("deeplink", "iframe", ...) and time of a launch;
     * URLJumpInterceptor checks it to block repeated launches of the same app.
     */
    public static final class LaunchRecord {
        public final String sessionKey;
        public final String appId;
        public final String type;
        public final long time;

        public LaunchRecord(String sessionKey, String appId, String type) {
            this.sessionKey = sessionKey;
            this.appId = appId;
            this.type = type;
            this.time = System.currentTimeMillis();
        }
    }
}
