/*
 * Binds each card-process remote service through a Messenger and sends it one message for package
 * com.demo.card. It then reads the resultCode from the reply, which arrives at a handler on the
 * main looper.
 */
package org.brivirel.runtime;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import org.brivirel.honorcard.features.remote.RemoteJsApiService;
import org.brivirel.honorcard.widgets.remote.RemoteJsWidgetService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The card processes' services answer a client on the main thread: their database reads run off it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RemoteInvokeServiceTest {
    /**
     * Holds the replies' data. A blocking queue lets the test poll for a reply with a timeout.
     */
    private final LinkedBlockingQueue<Bundle> replies = new LinkedBlockingQueue<>();
    private final Messenger caller = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Copies the data, because the looper recycles the Message after handleMessage
            // returns.
            replies.add(new Bundle(msg.getData()));
        }
    });

    private int ask(Class<? extends RemoteInvokeService> type, int what) throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("package", "com.demo.card");
        // The Bundle travels as the message's obj, and the reply comes back through replyTo.
        Message msg = Message.obtain(null, what, bundle);
        msg.replyTo = caller;
        new Messenger(Robolectric.setupService(type).onBind(new Intent())).send(msg);
        Bundle reply = null;
        // Each of up to 100 rounds idles the main looper, which runs the service's handler and the
        // reply handler. It then waits up to 100 ms for work that finishes off the main thread.
        for (int i = 0; i < 100 && reply == null; i++) {
            ShadowLooper.idleMainLooper();
            reply = replies.poll(100, TimeUnit.MILLISECONDS);
        }
        assertNotNull(reply);
        // -1 marks a reply that carries no resultCode.
        return reply.getInt("resultCode", -1);
    }

    @Test
    public void servicesAnswerACardWithNoPrivacyPolicy() throws Exception {
        // Both services must answer 7001 for this package, which has no stored privacy policy,
        // using the message codes 104 and 103 as given.
        assertEquals(7001, ask(RemoteJsWidgetService.class, 104));
        assertEquals(7001, ask(RemoteJsApiService.class, 103));
    }
}
