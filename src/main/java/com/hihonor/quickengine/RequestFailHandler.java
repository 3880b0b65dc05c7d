/*
 * Fails the held request event when a Handler delivers a message whose what equals 1.
 */
package com.hihonor.quickengine;

import android.os.Handler;
import android.os.Message;

import com.tencent.qqmini.sdk.launcher.core.model.RequestEvent;

public final class RequestFailHandler implements Handler.Callback {

    public final RequestEvent event;

    public RequestFailHandler(RequestEvent event) {
        this.event = event;
    }

    @Override
    public final boolean handleMessage(Message message) {
        if (message.what == 1) {
            event.fail();
        }
        // Returning false lets the Handler's own handleMessage run as well.
        return false;
    }
}
