/*
 * Serves "pong" from a local HTTP server, marks the Robolectric app debuggable and online, and
 * sends one GET through the call factory of the kit's Retrofit client. It then searches the log
 * captured under the NetworkKit tag for two lines. The first is a request line starting with
 * "-->GET" plus the URL. The second is a response line starting with "<--200" that contains the
 * body.
 */
package com.hihonor.hm.networkkit.strategies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.hihonor.quickengine.PkiTokenManager;
import com.sun.net.httpserver.HttpServer;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** In a debug build the network kit client that BaseApiClient builds has the log strategy, which logs its calls. */
@RunWith(RobolectricTestRunner.class)
public class DefaultLogStrategyTest {
    @Test
    public void requestAndResponseAreLogged() throws Exception {
        // Port 0 asks for a free port, which is read back when the URL is built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ping", exchange -> {
            byte[] body = "pong".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/plain");
            // Sending the exact body length lets the client read the four bytes and finish the
            // response.
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            Application app = RuntimeEnvironment.getApplication();
            // Set before the client is fetched, because the log strategy is expected only in a
            // debug build.
            app.getApplicationInfo().flags |= ApplicationInfo.FLAG_DEBUGGABLE; // a debug build of the app
            ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
            NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
            shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet); // the device is online
            Call.Factory client = PkiTokenManager.getInstance4(app).getRetrofit().callFactory();
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/ping";
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                // Reading the body here also checks that logging it left it readable for the
                // caller.
                assertEquals("pong", response.body().string());
            }
            assertTrue(ShadowLog.getLogsForTag("NetworkKit").stream().anyMatch(l -> l.msg.startsWith("-->GET " + url)));
            // The response line must carry the body text, so logging covers the body as well as
            // the status.
            assertTrue(ShadowLog.getLogsForTag("NetworkKit").stream()
                    .anyMatch(l -> l.msg.startsWith("<--200") && l.msg.contains("pong")));
        } finally {
            // Stopped in finally so a failure does not leave the server running.
            server.stop(0);
        }
    }
}
