package com.hihonor.quickengine.configcenter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.net.Uri;

import com.hihonor.quickengine.HmacSigner;
import com.hihonor.quickengine.ProcessStart;
import com.hihonor.quickengine.R;
import com.sun.net.httpserver.HttpServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** The config fetch goes to the host the app's settings name (this machine): it fails cleanly while nothing listens, a server gets a signed request and its answer is stored (an item without a value skipped), and a 401 without a body is a failure. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigCenterFetchTest {
    @Test
    public void failsWithoutServerAndStoresWhatTheServerAnswers() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProcessStart.start(app, ""); // the main process
        ConfigCenter.fetchConfig(app, ConfigCenter.RequestSource.SAFE_MODE);
        assertTrue(awaitLog("fetch config failed"));

        Uri host = Uri.parse(app.getString(R.string.dr1_host));
        HttpServer server = HttpServer.create(new InetSocketAddress(host.getHost(), host.getPort()), 0);
        String[] request = new String[2];
        boolean[] unauthorized = new boolean[1];
        server.createContext(app.getString(R.string.path), exchange -> {
            if (unauthorized[0]) { // a 401 without a body
                exchange.sendResponseHeaders(401, -1);
                exchange.close();
                return;
            }
            request[0] = exchange.getRequestHeaders().getFirst("signature");
            request[1] = "POST&" + app.getString(R.string.path) + "&&" + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8)
                    + "&" + exchange.getRequestHeaders().getFirst("appId") + "&" + exchange.getRequestHeaders().getFirst("timestamp");
            // an item without a value leaves the others stored
            byte[] body = ("{\"code\":0,\"msg\":\"ok\",\"version\":3,\"data\":[{\"key\":\"demo_switch\",\"value\":\"on\"},"
                    + "{\"key\":\"demo_level\"}]}").getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            ConfigCenter.fetchConfig(app, ConfigCenter.RequestSource.SAFE_MODE);
            assertTrue(awaitLog("fetch config succeed"));
            assertEquals("on", ConfigCenter.getConfigByKey(app, "demo_switch", String.class, "off"));
            assertEquals(HmacSigner.hmacSha256Base64(request[1], app.getString(R.string.prd_config_center_secret)), request[0]);
            // the success's time is stored, so a start within the sync interval fetches nothing
            assertTrue(awaitLog("lastConfigSDKVersion"));
            ConfigCenter.fetchConfig(app, ConfigCenter.RequestSource.ENGINE_START);
            assertTrue(awaitLog("do not meet min fetch interval"));

            unauthorized[0] = true;
            ConfigCenter.fetchConfig(app, ConfigCenter.RequestSource.SAFE_MODE);
            assertTrue(awaitLog("fetch config failed code:401"));
        } finally {
            server.stop(0);
        }
    }

    private static boolean awaitLog(String message) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("ConfigCenter")) {
                if (item.msg.startsWith(message)) {
                    return true;
                }
            }
            Thread.sleep(100);
        }
        return false;
    }
}
