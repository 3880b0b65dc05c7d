/*
 * Turns a finished video recording into a page event. The result code picks an event name from the
 * caller's map. The event carries the code, the resolved video and thumbnail paths and the
 * message, and is sent through the camera's callback for its page. Camera.releaseCallbacks then
 * receives the same map.
 */
package com.hihonor.quickengine;

import android.net.Uri;
import android.view.View;

import java.util.HashMap;
import java.util.Map;

import org.brivirel.component.Component;
import org.brivirel.render.RootView;
import org.brivirel.widgets.Camera;
import org.brivirel.widgets.view.camera.CameraView;

public final class CameraCaptureCallback
        implements CameraView.OnVideoRecordListener {
    public final Camera camera;
    public final Map<String, String> resultMessages;

    public CameraCaptureCallback(Camera camera, Map<String, String> map) {
        this.camera = camera;
        this.resultMessages = map;
    }

    @Override
    public final void onVideoRecorded(UriSelection uriSelection) {
        if (uriSelection != null) {
            int code = uriSelection.selectedIndex;
            String eventName;
            // Only code 200 selects the "success" name; every other code, 201 and 202 included,
            // selects "fail".
            if (code == 200) {
                eventName = this.resultMessages.get("success");
            } else if (code != 201 && code != 202) {
                eventName = this.resultMessages.get("fail");
            } else {
                eventName = this.resultMessages.get("fail");
            }
            // If the map has no name for this outcome, no event is sent, though callbacks are
            // still released below.
            if (eventName != null) {
                HashMap params = new HashMap();
                params.put("code", uriSelection.selectedIndex);
                Component rootComponent = this.camera.getRootComponent();
                View hostView = rootComponent == null ? null : rootComponent.getHostView();
                HapApplicationContext appContext = null;
                if ((hostView instanceof RootView)) {
                    appContext = ((RootView) hostView).getAppContext();
                }
                String uriPath;
                String thumbPath;
                // Paths are resolved only when the root component's host view is a RootView with
                // an app context; otherwise uri and thumbPath stay empty. thumbPath is also empty
                // when targetUri is null.
                if (appContext != null) {
                    uriPath = appContext.resolvePath(uriSelection.sourceUri);
                    thumbPath = "";
                    Uri targetUri = uriSelection.targetUri;
                    if (targetUri != null) {
                        thumbPath = appContext.resolvePath(targetUri);
                    }
                } else {
                    uriPath = "";
                    thumbPath = "";
                }
                params.put("uri", uriPath);
                params.put("thumbPath", thumbPath);
                params.put("message", uriSelection.title);
                HashMap extras = new HashMap();
                extras.put("code", uriSelection.selectedIndex);
                int m0 = Camera.CODE_SUCCESS;
                this.camera.mCallback.sendEvent(this.camera.getPageId(), eventName, params, extras);
            }
        }
        // Runs on every call, even when uriSelection is null or no event was sent.
        Camera.releaseCallbacks(this.camera, this.resultMessages);
    }
}
