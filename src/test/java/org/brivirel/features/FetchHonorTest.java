/*
 * Exercises system.fetch's fetchHonor and fetchPkgToken after ProcessStart has started a launcher
 * process with AppApplication as its delegate. The first test also starts the card process, binds
 * RemoteJsApiService as the system would, sets the token engine-token in PkiTokenManager's
 * listener registry, and has a local server echo back the x-token and x-rpk-pkg headers it
 * received; it then expects fetchPkgToken to answer 200 and the PkgTokenInterceptor tag to have
 * logged. The second test sends an empty url with an unknown grsKey and expects the generic-error
 * code. The After hook drops AppWhiteListManager's static instance between tests.
 */
package org.brivirel.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;

import com.hihonor.quickengine.AppWhiteListManager;
import com.hihonor.quickengine.FetchHeaderHelper;
import com.hihonor.quickengine.PkiTokenManager;
import com.hihonor.quickengine.ProcessStart;
import com.hihonor.quickengine.application.AppApplication;
import com.sun.net.httpserver.HttpServer;

import org.brivirel.bridge.FeatureBridgeTest;
import org.brivirel.bridge.Response;
import org.brivirel.honorcard.features.remote.RemoteJsApiService;
import org.brivirel.runtime.RuntimeActivity;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** In a quick app's process, fetchHonor sends the engine token and the package; fetchPkgToken reaches its interceptor. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FetchHonorTest {
    /** The installed-package cache is one for the process; the next test's application has other folders. */
    @After
    public void forgetInstalledPackages() throws Exception {
        // The field is private, so it is reached by reflection; it is static, so set takes null as
        // its target object.
        Field instance = AppWhiteListManager.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    @Test
    public void fetchHonorInALauncherProcessAnswersTheScript() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // The card process is started before the launcher process, so the card side exists when
        // the launcher side asks it for the token.
        ProcessStart.start(app, ":card"); // the card platform's process, which serves the token
        // The delegate check fails the test early if the launcher process name no longer selects
        // AppApplication.
        assertTrue(ProcessStart.start(app, ":Launcher0").delegate instanceof AppApplication);
        // the card platform's service as the system binds it, on a device that holds an engine token
        shadowOf(app).setComponentNameAndServiceForBindService(new ComponentName(app, RemoteJsApiService.class),
                Robolectric.setupService(RemoteJsApiService.class).onBind(new Intent()));
        // The registry's set2 is called with Long.MAX_VALUE and the token that the server must
        // later receive in x-token.
        PkiTokenManager.getInstance4(app).getListenerRegistry().set2(Long.MAX_VALUE, "engine-token");
        FetchHeaderHelper.token = null; // none kept from an earlier request
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/honor", exchange -> {
            // The server answers the two headers joined by a space, so one string in the answer
            // proves both were sent.
            byte[] body = (exchange.getRequestHeaders().getFirst("x-token") + " "
                    + exchange.getRequestHeaders().getFirst("x-rpk-pkg")).getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            FeatureBridgeTest.RECORDED.clear();
            Intent intent = new Intent().putExtra(RuntimeActivity.EXTRA_APP, "com.example.demo");
            RuntimeActivity activity = Robolectric.buildActivity(RuntimeActivity.class, intent).setup().get();
            activity.rootView.jsThread.getBridgeManager().addExtension(new FeatureBridgeTest.Probe());
            activity.rootView.jsThread.postExecuteScript(
                    "function execJSBatch(id, actions) { JsBridge.invoke('test.probe', 'record', JSON.stringify(actions)); }"
                            + "JsBridge.invoke('system.fetch', 'fetchHonor', JSON.stringify({url: 'http://127.0.0.1:"
                            + server.getAddress().getPort() + "/honor'}), '5', 1);");
            // engine-token comes from the registry above and com.example.demo from EXTRA_APP, so
            // the header values trace back to this test's setup.
            assertEquals("engine-token com.example.demo",
                    ClipboardFeatureTest.answer("5").getJSONObject("content").getString("data"));
            // fetchPkgToken asks the process's PKG_TOKEN interceptor, which finds no device key store here
            activity.rootView.jsThread.postExecuteScript("JsBridge.invoke('system.fetch', 'fetchPkgToken', '{}', '6', 1);");
            // Only the code in the answer's content is checked, not a token value.
            assertEquals(200, ClipboardFeatureTest.answer("6").getJSONObject("content").getInt("code"));
            // A log under this tag shows the interceptor was reached.
            assertFalse(ShadowLog.getLogsForTag("PkgTokenInterceptor").isEmpty());
            activity.finish();
        } finally {
            server.stop(0);
        }
    }

    @Test
    public void fetchHonorAnswersTheScriptWhenTheHostLookupFails() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Unlike the first test, no card process is started and no service is bound here.
        assertTrue(ProcessStart.start(app, ":Launcher0").delegate instanceof AppApplication);
        FetchHeaderHelper.token = "engine-token"; // kept from an earlier request
        FeatureBridgeTest.RECORDED.clear();
        Intent intent = new Intent().putExtra(RuntimeActivity.EXTRA_APP, "com.example.demo");
        RuntimeActivity activity = Robolectric.buildActivity(RuntimeActivity.class, intent).setup().get();
        activity.rootView.jsThread.getBridgeManager().addExtension(new FeatureBridgeTest.Probe());
        // no url, and the address table holds no host for this key
        activity.rootView.jsThread.postExecuteScript(
                "function execJSBatch(id, actions) { JsBridge.invoke('test.probe', 'record', JSON.stringify(actions)); }"
                        + "JsBridge.invoke('system.fetch', 'fetchHonor', JSON.stringify({url: '', grsKey: 'unknown'}), '7', 1);");
        // The script gets an answer with the generic-error code instead of waiting with none.
        assertEquals(Response.CODE_GENERIC_ERROR, ClipboardFeatureTest.answer("7").getInt("code"));
        activity.finish();
    }
}
