/*
 * Client for a remote service in the platform package that fetches a package token. It also has a
 * handler that turns the service's reply message into a Response for the pending request. A reply
 * with what 11 and a non-empty "data" string yields code 0 with that data. An empty or missing
 * string yields code 200 with a failure text naming the request package. Holder exposes one shared
 * instance.
 */
package com.hihonor.quickengine;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.text.TextUtils;

import com.networkbench.agent.impl.instrumentation.NBSInstrumented;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInspect;
import com.networkbench.agent.impl.instrumentation.NBSRunnableInstrumentation;

import org.brivirel.bridge.Response;
import org.brivirel.features.adapter.Fetch;

public final class RemoteTokenHolder extends org.brivirel.runtime.remote.RemoteServiceClient {
    private static final String TAG = "RtRemotePkgTokenMgr";

    /**
     * The int is unused and only leads to the private constructor.
     */
    public RemoteTokenHolder(int ignored) {
        this();
    }

    /**
     * Private, so outside code goes through Holder.INSTANCE or the int overload.
     */
    private RemoteTokenHolder() {
    }

    /**
     * setPackage limits resolution to the platform package. For platform "com.x", the action is
     * "com.x.action.FetchPkgToken".
     */
    @Override
    public final Intent getServiceIntent() {
        Intent intent = new Intent();
        intent.setPackage(this.platform);
        intent.setAction(this.platform + ".action.FetchPkgToken");
        intent.addCategory("android.intent.category.DEFAULT");
        return intent;
    }

    @Override
    public final String getTag() {
        return TAG;
    }

    public interface Callback2 {
    }

    @NBSInstrumented
    public static final class TokenHandler extends Handler {
        public transient NBSRunnableInspect nbsHandler = new NBSRunnableInspect();
        /**
         * Must be a RemoteTokenCallback, since handleMessage casts it and reads its request.
         */
        private Callback2 mCallBack;

        public TokenHandler(Looper looper, Callback2 callback2) {
            super(looper);
            this.mCallBack =callback2;
        }

        @Override
        public void handleMessage(Message message) {
            NBSRunnableInstrumentation.preRunMethod(this);
            // Messages with any other what value are ignored apart from the instrumentation calls.
            if (message.what == 11) {
                String data = message.getData().getString("data");
                // TextUtils.isEmpty treats both a missing (null) string and "" as failure.
                if (!TextUtils.isEmpty(data)) {
                    RemoteTokenCallback remoteTokenCallback = (RemoteTokenCallback) mCallBack;
                    Logger3.info("Fetch", "fetchPkgTokenRemote(request) | remote callback | onSucceed(String data)");
                    EmptyResponseData emptyResponseData = new EmptyResponseData();
                    Logger3.info("Fetch", "Remote | fetchToken isSucceed = true");
                    // putInt takes the value first and the key second, so this sets code to 0.
                    emptyResponseData.putInt(0, "code");
                    emptyResponseData.putString("data", data);
                    remoteTokenCallback.request.callback.callback(new Response(emptyResponseData));
                } else {
                    RemoteTokenCallback remoteTokenCallback2 = (RemoteTokenCallback) mCallBack;
                    Logger3.info("Fetch", "fetchPkgTokenRemote(request) | remote callback | onFailed");
                    EmptyResponseData emptyResponseData2 = new EmptyResponseData();
                    Logger3.info("Fetch", "Local | fetchToken isSucceed = false");
                    // Code 200 marks the failure reply here.
                    emptyResponseData2.putInt(200, "code");
                    ActionRequest request = remoteTokenCallback2.request;
                    // Example: a request from package p gets data "Get device token by [p]
                    // failed!!".
                    emptyResponseData2.putString("data", "Get device token by [" + Fetch.getRequestPackage(request) + "] failed!!");
                    request.callback.callback(new Response(emptyResponseData2));
                }
            }
            NBSRunnableInstrumentation.sufRunMethod(this);
        }
    }

    public static final class Holder {
        /**
         * Created the first time Holder is touched; JVM class initialization runs lazily and only
         * once.
         */
        public static final RemoteTokenHolder INSTANCE = new RemoteTokenHolder(0);

        private Holder() {
        }
    }
}
