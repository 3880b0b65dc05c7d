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

    public final void invokeCallback(HashMap hashMap, int i) {
        String str;
        Map map = this.callbacks;
        Camera camera = this.camera;
        if (i == 200) {
            camera.getClass();
            str = (String) map.get("success");
        } else if (i != 201) {
            str = (String) map.get("fail");
        } else {
            str = (String) map.get("fail");
        }
        if (str != null) {
            camera.mCallback.sendEvent(camera.getPageId(), str, hashMap);
        }
        Camera.releaseCallbacks(camera, map);
    }
}
