/*
 * Starts a loopback HttpServer with two handlers and has a runtime activity's script call
 * system.fetch against them. /list returns the posted body wrapped in an array, so the answer
 * shows the data went out as JSON and a JSON array came back as an array; /cut declares a longer
 * body than it sends, and the script must still get the generic-error code. The server is stopped
 * in finally so a failed assertion does not leave it bound.
 */
package org.brivirel.features;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Intent;

import com.sun.net.httpserver.HttpServer;

import org.brivirel.bridge.FeatureBridgeTest;
import org.brivirel.bridge.Response;
import org.brivirel.runtime.RuntimeActivity;
import org.json.JSONArray;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;

/** An app's script fetches JSON with system.fetch: a JSON body goes out as JSON, an array answer comes back as an array. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class FetchFeatureTest {
    @Test
    public void aJsonBodyIsSentAsJsonAndAnArrayAnswerComesBackAsAnArray() throws Exception {
        FeatureBridgeTest.RECORDED.clear();
        // Port 0 lets the system choose a free port, which getAddress reports when the urls are
        // built.
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/list", exchange -> {
            // answers the posted body inside an array
            byte[] out = ("[" + new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8) + "]")
                    .getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, out.length);
            try (OutputStream os = exchange.getResponseBody()) {
                os.write(out);
            }
        });
        server.createContext("/cut", exchange -> {
            // promises ten bytes, sends two and hangs up
            exchange.sendResponseHeaders(200, 10);
            exchange.getResponseBody().write("ok".getBytes(StandardCharsets.UTF_8));
            exchange.close();
        });
        server.start();
        try {
            Intent intent = new Intent().putExtra(RuntimeActivity.EXTRA_APP, "com.example.demo");
            RuntimeActivity activity = Robolectric.buildActivity(RuntimeActivity.class, intent).setup().get();
            activity.rootView.jsThread.getBridgeManager().addExtension(new FeatureBridgeTest.Probe());
            activity.rootView.jsThread.postExecuteScript(
                    "function execJSBatch(id, actions) { JsBridge.invoke('test.probe', 'record', JSON.stringify(actions)); }"
                            + "JsBridge.invoke('system.fetch', 'fetch', JSON.stringify({url: 'http://127.0.0.1:"
                            + server.getAddress().getPort() + "/list', method: 'POST', responseType: 'json',"
                            + " header: {'Content-Type': 'application/json'}, data: {k: [1, 'two']}}), '1', 1);");
            // getJSONArray throws if data came back as a string or an object, so this line itself
            // checks the array type.
            JSONArray data = ClipboardFeatureTest.answer("1").getJSONObject("content").getJSONArray("data");
            // Element 1 of k was the string two in the posted data, so its arrival shows the
            // nested array kept its values.
            assertEquals("two", data.getJSONObject(0).getJSONArray("k").getString(1));

            // an answer cut off midway still answers the script, with an error
            activity.rootView.jsThread.postExecuteScript("JsBridge.invoke('system.fetch', 'fetch', JSON.stringify({url:"
                    + " 'http://127.0.0.1:" + server.getAddress().getPort() + "/cut'}), '2', 1);");
            assertEquals(Response.CODE_GENERIC_ERROR, ClipboardFeatureTest.answer("2").getInt("code"));
            activity.finish();
        } finally {
            // A delay of 0 stops the server without waiting for open exchanges.
            server.stop(0);
        }
    }
}
