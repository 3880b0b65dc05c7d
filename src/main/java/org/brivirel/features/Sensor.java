/*
 * Maps subscribe and unsubscribe actions onto Android sensors through the suffix after the prefix.
 * A subscribe with a known suffix goes to a SensorPermissionCallback, which is told granted, or
 * denied for the step counter when the activity recognition permission is missing; an unsubscribe
 * removes the callback named by its suffix. Each SensorCallback registers a listener with the
 * SensorManager in register, removes it in unregister and turns each reading into a JSON object
 * whose fields depend on the sensor type. Callbacks are keyed by the suffix, such as "Light", so
 * subscribe and unsubscribe for one sensor meet on the same name.
 */
package org.brivirel.features;

import android.content.Context;
import android.content.pm.PackageManager;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Handler;
import android.os.Looper;

import androidx.core.content.ContextCompat;

import com.hihonor.quickengine.ActionRequest;
import com.hihonor.quickengine.HybridCallbackHandler;

import org.brivirel.bridge.CallbackHybridFeature;
import org.brivirel.bridge.Extension;
import org.brivirel.bridge.Response;
import org.brivirel.bridge.annotation.ActionAnnotation;
import org.brivirel.bridge.annotation.FeatureExtensionAnnotation;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Sends the values of the accelerometer, compass, proximity, light and step counter sensors to
 * the app while it subscribes. The step counter needs the activity recognition permission.
 */
@FeatureExtensionAnnotation(
        name = Sensor.FEATURE_NAME,
        actions = {
                @ActionAnnotation(name = "subscribeAccelerometer", mode = Extension.Mode.CALLBACK),
                @ActionAnnotation(name = "unsubscribeAccelerometer", mode = Extension.Mode.SYNC),
                @ActionAnnotation(name = "subscribeCompass", mode = Extension.Mode.CALLBACK),
                @ActionAnnotation(name = "unsubscribeCompass", mode = Extension.Mode.SYNC),
                @ActionAnnotation(name = "subscribeProximity", mode = Extension.Mode.CALLBACK),
                @ActionAnnotation(name = "unsubscribeProximity", mode = Extension.Mode.SYNC),
                @ActionAnnotation(name = "subscribeLight", mode = Extension.Mode.CALLBACK),
                @ActionAnnotation(name = "unsubscribeLight", mode = Extension.Mode.SYNC),
                @ActionAnnotation(name = "subscribeStepCounter", mode = Extension.Mode.CALLBACK,
                        permissions = {"android.permission.ACTIVITY_RECOGNITION"}),
                @ActionAnnotation(name = "unsubscribeStepCounter", mode = Extension.Mode.SYNC)
        })
public class Sensor extends CallbackHybridFeature {
    public static final String FEATURE_NAME = "system.sensor";
    private static final String SUBSCRIBE = "subscribe";
    private static final String UNSUBSCRIBE = "unsubscribe";

    // Main-looper handler used by post to run tasks on the main thread.
    private final Handler handler = new Handler(Looper.getMainLooper());

    @Override
    public String getName() {
        return FEATURE_NAME;
    }

    @Override
    public Response invokeInner(ActionRequest request) throws Exception {
        String action = request.action;
        // Tested before the subscribe prefix, and the suffix is not checked: "unsubscribeFoo"
        // still returns SUCCESS.
        if (action.startsWith(UNSUBSCRIBE)) {
            removeCallback(action.substring(UNSUBSCRIBE.length()));
            return Response.SUCCESS;
        }
        // For example "subscribeGyroscope" leaves "Gyroscope", which sensorType maps to -1, so the
        // answer is NO_ACTION.
        if (!action.startsWith(SUBSCRIBE) || sensorType(action.substring(SUBSCRIBE.length())) < 0) {
            return Response.NO_ACTION;
        }
        SensorPermissionCallback callback = new SensorPermissionCallback(this, request);
        Context context = request.nativeInterface.getContext();
        // Only the step counter is checked for a runtime permission; the other sensors go straight
        // to onGranted.
        if ("subscribeStepCounter".equals(action)
                && ContextCompat.checkSelfPermission(context, "android.permission.ACTIVITY_RECOGNITION")
                != PackageManager.PERMISSION_GRANTED) {
            callback.onDenied(1, false);
        } else {
            callback.onGranted();
        }
        // null because the answers arrive through the callback.
        return null;
    }

    public void post(Runnable task) {
        handler.post(task);
    }

    // Maps a suffix to an Android sensor type, or -1 for any other suffix; Compass uses the
    // rotation vector sensor, from which a direction is computed.
    private static int sensorType(String name) {
        switch (name) {
            case "Accelerometer":
                return android.hardware.Sensor.TYPE_ACCELEROMETER;
            case "Compass":
                return android.hardware.Sensor.TYPE_ROTATION_VECTOR;
            case "Proximity":
                return android.hardware.Sensor.TYPE_PROXIMITY;
            case "Light":
                return android.hardware.Sensor.TYPE_LIGHT;
            case "StepCounter":
                return android.hardware.Sensor.TYPE_STEP_COUNTER;
            default:
                return -1;
        }
    }

    /**
     * Subscribes the request on the main thread.
     */
    public final class Task implements Runnable {
        private final ActionRequest request;
        /**
         * Passed on unchanged as the callback's reserved flag.
         */
        private final boolean reserved;

        public Task(ActionRequest request, boolean reserved) {
            this.request = request;
            this.reserved = reserved;
        }

        @Override
        public void run() {
            // request.action is a subscribe action here, so removing the prefix gives the key, for
            // example "Light" from "subscribeLight", the same key that unsubscribeLight removes.
            String name = request.action.substring(SUBSCRIBE.length());
            addCallback(new SensorCallback(request, name, sensorType(name), reserved));
        }
    }

    /**
     * Listens to one sensor while registered and answers each change.
     */
    private final class SensorCallback extends HybridCallbackHandler implements SensorEventListener {
        private final int type;
        private final SensorManager manager;

        SensorCallback(ActionRequest request, String name, int type, boolean reserved) {
            super(Sensor.this, name, request, reserved);
            this.type = type;
            this.manager = request.nativeInterface.getContext().getSystemService(SensorManager.class);
        }

        @Override
        public void register() {
            // super.register runs before the sensor lookup, so it runs even when the device lacks
            // the sensor, and the app then gets an error instead of readings.
            super.register();
            android.hardware.Sensor sensor = manager == null ? null : manager.getDefaultSensor(type);
            if (sensor == null) {
                context.callback.callback(new Response(Response.CODE_FEATURE_ERROR, "sensor not available"));
                return;
            }
            manager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_UI);
        }

        @Override
        public void unregister() {
            // manager is null when the service is absent, and then no listener was registered.
            if (manager != null) {
                manager.unregisterListener(this);
            }
            // The listener is removed before the base unregister runs, so readings stop first.
            super.unregister();
        }

        @Override
        public void onSensorChanged(SensorEvent event) {
            // Each reading goes straight to onEvent on the thread the SensorManager delivers on;
            // onEvent ignores the what value.
            onEvent(0, event);
        }

        @Override
        public void onAccuracyChanged(android.hardware.Sensor sensor, int accuracy) {
        }

        @Override
        public void onEvent(int what, Object data) {
            // data is cast to SensorEvent; onSensorChanged is the caller shown here.
            SensorEvent event = (SensorEvent) data;
            JSONObject result = new JSONObject();
            try {
                switch (type) {
                    case android.hardware.Sensor.TYPE_ACCELEROMETER:
                        result.put("x", event.values[0]).put("y", event.values[1]).put("z", event.values[2]);
                        break;
                    case android.hardware.Sensor.TYPE_ROTATION_VECTOR: {
                        // The rotation vector becomes a 3x3 matrix of 9 floats, then
                        // getOrientation puts the azimuth in radians, from -π to π, into
                        // orientation[0]; 0 means the device's top points north.
                        float[] rotation = new float[9];
                        float[] orientation = new float[3];
                        SensorManager.getRotationMatrixFromVector(rotation, event.values);
                        SensorManager.getOrientation(rotation, orientation);
                        result.put("direction", orientation[0]);
                        break;
                    }
                    case android.hardware.Sensor.TYPE_PROXIMITY:
                        result.put("distance", event.values[0]);
                        break;
                    case android.hardware.Sensor.TYPE_LIGHT:
                        result.put("intensity", event.values[0]);
                        break;
                    // The default case covers the step counter, the only type sensorType leaves;
                    // its float count is cast to long, so 1234.0 becomes 1234.
                    default:
                        result.put("steps", (long) event.values[0]);
                        break;
                }
            } catch (JSONException e) {
                // put throws JSONException for NaN or infinite values, and then an error is sent
                // in place of the reading.
                context.callback.callback(new Response(Response.CODE_GENERIC_ERROR, e.getMessage()));
                return;
            }
            context.callback.callback(new Response(result));
        }
    }
}
