/*
 * Exposes a card feature with three asynchronous actions: check location permission, request it,
 * and get a location. handleAction dispatches on the action name. checkPermission and
 * LocationRequest.execute send a Bundle holding the permission list and package to the remote
 * PermissionManager client, with a main-looper handler to take the reply. requestPermission
 * registers a PermissionResultReceiver and starts a permission activity. getLocation registers a
 * GeolocationCallback and schedules a timeout. The shared timeoutTask and permissionReceiver
 * fields are replaced on each new request, and clearCallbacks and unregisterPermissionReceiver
 * tear them down.
 */
package org.brivirel.honorcard.features;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Messenger;

import com.hihonor.quickengine.BridgeRequest;
import com.hihonor.quickengine.CheckPermissionCallback;
import com.hihonor.quickengine.FeatureCallback;
import com.hihonor.quickengine.FlagLogger;
import com.hihonor.quickengine.LocationInfo;
import com.hihonor.quickengine.LocationListener;
import com.hihonor.quickengine.Logger3;
import com.hihonor.quickengine.PermissionManager;
import com.hihonor.quickengine.PermissionResultReceiver;
import com.hihonor.quickengine.ReceiverCompat;
import com.hihonor.quickengine.Utils;

import org.brivirel.honorcard.bridge.CallbackHybridFeature;
import org.brivirel.honorcard.bridge.Extension;
import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.bridge.annotation.ActionAnnotation;
import org.brivirel.honorcard.bridge.annotation.FeatureExtensionAnnotation;
import org.brivirel.honorcard.card.permission.activity.CardGeolocationPermissionActivity;
import org.brivirel.honorcard.card.remote.AbsRemoteManager;
import org.brivirel.honorcard.runtime.Runtime;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * system.card.geolocation 卡片定位 <p> 第三方卡片申请定位，定位结果返回给卡片
 */
@FeatureExtensionAnnotation(name = CardGeolocation.ACTION.NAME, actions = {
        @ActionAnnotation(name = CardGeolocation.ACTION.CHECK_PERMISSION, mode = Extension.Mode.ASYNC, permissions = {
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}),
        @ActionAnnotation(name = CardGeolocation.ACTION.REQUEST_PERMISSION, mode = Extension.Mode.ASYNC, permissions = {
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION}),
        @ActionAnnotation(name = CardGeolocation.ACTION.GET_LOCATION, mode = Extension.Mode.ASYNC, permissions = {
                Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION})}, residentType = FeatureExtensionAnnotation.ResidentType.RESIDENT_NORMAL)
public class CardGeolocation extends CallbackHybridFeature {
    // getName returns this string and ACTION.NAME equals it, so the name in the annotation matches
    // the one the feature reports.
    private static final String MODULE_NAME = "system.card.geolocation";
    private static final String TAG = "CardApplyGeolocationFeature";
    // Bound to the main looper, so the getLocation timeout runnable always runs on the main
    // thread.
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    // At most one timeout is pending at a time: getLocation removes the previous runnable before
    // replacing it, and clearCallbacks removes it and sets it to null.
    public Runnable timeoutTask;
    // Both the registration block in requestPermission and unregisterPermissionReceiver take this
    // object's lock before touching this field.
    public PermissionResultReceiver permissionReceiver;

    /**
     * 构建返回结果
     *
     * @param geolocation  定位特性
     * @param code         返回错误码
     * @param locationInfo 定位结果
     * @return 返回结果
     */
    public static Response buildResponse(CardGeolocation geolocation, int code, LocationInfo locationInfo)
            throws JSONException {
        Logger3.debug("CardApplyGeolocationFeature", "responseLocation  code is " + code);
        Response response = null;
        // Codes 2 to 5 are tested before the location, so they win even when locationInfo is
        // non-null; for example, code 3 always gives 203. Any other code gives the six-field JSON
        // object when a location exists, and otherwise 200 "no location".
        if (code == 2) {
            response = new Response(204, "timeout");
        } else if (code == 4) {
            response = new Response(1000, "location service is closed");
        } else if (code == 3) {
            response = new Response(203, "no network or location service closed");
        } else if (code == 5) {
            response = new Response(200, "send message failed");
        } else if (locationInfo != null) {
            JSONObject object = new JSONObject();
            object.put("latitude", locationInfo.latitude);
            object.put("longitude", locationInfo.longitude);
            object.put("accuracy", locationInfo.accuracy);
            object.put("time", locationInfo.time);
            object.put("province", locationInfo.province);
            object.put("city", locationInfo.city);
            response = new Response(object);
        } else {
            response = new Response(200, "no location");
        }

        return response;
    }

    @Override
    public final String getName() {
        return MODULE_NAME;
    }

    @Override
    public final Response handleAction(BridgeRequest request) throws JSONException {
        String action = request.action;
        switch (action) {
            case ACTION.REQUEST_PERMISSION:
                String pkg = request.getPackage();
                Logger3.info(TAG, "requestPermission pkg is " + pkg);
                String[] permissionList = getPermissions(request);
                Context context = Runtime.Holder.INSTANCE.getContext();
                // Drops any receiver left by an earlier request, so the null check below builds a
                // fresh receiver bound to this request and package.
                unregisterPermissionReceiver(context, pkg);
                synchronized (this) {
                    if (permissionReceiver == null) {
                        permissionReceiver = new PermissionResultReceiver(this, request, pkg);
                    }
                    Logger3.info(TAG, "registerReceiver pkg is " + pkg);
                    IntentFilter filter = new IntentFilter();
                    filter.addAction("org.brivirel.action.CARD_GEOLOCATION_PERMISSION");
                    // The receiver is registered even when the permission list is empty; in that
                    // case no activity starts and the receiver stays until it is unregistered.
                    ReceiverCompat.INSTANCE.registerExportedReceiver(context, permissionReceiver, filter);
                }
                if (permissionList != null && permissionList.length > 0) {
                    Intent intent = new Intent();
                    intent.setClassName(context.getPackageName(), CardGeolocationPermissionActivity.class.getName());
                    // NEW_TASK is required because the start comes from the runtime context, not
                    // from an activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("org.brivirel.extra.PACKAGE", pkg);
                    context.startActivity(intent);
                }
                // No synchronous response is returned for this action.
                return null;
            case ACTION.CHECK_PERMISSION:
                pkg = request.getPackage();
                Utils.logDebug("checkPermission pkg is ", pkg, TAG);
                Context appContext = Runtime.Holder.INSTANCE.getContext();
                PermissionManager.getInstance();
                // When location services are off, it fails at once with 1000, the same code and
                // text as buildResponse gives for code 4, and the remote client is never
                // contacted.
                if (!PermissionManager.isLocationEnabled(appContext)) {
                    Logger3.debug(TAG, "isLocationEnabled is false");
                    FlagLogger.notifyError(1000, "location service is closed", request.callback);
                } else {
                    AbsRemoteManager client = PermissionManager.getInstance();
                    String[] permissions = getPermissions(request);
                    CheckPermissionCallback checkCallback = new CheckPermissionCallback(request);
                    Logger3.info("CardPermissionManager", "checkPermissions pkg is " + pkg);
                    PermissionManager.CheckPermissionHandler handler =
                            new PermissionManager.CheckPermissionHandler(Looper.getMainLooper(), checkCallback, pkg);
                    Bundle bundle = new Bundle();
                    bundle.putStringArray("permission_list", permissions);
                    bundle.putString("permission_pkg", pkg);
                    // Request type 2 carries the permission list and package. The Messenger wraps
                    // a handler that holds checkCallback, so the reply is handled on the main
                    // looper.
                    client.sendRequest(2, bundle, new Messenger(handler), handler);
                }
                return null;
            case ACTION.GET_LOCATION:
                long timeout = 30000L;
                String params = request.getRawParams();
                // Missing or empty params keep the 30000 ms default. For example, {"timeout":5000}
                // gives 5000, and {} also gives 30000 through optLong's fallback. Non-JSON params
                // throw JSONException out of handleAction.
                if (params != null && !params.isEmpty()) {
                    JSONObject param = new JSONObject(params);
                    timeout = param.optLong("timeout", 30000L);
                }
                Logger3.info(TAG, "getLocation pkg is " + request.getPackage() + ",timeout is " + timeout);
                GeolocationCallback callback = new GeolocationCallback(this, request);
                // Cancels the previous request's timeout before replacing it. The callback is
                // added before the new timeout is posted, so a timeout never fires ahead of its
                // callback's registration.
                mainHandler.removeCallbacks(timeoutTask);
                timeoutTask = new StopLocationRunnable(this);
                addCallback(callback);
                mainHandler.postDelayed(timeoutTask, timeout);
                // SUCCESS only acknowledges the request; the location itself is delivered later
                // through the registered callback.
                return Response.SUCCESS;
            default:
                return null;
        }
    }

    @Override
    public final void clearCallbacks(boolean remove) {
        super.clearCallbacks(remove);
        // Guards against the case where getLocation was never called.
        if (timeoutTask != null) {
            mainHandler.removeCallbacks(timeoutTask);
            timeoutTask = null;
        }
    }

    // Because the field is set to null after unregistering, repeated calls do nothing, which lets
    // requestPermission call this unconditionally.
    public final synchronized void unregisterPermissionReceiver(Context context, String pkg) {
        if (permissionReceiver != null) {
            Logger3.info(TAG, "unregisterReceiver pkg is " + pkg);
            context.unregisterReceiver(permissionReceiver);
            permissionReceiver = null;
        }
    }

    /**
     * 定位请求实现类
     */
    public class LocationRequest extends FeatureCallback implements LocationListener {
        /**
         * Passes the getLocation action name and this feature as the owner to FeatureCallback.
         */
        public LocationRequest(BridgeRequest bridgeRequest) {
            super(CardGeolocation.this, "getLocation", bridgeRequest, true);
        }

        /**
         * Forwards the result code, this callback's sessionId and the location to the outer
         * feature's onEvent.
         */
        @Override
        public final void onLocation(LocationInfo location, int code) {
            //收到定位结果
            CardGeolocation.this.onEvent(code, sessionId, location);
        }

        @Override
        public final void execute() {
            super.execute();
            //提供者返回的定位回调到本对象
            Context context = Runtime.Holder.INSTANCE.getContext();
            BridgeRequest request = this.request;
            String pkg = request.getPackage();
            AbsRemoteManager client = PermissionManager.getInstance();
            String[] permissions = CardGeolocation.this.getPermissions(request);
            // Without a context, nothing is sent to the remote client.
            if (context != null) {
                Logger3.info("CardPermissionManager", "getLocation pkg is " + pkg);
                PermissionManager.LocationHandler handler =
                        new PermissionManager.LocationHandler(Looper.getMainLooper(), this, pkg);
                Bundle bundle = new Bundle();
                bundle.putStringArray("permission_list", permissions);
                bundle.putString("permission_pkg", pkg);
                // Request type 1 asks for a location, while checkPermission uses type 2. The
                // LocationHandler wraps this object and the package, and it runs on the main
                // looper.
                client.sendRequest(1, bundle, new Messenger(handler), handler);
            }
        }

        /**
         * Adds nothing beyond the FeatureCallback behaviour.
         */
        @Override
        public void onFinish() {
            super.onFinish();
        }
    }

    /**
     * 第三方卡片action
     */
    class ACTION {
        /**
         * These are compile-time constants, as the switch labels and annotation attributes
         * require.
         */
        static final String NAME = MODULE_NAME;

        /**
         * 定位使用
         */
        static final String GET_LOCATION = "getLocation";

        /**
         * 检查权限
         */
        static final String CHECK_PERMISSION = "checkPermission";

        /**
         * 申请权限
         */
        static final String REQUEST_PERMISSION = "requestPermission";
    }
}
