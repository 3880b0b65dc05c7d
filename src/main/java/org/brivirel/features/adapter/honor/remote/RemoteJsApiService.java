/*
 * Answers token requests that arrive as Messages through the RemoteInvokeService base, which hands
 * each one to onInvokeAccepted or onInvokeRejected. Message 101 looks up a package's token JSON in
 * PkgTokenManager, and message 146 looks up a token string in InterceptorHolder. Both take the
 * package name from the "package" string of a Bundle in msg.obj. Replies go back to msg.replyTo as
 * a what=11 Message whose data Bundle holds the result under "data". A request that lacks a reply
 * Messenger, a Bundle or a package name is logged and gets no reply, so the caller must not wait
 * on one.
 */
package org.brivirel.features.adapter.honor.remote;

import android.os.Bundle;
import android.os.Message;
import android.os.Messenger;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.hihonor.quickengine.EngineLog;
import com.hihonor.quickengine.AdLogDebug;

import org.brivirel.features.adapter.honor.interceptor.InterceptorHolder;
import org.brivirel.features.adapter.honor.interceptor.PkgTokenManager;
import org.brivirel.runtime.RemoteInvokeService;
import org.json.JSONObject;

public class RemoteJsApiService extends RemoteInvokeService {

    public RemoteJsApiService() {
        super(true);
    }

    @Override
    public final void onInvokeAccepted(Message msg) {
        AdLogDebug.d(new StringBuilder("onInvokeAccepted: msg.what="),
                msg.what,
                "RemoteApiService");
        switch(msg.what) {
            case 101:
                EngineLog.e("RemoteApiService", "fetchPkgToken(msg)");
                // The reply Messenger is the only way back to the caller, so without it the
                // request is dropped after a warning.
                final Messenger pkgTokenReplyTo = msg.replyTo;
                if (pkgTokenReplyTo == null) {
                    Log.w("RemoteApiService", "sendResult: messenger is null");
                } else {
                    Object obj = msg.obj;
                    if (obj instanceof Bundle) {
                        String pkg = ((Bundle) obj).getString("package");
                        boolean noToken = TextUtils.isEmpty(pkg);
                        if (noToken) {
                            EngineLog.e("RemoteApiService",
                                    "fetchPkgToken(msg) | pkg empty!");
                        } else {
                            // Starts true, so a package with no stored token still gets a reply;
                            // only a stored token with a missing or empty field is marked invalid.
                            boolean valid = true;
                            JSONObject pkgToken = PkgTokenManager.Holder.INSTANCE.getPkgToken(pkg);
                            if (pkgToken != null) {
                                try {
                                    // getString throws when a key is absent, and the catch below
                                    // treats that the same as an empty value.
                                    String deviceToken = pkgToken.getString("deviceToken");
                                    String pkgVal = pkgToken.getString("pkgVal");
                                    if (TextUtils.isEmpty(deviceToken)
                                            || TextUtils.isEmpty(pkgVal)) {
                                        valid = false;
                                    }
                                } catch (Exception e) {
                                    EngineLog.i("RemoteApiService",
                                            "JSONException: " + e.toString());
                                    valid = false;
                                }
                            }
                            //Send Result
                            Message message = Message.obtain(null, 11);
                            Bundle bundle = new Bundle();
                            // Worked cases: no stored token sends "" as data; a stored token with
                            // an empty pkgVal sends null; a token with both fields sends its full
                            // JSON text, so the caller can tell "none stored" from "invalid".
                            String tokenStr = pkgToken != null ? pkgToken.toString() : "";
                            bundle.putString("data", valid ? tokenStr : null);
                            message.setData(bundle);

                            try {
                                // A RemoteException here usually means the caller's process is
                                // gone; it is only logged and the reply is not retried.
                                pkgTokenReplyTo.send(message);
                            } catch (RemoteException e) {
                                EngineLog.i("RemoteApiService", "sendResult: RemoteException");
                                EngineLog.debug("RemoteApiService", "sendResult: " + e.toString());
                            }
                        }
                    } else {
                        EngineLog.e("RemoteApiService",
                                "fetchPkgToken(msg) | obj not compact or null!");
                    }
                }
                break;

            case 146:
                EngineLog.e("RemoteApiService", "fetchHonorToken(msg)");
                final Messenger honorTokenReplyTo = msg.replyTo;
                if (honorTokenReplyTo == null) {
                    Log.w("RemoteApiService", "sendResult: messenger is null");
                } else {
                    Object obj = msg.obj;
                    if (obj instanceof Bundle) {
                        String pkg = ((Bundle) obj).getString("package");
                        final boolean noToken = TextUtils.isEmpty(pkg);
                        if (noToken) {
                            EngineLog.e("RemoteApiService",
                                    "fetchHonorToken(msg) | pkg empty!");
                        } else {
                            final boolean valid = TextUtils.isEmpty(pkg);
                            String token = null;
                            if (valid) {
                                EngineLog.e("RemoteApiService",
                                        "fetchHonorToken(msg) | pkg empty!");
                            } else {
                                // Whatever getToken returns is sent unchanged, including null, so
                                // the caller receives a null "data" entry when no token exists.
                                token = InterceptorHolder.Holder.INSTANCE.getToken(pkg);
                            }
                            //Send Result
                            Message sendMsg = Message.obtain(null, 11);
                            Bundle sendBundle = new Bundle();
                            sendBundle.putString("data", token);
                            sendMsg.setData(sendBundle);

                            try {
                                honorTokenReplyTo.send(sendMsg);
                            } catch (RemoteException e) {
                                EngineLog.i("RemoteApiService", "sendResult: RemoteException");
                                EngineLog.debug("RemoteApiService", "sendResult: " + e.toString());
                            }
                        }
                    } else {
                        EngineLog.e("RemoteApiService",
                                "fetchHonorToken(msg) | obj not compact or null!");
                    }
                }
                break;

            // Unknown request codes get no reply at all, not even an error Message.
            default:
                EngineLog.i("RemoteApiService",
                        "onInvokeAccepted: unsupported message, what="
                                + msg.what);
                break;
        }
    }

    @Override
    public final void onInvokeRejected(Message msg) {
        // Rejected invocations are only logged; the sender receives nothing back.
        EngineLog.i("RemoteApiService", "onInvokeRejected: msg.what=" + msg.what);
    }
}
