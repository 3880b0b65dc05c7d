/*
 * Static helpers for a mini-app runtime. They store an encrypted token in a string-map preference
 * store, classify primitive and boxed types, build errMsg JSON for callbacks, check the characters
 * of a version string, and resume a continuation with the state taken from a dispatched task. The
 * methods share no state, and only saveUmidToken is synchronized, so concurrent saves run one at a
 * time.
 */
package com.hihonor.quickengine;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import com.tencent.qqmini.sdk.launcher.log.QMLog;

import java.util.HashMap;

import kotlin.Result;
import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;

import kotlinx.coroutines.UndispatchedCoroutine;
import kotlinx.coroutines.internal.ThreadContextKt;

import org.jetbrains.annotations.NotNull;
import org.json.JSONObject;

public final class ApiUtil2 {
    /**
     * A null context skips the save. Any failure during encryption or saving is swallowed, so the
     * caller never learns that the token was not stored.
     */
    public static synchronized void saveUmidToken(Context context, String token) {
        if (!CoroutineBuilders.isBlank("xxxwww_v2") && !CoroutineBuilders.isBlank("umidtk") && context != null) {
            try {
                String sampleString = RollBackDynamic.sampleString();
                // A fresh sample string is passed with the token to encryptToHex, and the hex
                // result is stored under the key umidtk.
                String encryptedToken = RollBackDynamic.encryptToHex(sampleString, token);
                HashMap hashMap = new HashMap();
                hashMap.put("umidtk", encryptedToken);
                StringMapPrefs.saveStringMap(context, "xxxwww_v2", hashMap);
            } catch (Throwable ignored) {
            }
        }
    }

    /**
     * Gives true for any primitive class, void.class included, and for String, the eight wrapper
     * classes and Void. Any other class, arrays included, gives false.
     */
    public static boolean isBasicType(Class cls) {
        return cls.isPrimitive() || cls.equals(String.class) || cls.equals(Integer.class) || cls.equals(Long.class) || cls.equals(Double.class) || cls.equals(Float.class) || cls.equals(Boolean.class) || cls.equals(Short.class) || cls.equals(Character.class) || cls.equals(Byte.class) || cls.equals(Void.class);
    }

    public static JSONObject wrapCallbackFail(String eventName, String detail) {
        // A null or empty event name gives an empty object with no errMsg. Otherwise event
        // "upload" with detail "timeout" gives errMsg "upload:fail timeout", and an empty detail
        // gives "upload:fail".
        if (TextUtils.isEmpty(eventName)) {
            return new JSONObject();
        }
        JSONObject json = null;
        try {
            json = new JSONObject();
            json.put("errMsg", eventName + ":fail" + (TextUtils.isEmpty(detail) ? "" : " " + detail));
        } catch (Exception e) {
            Log.e("ApiUtil", "wrapCallbackFail: ", e);
        }
        return json;
    }

    public static JSONObject wrapCallbackOk(String eventName, JSONObject json) {
        // With no event name, the given object is returned untouched, or a new empty one if it is
        // null.
        if (TextUtils.isEmpty(eventName)) {
            return json != null ? json : new JSONObject();
        }
        if (json == null) {
            try {
                json = new JSONObject();
            } catch (Exception e) {
                Log.e("ApiUtil", "wrapCallbackOk: ", e);
                return json;
            }
        }
        try {
            // The caller's own object is changed and returned, and any errMsg already in it is
            // overwritten.
            json.put("errMsg", eventName + ":ok");
        } catch (Exception e) {
            Log.e("ApiUtil", "wrapCallbackOk: ", e);
        }
        return json;
    }

    public static void fillErrMsg(int errorCode, String eventName, JSONObject json) {
        try {
            // Code -5 maps to "abort", or to "<eventName>:fail abort" when a name is given. Codes
            // -3 and -2 map to "request protocol error", and every other code gives "unknown
            // reason". A null json throws inside the try and is only logged.
            json.put("errMsg", errorCode != -5 ? (errorCode == -3 || errorCode == -2) ? "request protocol error" : "unknown reason" : TextUtils.isEmpty(eventName) ? "abort" : eventName.concat(":fail abort"));
        } catch (Throwable th) {
            QMLog.e("MiniappHttpUtil", "fillErrMsg", th);
        }
    }

    public static boolean isValidVersion(String version) {
        if (TextUtils.isEmpty(version)) {
            QMLog.e("MiniappHttpUtil", "version is null, return.");
            return false;
        }
        int length = version.length();
        int i = 0;
        // For example, "1.0.2" passes, while a string containing a newline (10) or 'é' (233) fails
        // at that character.
        while (i < length) {
            int next = i + 1;
            char charAt = version.charAt(i);
            // Control characters other than tab and anything outside printable ASCII are rejected
            if ((charAt <= 31 && charAt != '\t') || charAt >= 127) {
                return false;
            }
            i = next;
        }
        return true;
    }

    public static final void resumeWithResult(@NotNull DispatchedTask contResult, @NotNull Continuation continuation, boolean undispatched) {
        Object successfulResult;
        UndispatchedCoroutine undispatchedCompletion;
        Object takeState = contResult.takeState$kotlinx_coroutines_core();
        Throwable exceptionalResult = contResult.getExceptionalResult$kotlinx_coroutines_core(takeState);
        if (exceptionalResult != null) {
            Result.Companion companion = Result.Companion;
            successfulResult = ResultKt.createFailure(exceptionalResult);
        } else {
            Result.Companion companion2 = Result.Companion;
            successfulResult = contResult.getSuccessfulResult$kotlinx_coroutines_core(takeState);
        }
        Object result = Result.constructor_impl(successfulResult);
        // When undispatched, the inner continuation is resumed on the current thread. Its
        // thread-context elements are installed first and restored in finally, even if resumeWith
        // throws.
        if (undispatched) {
            DispatchedContinuation dispatched = (DispatchedContinuation) continuation;
            Continuation continuation2 = dispatched.continuation;
            Object countOrElement = dispatched.countOrElement;
            CoroutineContext context = continuation2.getContext();
            Object oldValue = ThreadContextKt.updateThreadContext(context, countOrElement);
            if (oldValue != ThreadContextKt.NO_THREAD_ELEMENTS) {
                undispatchedCompletion = kotlinx.coroutines.CoroutineContextKt.updateUndispatchedCompletion(continuation2, context, oldValue);
            } else {
                undispatchedCompletion = null;
            }
            try {
                dispatched.continuation.resumeWith(result);
                Unit unit = Unit.INSTANCE;
            } finally {
                // Restoring is skipped only when an undispatched completion exists and
                // clearThreadContext returns false.
                if (undispatchedCompletion == null || undispatchedCompletion.clearThreadContext()) {
                    ThreadContextKt.restoreThreadContext(context, oldValue);
                }
            }
        } else {
            continuation.resumeWith(result);
        }
    }
}
