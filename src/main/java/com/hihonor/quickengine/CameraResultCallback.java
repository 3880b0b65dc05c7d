/*
 * Receives the outcome of a camera photo capture and forwards it as an event to a script callback,
 * then releases the callbacks registered for it. The callbacks map holds callback ids under
 * "success" and "fail", and the result code chooses which one is used. The event carries a data
 * map with the code, a converted uri and the title as message, plus an extras map holding the same
 * code.
 */
package com.hihonor.quickengine;

import android.view.View;

import java.util.HashMap;
import java.util.Map;

import org.brivirel.component.Component;
import org.brivirel.render.RootView;
import org.brivirel.widgets.Camera;
import org.brivirel.widgets.view.camera.CameraView;

/**
 * The type Camera result callback.
 */
public final class CameraResultCallback implements CameraView.OnPhotoTakeListener {
    public final Map callbacks;
    public final Camera camera;

    /**
     * Instantiates a new Camera result callback.
     *
     * @param camera the camera
     * @param callbacks the callbacks
     */
    public CameraResultCallback(Camera camera, Map callbacks) {
        this.camera = camera;
        this.callbacks = callbacks;
    }

    public void onPhotoTaken(UriSelection uriSelection) {
        String callback = null;
        // selectedIndex is read as a status code: 200 picks "success", while 201, 202 and every
        // other value pick "fail", so a code of 202 looks up callbacks.get("fail").
        switch (uriSelection.selectedIndex) {
            case 200:
                callback = (String) callbacks.get("success");
                break;
            case 201:
            case 202:
                callback = (String) callbacks.get("fail");
                break;
            default:
                callback = (String) callbacks.get("fail");
                break;
        }
        // With no callback registered for that outcome nothing is sent, but Camera.releaseCallbacks below still
        // runs.
        if (callback != null) {
            HashMap<String, Object> data = new HashMap<>();
            data.put("code", uriSelection.selectedIndex);

            Component component = camera.getRootComponent();
            View hostView;
            HapApplicationContext appContext = null;
            // The uri is converted only when the root component's host view is a RootView;
            // otherwise appContext stays null and "uri" is sent as an empty string.
            if (component != null && (hostView = component.getHostView()) instanceof RootView) {
                appContext = ((RootView) hostView).getAppContext();
            }
            data.put(
                    "uri",
                    (appContext != null) ? appContext.getInternalUri(uriSelection.sourceUri) : "");
            data.put("message", uriSelection.title);

            HashMap<String, Object> extras = new HashMap<>();
            extras.put("code", uriSelection.selectedIndex);
            // The event goes to the camera's page, with data first and extras second in the
            // argument array.
            camera.mCallback.sendEvent(
                    camera.getPageId(), callback, new Object[] {data, extras});
        }
        Camera.releaseCallbacks(camera, callbacks);
    }
}
