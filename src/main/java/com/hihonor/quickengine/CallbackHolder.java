/*
 * Keeps one static, mutable result callback that any code can set or read, null until assigned.
 */
package com.hihonor.quickengine;

import org.json.JSONObject;

public final class CallbackHolder {

    public static ResultCallback2 callback;

    public interface ResultCallback2 {
        void onResult(boolean success, JSONObject json, String message);
    }
}
