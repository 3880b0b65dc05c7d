/*
 * Routes a camera result to the JavaScript callback id stored under "success" or "fail" in a
 * shared map, then clears the camera's callbacks. The two int constructor arguments are not
 * stored.
 */
package com.hihonor.quickengine;

import java.util.HashMap;
import java.util.Map;

import org.brivirel.honorcard.widgets.Camera;

public final class CameraResultDispatcher {

    public final Camera camera;

    public final Map callbacks;

    public CameraResultDispatcher(Camera camera, int i, int j, Map map) {
        this.camera = camera;
        this.callbacks = map;
    }

    public final void dispatchResult(HashMap params, int code) {
        String callbackId;
        Map map = this.callbacks;
        Camera camera = this.camera;
        // Code 200 selects the success id; 201 and every other code select the fail id.
        if (code == 200) {
            camera.getClass();
            callbackId = (String) map.get("success");
        } else if (code == 201) {
            callbackId = (String) map.get("fail");
        } else {
            callbackId = (String) map.get("fail");
        }
        // A missing id skips the JavaScript call, but the callbacks are still cleared below.
        if (callbackId != null) {
            camera.jsCallback.onJsMethodCallback(camera.getPageId(), callbackId, params);
        }
        Camera.clearCallbacks(camera, map);
    }
}
