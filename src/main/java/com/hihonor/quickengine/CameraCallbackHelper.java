/*
 * Delivers one camera result to its page and then releases the callbacks. The status picks the
 * callback id from the map, the event is sent only when that id is present, and the map is
 * released either way.
 */
package com.hihonor.quickengine;

import java.util.HashMap;
import java.util.Map;

import org.brivirel.widgets.Camera;

public final class CameraCallbackHelper {
    public final Map callbackMap;
    public final Camera camera;

    public CameraCallbackHelper(Camera camera, Map callbackMap) {
        this.camera = camera;
        this.callbackMap = callbackMap;
    }

    public final void notifyResult(HashMap data, int status) {
        String callbackId;
        // Only 200 reads the "success" id; 201 and every other status, for example 500, read the
        // "fail" id.
        switch (status) {
            case 200:
                callbackId = (String) callbackMap.get("success");
                break;
            case 201:
                callbackId = (String) callbackMap.get("fail");
                break;
            default:
                callbackId = (String) callbackMap.get("fail");
                break;
        }

        if (callbackId != null) {
            camera.mCallback.sendEvent(camera.getPageId(), callbackId, data);
        }

        Camera.releaseCallbacks(camera, callbackMap);
    }
}
