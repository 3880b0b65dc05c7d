/*
 * Serves the card bridge feature "system.vibrator" by dispatching each request on its action
 * string. The create action rebuilds a platform DynamicEffect from the request JSON and wraps it
 * in a HapticPlayer, both reached by reflection. The player is kept in the shared hapticPlayer
 * field, which the start and stop actions then drive, so create has to run before they do
 * anything. The vibrate action skips the player and calls the system vibrator service for a fixed
 * duration.
 */
package org.brivirel.honorcard.features;

import android.annotation.SuppressLint;
import android.text.TextUtils;

import com.hihonor.quickengine.BridgeRequest;
import com.hihonor.quickengine.ErrorReporter;
import com.hihonor.quickengine.ExceptionLogger;
import com.hihonor.quickengine.JsObjectAccessor;
import com.hihonor.quickengine.Logger2;

import org.brivirel.honorcard.bridge.Extension;
import org.brivirel.honorcard.bridge.FeatureExtension;
import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.bridge.annotation.ActionAnnotation;
import org.brivirel.honorcard.bridge.annotation.FeatureExtensionAnnotation;
import org.json.JSONException;
import org.json.JSONObject;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Card feature exposing the system vibrator and, through reflection, the platform HapticPlayer API.
 */
@FeatureExtensionAnnotation(name = "system.vibrator", actions = {
        @ActionAnnotation(name = "vibrate", mode = Extension.Mode.SYNC),
        @ActionAnnotation(name = "create", mode = Extension.Mode.SYNC),
        @ActionAnnotation(name = "start", mode = Extension.Mode.SYNC),
        @ActionAnnotation(name = "stop", mode = Extension.Mode.SYNC)})
public class Vibrator extends FeatureExtension {
    private static final String TAG = "Card.Vibrator";
    private static final String ACTION_VIBRATE = "vibrate";
    private static final String ACTION_CREATE = "create";
    private static final String ACTION_START = "start";
    private static final String ACTION_STOP = "stop";

    // Assigned by create as soon as the HapticPlayer constructor succeeds, even if the
    // availability check after it fails. It stays null until then, and each create replaces it.
    public Object hapticPlayer;

    @Override
    public final Response handleAction(BridgeRequest request) throws Exception {
        String action = request.action;
        Logger2.d(TAG, "action: " + action);

        if (ACTION_CREATE.equals(action)) {
            Logger2.d(TAG, " create is Coming! ");
            // Apart from a missing params object, which returns Response.ERROR, every create
            // outcome is a normal Response carrying a code and message JSON from buildResult.
            JSONObject data = request.getJsonParams();
            if (data == null) {
                Logger2.d(TAG, " create jsonParams  is null  ");
                return Response.ERROR;
            } else {
                Logger2.d(TAG, "data is \uff1b" + data.toString());
            }

            Class dynamicEffectClass;
            Object dynamicEffect;
            Object vibrateSupport;
            try {
                dynamicEffectClass = Class.forName("android.os.DynamicEffect");
                Method createMethod = dynamicEffectClass.getMethod("create", String.class);
                // The request JSON, serialized back to text, is the effect description handed to
                // DynamicEffect.create.
                dynamicEffect = createMethod.invoke(dynamicEffectClass, data.toString());
            } catch (Exception e) {
                Logger2.e(TAG, "create vibrate  Exception: " + e.getMessage());
                return new Response(buildResult(100080, "create VIBRATE error"));
            }
            if (dynamicEffect == null) {
                return new Response(buildResult(100081, "create VIBRATE is empty"));
            }
            try {
                Class hapticPlayerClass = Class.forName("android.os.HapticPlayer");
                Constructor constructor = hapticPlayerClass.getConstructor(dynamicEffectClass);
                hapticPlayer = constructor.newInstance(dynamicEffect);

                Method isAvailableMethod = hapticPlayerClass.getMethod("isAvailable");
                // The result must be a Boolean. Null and false each get their own failure code
                // below, and only true reports 100084.
                vibrateSupport = isAvailableMethod.invoke(hapticPlayerClass);
                Logger2.d(TAG, "vibrateSupport is :" + vibrateSupport);
            } catch (Exception e) {
                Logger2.e(TAG, "vibrateSupport Exception: " + e.getMessage());
                return new Response(buildResult(100082, "support VIBRATE error"));
            }

            if (vibrateSupport == null) {
                return new Response(buildResult(100083, "support VIBRATE is empty"));
            }
            if (!((Boolean) vibrateSupport).booleanValue()) {
                return new Response(buildResult(100085, "VIBRATE is not support"));
            }
            return new Response(buildResult(100084, " VIBRATE is support"));
        }

        if (ACTION_START.equals(action)) {
            Logger2.d(TAG, " start is Coming! ");
            // Playback is stopped before it is started again. Both reflective calls catch and log
            // every exception, so a start before any create only logs the error from invoking on a
            // null player. The response still reports success.
            stopPlayer();
            try {
                Class hapticPlayerClass = Class.forName("android.os.HapticPlayer");
                Method startMethod = hapticPlayerClass.getMethod("start", int.class);
                startMethod.invoke(hapticPlayer, 1);
            } catch (Exception e) {
                ExceptionLogger.logException(e, new StringBuilder("start Exception: "), TAG);
            }
        } else if (ACTION_STOP.equals(action)) {
            stopPlayer();
        } else if (ACTION_VIBRATE.equals(action)) {
            JsObjectAccessor params = request.getSerializeParams();
            String mode = null;
            if (params != null) {
                mode = params.getRawString("mode");
                // A missing or empty mode is allowed and falls through to the long duration. Any
                // other value except "short" or "long" is rejected with code 202.
                if (!TextUtils.isEmpty(mode) && !"short".equals(mode) && !"long".equals(mode)) {
                    return new Response(202, "Unsupported mode");
                }
            }

            android.os.Vibrator vibrator = (android.os.Vibrator) request.nativeInterface.getContext().getSystemService("vibrator");
            // For example, mode "short" vibrates for 35 ms, while "long", an empty mode or absent
            // params vibrate for 1000 ms.
            if ("short".equals(mode)) {
                vibrator.vibrate(35L);
            } else {
                vibrator.vibrate(1000L);
            }
        }
        // Reached by start, stop, vibrate and any unrecognized action alike, so reflection
        // failures in start or stop never change the reply.
        return Response.SUCCESS;
    }

    @Override
    public final String getName() {
        return "system.vibrator";
    }

    @SuppressLint("PrivateApi")
    public final void stopPlayer() {
        Logger2.d(TAG, " stop is Coming! ");
        try {
            Class hapticPlayerClass = Class.forName("android.os.HapticPlayer");
            Method stopMethod = hapticPlayerClass.getMethod("stop");
            stopMethod.invoke(hapticPlayer);
        } catch (Exception e) {
            ExceptionLogger.logException(e, new StringBuilder("stop Exception: "), TAG);
        }
    }

    // Builds the payload that create returns, for example {"code":100085,"message":"VIBRATE is not
    // support"}. A JSONException is logged, and the object is returned with whatever fields were
    // put before the failure.
    public static JSONObject buildResult(int code, String mseeage) {
        JSONObject result = new JSONObject();
        try {
            result.put("code", code);
            result.put("message", mseeage);
        } catch (JSONException e) {
            ErrorReporter.logException(e, new StringBuilder("get result data to js error :"), TAG);
        }
        return result;
    }
}
