/*
 * Routes a camera result to a page callback: the result code picks a callback id from the map, an
 * event carrying the data is sent to that id on the camera's page, and the camera's callbacks are
 * then released whether or not an id was found.
 */
package com.hihonor.quickengine;

import java.util.HashMap;
import java.util.Map;

import org.brivirel.widgets.Camera;

public final class CameraCallback {

    public final Camera camera;
    public final Map callbacks;

    public CameraCallback(Camera camera, int i, int i2, Map map) {
        this.camera = camera;
        this.callbacks = map;
    }

    public final void invokeCallback(HashMap data, int resultCode) {
        String callbackId;
        Map map = this.callbacks;
        Camera camera = this.camera;
        // Only 200 selects the success id; every other code selects the fail id.
        if (resultCode == 200) {
            camera.getClass();
            callbackId = (String) map.get("success");
        } else if (resultCode != 201) {
            callbackId = (String) map.get("fail");
        } else {
            callbackId = (String) map.get("fail");
        }
        if (callbackId != null) {
            camera.mCallback.sendEvent(camera.getPageId(), callbackId, data);
        }
        Camera.releaseCallbacks(camera, map);
    }
}
