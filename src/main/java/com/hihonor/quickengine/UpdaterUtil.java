package com.hihonor.quickengine;

import android.content.Context;
import android.os.Bundle;
import android.os.Message;
import android.os.RemoteException;

import org.brivirel.bridge.Response;

/**
 * Serves the updater requests that the app process's updater feature sends to AppRemoteService
 * (what 102): the global listener and the per-caller state callbacks live in this process.
 */
public final class UpdaterUtil {
    private static final String TAG = "UpdaterUtil";

    private UpdaterUtil() {
    }

    public static void invokeUpdaterRequest(Message msg, Context context) {
        // The copy keeps obj, replyTo and data for the replies that status changes send later.
        Message copyMsg = Message.obtain();
        copyMsg.copyFrom(msg);
        if (!(copyMsg.obj instanceof Bundle)) {
            Logger3.warn(TAG, "invokeUpdaterRequest: no request bundle");
            return;
        }
        Bundle b = (Bundle) copyMsg.obj;
        String action = b.getString("action");
        Logger3.debug(TAG, "invokeUpdaterRequest: " + action);
        if ("registerGlobalListener".equals(action)) {
            StatusCallbackRegistrar.register(context);
        } else if ("registerStateCallback".equals(action)) {
            // The callback is keyed by callbackSign, and unregisterStateCallback removes it by that
            // same key. Each status change is answered on the request's replyTo.
            StatusCallbackRegistrar.register(context);
            HonorUpdaterGlobalListener.INSTANCE.registerListener2(b.getString("callbackSign"),
                    new UpdaterStateCallback(copyMsg, b));
        } else if ("unregisterStateCallback".equals(action)) {
            HonorUpdaterGlobalListener.INSTANCE.unregisterListener2(b.getString("callbackSign"));
            sendResult(copyMsg, Response.SUCCESS.toJSON().toString());
        } else {
            Logger3.info(TAG, "unknown request");
        }
    }

    private static void sendResult(Message request, String result) {
        if (request.replyTo == null) {
            return;
        }
        Message reply = Message.obtain(null, 11);
        Bundle bundle = new Bundle();
        bundle.putString("data", result);
        reply.setData(bundle);
        try {
            request.replyTo.send(reply);
        } catch (RemoteException e) {
            Logger3.info(TAG, "sendResult: RemoteException");
        }
    }
}
