/*
 * Camera preview callback that forwards a single frame to a handler set by the caller, with the
 * configured resolution as arg1 and arg2. handler and messageWhat must be assigned before a frame
 * arrives.
 */
package com.hihonor.quickengine;

import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Message;

public final class PreviewFrameHandler implements Camera.PreviewCallback {
    public final CameraConfiguration owner;
    public Handler handler;
    public int messageWhat;

    public PreviewFrameHandler(CameraConfiguration owner) {
        this.owner = owner;
    }

    @Override
    public final void onPreviewFrame(byte[] bytes, Camera camera) {
        Point theResolution = owner.theResolution;
        if (theResolution != null) {
            Handler handler = this.handler;
            if (handler != null) {
                Message message = handler.obtainMessage(messageWhat, theResolution.x, theResolution.y, bytes);
                message.sendToTarget();
                // The handler receives only one frame per request.
                this.handler = null;
                return;
            }
        }
        // A frame that arrives with no pending handler or no resolution is logged and dropped.
        Logger2.log("ca2", "Got preview callback, but no handler or resolution available");
    }
}
