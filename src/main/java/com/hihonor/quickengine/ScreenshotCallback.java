/*
 * When invoked, calls the owning listener's outer object with code 0, the event name
 * "onUserCaptureScreen" and a success response.
 */
package com.hihonor.quickengine;

import org.brivirel.bridge.Response;
import org.brivirel.features.screenshot.Screenshot;

public final class ScreenshotCallback implements org.brivirel.features.screenshot.a.b {
    public final Screenshot.a owner;

    public ScreenshotCallback(Screenshot.a listener) {
        this.owner = listener;
    }

    @Override
    public final void a() {
        Screenshot.a listener = this.owner;
        Response response = Response.SUCCESS;
        listener.this$0.a(0, "onUserCaptureScreen", response);
    }
}
