// Stand-in for the device's HOS base SDK (IPC to a device service): this device has no such service, so every call answers "service not available".
package com.hihonor.hos_sdk_base.ipc.manager;

import android.content.Context;
import com.hihonor.hos_sdk_base.ipc.base.HosResponseCallback;
import com.hihonor.hos_sdk_base.ipc.model.HosRequest;
import com.hihonor.hos_sdk_base.ipc.model.HosResponse;

/** Calls into the device's HOS service. This device has none, so every call answers "service not available". */
public final class HosCallClient {
    private static final HosCallClient INSTANCE = new HosCallClient();
    private volatile Context context;

    private HosCallClient() {
    }

    public static HosCallClient getInstance() {
        return INSTANCE;
    }

    public void initHosBase(Context context) {
        this.context = context.getApplicationContext();
    }

    public void unBindService() {
    }

    public HosCall newCall(HosRequest request) {
        return new HosCall(request);
    }

    /** One call of a request. */
    public static final class HosCall {
        private final HosRequest request;

        HosCall(HosRequest request) {
            this.request = request;
        }

        private HosResponse unavailable() {
            return new HosResponse(HosResponse.CODE_SERVICE_UNAVAILABLE, "service not available: " + request.method, null);
        }

        public HosResponse execute() {
            return unavailable();
        }

        public void enqueue(HosResponseCallback callback) {
            if (callback != null && callback.isCalled.compareAndSet(false, true)) {
                callback.onResponse(unavailable());
            }
        }
    }
}
