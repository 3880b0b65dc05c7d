/*
 * Builds a JsContext over a JsThread proxy and checks three things: scripts evaluate to their
 * results, a registered Java callback can be called from JS, and disposing the context clears its
 * V8 handle.
 */
package org.brivirel.honorcard.render.jsruntime;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import com.eclipsesource.v8.JavaCallback;
import com.eclipsesource.v8.V8;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.lang.reflect.Proxy;

/** The card runtime's JS context on the V8 stand-in (Rhino). */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class JsContextTest {
    @Test
    public void runsScriptsAndCallsBackIntoJava() {
        // A thread with no infras snapshot: every JsThread call answers null.
        JsThread thread = (JsThread) Proxy.newProxyInstance(JsThread.class.getClassLoader(),
                new Class<?>[] {JsThread.class}, (proxy, method, args) -> null);
        JsContext context = new JsContext(thread);
        V8 v8 = context.getV8();
        assertEquals(42, v8.executeIntegerScript("var a = 6; a * 7"));
        // The callback reads its first argument as an integer and returns it plus one, so next(4)
        // gives 5.
        v8.registerJavaMethod((JavaCallback) (receiver, parameters) -> parameters.getInteger(0) + 1, "next");
        assertEquals(5, v8.executeIntegerScript("next(4)"));
        context.dispose();
        // After dispose, getV8 returns null, so the context's runtime cannot be used again.
        assertEquals(null, context.getV8());
    }
}
