/*
 * Sends a camera result to the page callback registered under the "success" or "fail" key, then
 * releases the camera's callbacks.
 */
package com.hihonor.quickengine;

import java.util.HashMap;
import java.util.Map;

import org.brivirel.honorcard.widgets.Camera;

public final class CameraResultNotifier {
    public final Camera camera;
    public final Map resultMessages;

    public CameraResultNotifier(Camera camera, Map resultMessages) {
        this.camera = camera;
        this.resultMessages = resultMessages;
    }

    public final void notifyResult(HashMap data, int resultCode) {
        String callbackId;
        Map map = this.resultMessages;
        // Only code 200 picks the success id; 201 and every other code use the fail id. Callbacks
        // are released even when no id is found.
        if (resultCode == 200) {
            callbackId = (String) map.get("success");
        } else if (resultCode == 201) {
            callbackId = (String) map.get("fail");
        } else {
            callbackId = (String) map.get("fail");
        }
        Camera camera = this.camera;
        if (callbackId != null) {
            camera.callback.invokeCallback(camera.getPageId(), callbackId, data);
        }
        Camera.releaseCallbacks(camera, map);
    }
}
