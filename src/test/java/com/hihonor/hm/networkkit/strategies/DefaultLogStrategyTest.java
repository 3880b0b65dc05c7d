package com.hihonor.hm.networkkit.strategies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.hihonor.quickengine.HttpServiceClient;
import com.sun.net.httpserver.HttpServer;

import okhttp3.Request;
import okhttp3.Response;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** A client of the network kit built with the log strategy, as BaseApiClient builds it, logs its calls. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DefaultLogStrategyTest {
    @Test
    public void requestAndResponseAreLogged() throws Exception {
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/ping", exchange -> {
            byte[] body = "pong".getBytes(StandardCharsets.UTF_8);
            exchange.getResponseHeaders().add("Content-Type", "text/plain");
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        try {
            DefaultLogStrategy.Builder log = new DefaultLogStrategy.Builder();
            log.setLevel(DefaultLogStrategy.Level.BODY);
            log.setRequestEnabled(true);
            log.setResponseEnabled(true);
            HttpServiceClient.Builder builder = new HttpServiceClient.Builder(RuntimeEnvironment.getApplication());
            builder.interceptors.add(new DefaultLogStrategy(log));
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/ping";
            try (Response response = builder.build().clientBuilder.newCall(new Request.Builder().url(url).build()).execute()) {
                assertEquals("pong", response.body().string());
            }
            assertTrue(ShadowLog.getLogsForTag("NetworkKit").stream().anyMatch(l -> l.msg.startsWith("-->GET " + url)));
            assertTrue(ShadowLog.getLogsForTag("NetworkKit").stream()
                    .anyMatch(l -> l.msg.startsWith("<--200") && l.msg.contains("pong")));
        } finally {
            server.stop(0);
        }
    }
}
