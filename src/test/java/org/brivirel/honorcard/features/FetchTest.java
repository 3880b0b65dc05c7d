/*
 * Tests the fetch feature's actions against a local HttpServer and with bad input, with every
 * answer delivered through the request callback into a blocking queue. handleAction is expected to
 * return null and answer later, so each check polls the queue with a timeout. A missing answer
 * then fails the test instead of hanging it. request builds a fetch BridgeRequest for the
 * com.demo.card engine, and a test may change its action or engine before the call.
 */
package org.brivirel.honorcard.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Application;

import com.hihonor.quickengine.BridgeRequest;
import com.hihonor.quickengine.FetchHonorHelper2;
import com.hihonor.quickengine.ProcessStart;
import com.sun.net.httpserver.HttpServer;

import org.brivirel.honorcard.bridge.Response;
import org.brivirel.honorcard.runtime.HapEngine;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/** The card feature system.fetch: a request to a local server, its answer through the callback. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FetchTest {
    /**
     * The queue is thread-safe, so a callback on any thread can add to it while the test waits in
     * poll.
     */
    private final LinkedBlockingQueue<Response> answers = new LinkedBlockingQueue<>();

    private BridgeRequest request(String params) {
        BridgeRequest request = new BridgeRequest();
        request.action = "fetch";
        request.packageName = "com.demo.card";
        request.hapEngine = HapEngine.getInstance("com.demo.card");
        request.params = params;
        request.callback = answers::add;
        return request;
    }

    @Test
    public void postsFormDataAndAnswersJson() throws Exception {
        ProcessStart.start(RuntimeEnvironment.getApplication(), ":card");
        // Port 0 lets the system choose a free port, read back later through getAddress. Backlog 0
        // selects the default.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/echo", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            // Echoes the method and the raw body, so the test sees how the form data was encoded.
            // The body goes into the JSON string as-is, so the body checked here holds no quotes.
            byte[] out = ("{\"method\":\"" + exchange.getRequestMethod() + "\",\"body\":\"" + body + "\"}")
                    .getBytes(StandardCharsets.UTF_8);
            // Status 201 is sent with the exact length and later expected as the answer's code,
            // which shows the status is passed through.
            exchange.sendResponseHeaders(201, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.createContext("/cut", exchange -> {
            // promises ten bytes, sends two and hangs up
            exchange.sendResponseHeaders(200, 10);
            // Closing after two of the ten promised bytes leaves the client with a short read.
            exchange.getResponseBody().write("ok".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        server.start();
        try {
            String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/echo";
            // One Fetch instance serves all four requests in this test.
            Fetch fetch = new Fetch();
            // A post with a data object reaches the server as POST with body q=a+b, which is form
            // encoding with the space as a plus. With responseType json, the answer's data arrives
            // as a parsed JSONObject.
            assertNull(fetch.handleAction(request(new JSONObject().put("url", url).put("method", "post")
                    .put("data", new JSONObject().put("q", "a b")).put("responseType", "json").toString())));
            JSONObject result = (JSONObject) answers.poll(10, TimeUnit.SECONDS).getContent();
            assertEquals(201, result.getInt("code"));
            assertEquals("POST", result.getJSONObject("data").getString("method"));
            assertEquals("q=a+b", result.getJSONObject("data").getString("body"));

            // A files array on a plain fetch is answered as an illegal argument.
            fetch.handleAction(request(new JSONObject().put("url", url).put("files", new org.json.JSONArray()).toString()));
            assertEquals(Response.CODE_ILLEGAL_ARGUMENT, answers.poll(10, TimeUnit.SECONDS).getCode());
            // A request without a url is answered as an illegal argument.
            fetch.handleAction(request(new JSONObject().put("method", "GET").toString()));
            assertEquals(Response.CODE_ILLEGAL_ARGUMENT, answers.poll(10, TimeUnit.SECONDS).getCode());
            // an answer cut off midway is still answered, with an error
            fetch.handleAction(request(new JSONObject().put("url", url.replace("/echo", "/cut")).toString()));
            assertEquals(Response.CODE_GENERIC_ERROR, answers.poll(10, TimeUnit.SECONDS).getCode());
        } finally {
            // Runs in finally, so a failed assertion still stops the server. Delay 0 stops it
            // without waiting for open exchanges.
            server.stop(0);
        }
    }

    @Test
    public void fetchHonorAnswersAFailedHostLookup() throws Exception {
        ProcessStart.start(RuntimeEnvironment.getApplication(), ":card");
        FetchHonorHelper2.accessToken = "engine-token"; // kept from an earlier request
        // no url, and the address table holds no host for this key
        BridgeRequest request = request(new JSONObject().put("url", "").put("grsKey", "unknown").put("path", "").toString());
        // request() always sets the action to fetch, so it is switched to fetchHonor here.
        request.action = "fetchHonor";
        assertNull(new Fetch().handleAction(request));
        Response answer = answers.poll(10, TimeUnit.SECONDS);
        assertNotNull("answered", answer);
        // The failed lookup still produces an answer, with a generic error code, rather than no
        // callback.
        assertEquals(Response.CODE_GENERIC_ERROR, answer.getCode());
        // without a path too
        request = request(new JSONObject().put("url", "").put("grsKey", "unknown").toString());
        request.action = "fetchHonor";
        assertNull(new Fetch().handleAction(request));
        assertEquals(Response.CODE_GENERIC_ERROR, answers.poll(10, TimeUnit.SECONDS).getCode());
    }

    @Test
    public void pkgTokenWithoutPackageAnswersOnce() throws Exception {
        ProcessStart.start(RuntimeEnvironment.getApplication(), ":card");
        BridgeRequest request = request("{}");
        request.action = "fetchPkgToken";
        // With hapEngine null the action has no package to use, and it must answer with an
        // illegal-argument error.
        request.hapEngine = null;
        assertNull(new Fetch().handleAction(request));
        assertEquals(Response.CODE_ILLEGAL_ARGUMENT, answers.poll(10, TimeUnit.SECONDS).getCode());
        // A second poll that finds nothing within 2 s shows that no second answer was sent.
        assertNull("answered once", answers.poll(2, TimeUnit.SECONDS));
    }
}
