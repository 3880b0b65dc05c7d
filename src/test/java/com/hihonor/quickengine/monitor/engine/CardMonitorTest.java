/*
 * Starts the JS service process and binds a card JS runtime through IJsServiceFactory. The host
 * callback records card errors in a queue. The test waits until the monitor engine from
 * EngineRegistry has an open channel and a monitor status of 1. It then sends message 33 to that
 * channel's handler, retrying until the host's processCardError receives a report, and checks the
 * report's code and value.
 */
package com.hihonor.quickengine.monitor.engine;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.hihonor.quickengine.EngineRegistry;
import com.hihonor.quickengine.IJavaService;
import com.hihonor.quickengine.IJsServiceFactory;
import com.hihonor.quickengine.IpcChannelState;
import com.hihonor.quickengine.ProcessStart;

import org.brivirel.honorcard.render.jsruntime.ipc.JsService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.robolectric.Shadows.shadowOf;

/** A card's JS thread in the card JS service starts the monitor, and its heap report reaches the card. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardMonitorTest {
    @Test
    public void jsThreadStartsTheMonitorAndAHeapReportOverTheBoundReachesTheCard() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the JS service's process starts as Android starts it: the manifest's Application under its name
        ProcessStart.start(app, ":jsservice");
        // create() runs only onCreate, so onBind is called by hand below to get the binder.
        JsService service = Robolectric.buildService(JsService.class).create().get();
        // Each processCardError call adds one pair of value and code, which the test thread polls.
        LinkedBlockingQueue<float[]> errors = new LinkedBlockingQueue<>();
        // Every callback except processCardError is a no-op, since only card errors are checked.
        IJavaService host = new IJavaService.Stub() {
            @Override public void callStaticVoidMethod(String method, List list) { }
            @Override public void callVoidMethod(String object, String method, List list) { }
            @Override public boolean callBooleanMethod(String object, String method, List list) { return false; }
            @Override public int callIntegerMethod(String object, String method, List list) { return 0; }
            @Override public String callStringMethod(String object, String method, List list) { return null; }
            @Override public boolean callStaticBooleanMethod(String method, List list) { return false; }
            @Override public int callStaticIntegerMethod(String method, List list) { return 0; }
            @Override public String callStaticStringMethod(String method, List list) { return null; }
            @Override public void processException(byte[] exception) { }
            @Override public void v8Destroy() { }
            @Override public void processCardError(float value, int errorCode) {
                errors.add(new float[] {value, errorCode});
            }
        };
        // start passes the host package, the card id, the card package and the host callback that
        // receives the errors.
        IJsServiceFactory.Stub.asInterface(service.onBind(new Intent())).createJsService("monitor-card")
                .start("com.hihonor.android.launcher", "monitor-card", "com.demo.card", host);

        QuickMonitorEngine engine = EngineRegistry.getInstance().monitorEngine;
        IpcChannelState thread = null;
        // Waits up to 100 rounds of 50 ms until there is an open channel and the status has
        // reached 1.
        for (int i = 0; i < 100 && (thread == null || engine.monitorStatus != 1); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
            for (IpcChannelState channel : engine.jsHandlerManager.threads) {
                // Closed channels are skipped, so thread ends up holding the last open channel in
                // the list.
                thread = channel.closed ? thread : channel;
            }
        }
        assertNotNull(thread);
        assertEquals(1, engine.monitorStatus);

        float[] error = null;
        // The request is resent up to ten times, each time waiting up to 500 ms for a report, so
        // about five seconds in all.
        for (int i = 0; i < 10 && error == null; i++) {
            thread.handler.sendEmptyMessage(33); // the heap statistics request that JsMemoryMonitor sends
            shadowOf(Looper.getMainLooper()).idle();
            error = errors.poll(500, TimeUnit.MILLISECONDS);
        }
        assertNotNull(error);
        // Only the code and a lower bound on the value are asserted, so the exact value reported
        // is free to vary.
        assertEquals(2, (int) error[1]);
        assertTrue(error[0] > 30f);
    }
}
