/*
 * Exercises RetryStrategy directly with hand-built OkHttp responses, with no network involved. It
 * covers a 200 whose JSON body carries a code, delay state kept apart for two requests on
 * different threads, and a Retry-After date in the past. computeDelay(1) is read after shouldRetry
 * to see which delay rule that decision picked.
 */
package com.hihonor.hm.networkkit.strategies;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.hihonor.quickengine.RetryConfig;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import okhttp3.MediaType;
import okhttp3.Protocol;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The network kit's retry of failed requests. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RetryStrategyTest {
    /**
     * Builds a response for a fixed request URL that is never contacted; only the code, headers
     * and body matter.
     */
    private static Response response(int code, String body) {
        return new Response.Builder()
                .request(new Request.Builder().url("https://config.example.com/v1/config").build())
                .protocol(Protocol.HTTP_1_1)
                .code(code)
                .message("OK")
                .body(ResponseBody.create(body, MediaType.get("application/json")))
                .build();
    }

    @Test
    public void aSuccessfulResponseWhoseBodyCarriesARetryableCodeIsRetried() throws Exception {
        RetryStrategy strategy = new RetryStrategy(RuntimeEnvironment.getApplication(), new RetryConfig());
        // The HTTP status is a success, so only the code field in the body can make this retry.
        assertTrue(strategy.shouldRetryBody(response(200, "{\"code\":10001001,\"msg\":\"busy\"}")));
    }

    @Test
    public void aConcurrentRequestDoesNotChangeTheRetryDelayOfAnother() throws Exception {
        RetryConfig config = new RetryConfig();
        RetryStrategy strategy = new RetryStrategy(RuntimeEnvironment.getApplication(), config);
        // A 502 retries with increasing delays, a 500 on another request with exponential ones.
        strategy.shouldRetry(response(502, ""), null);
        // The 500 is decided on another thread and joined, so any shared delay state would already
        // be overwritten when computeDelay runs here.
        Thread other = new Thread(() -> strategy.shouldRetry(response(500, ""), null));
        other.start();
        other.join();
        // Under the 502's increasing rule, the first retry waits baseDelay plus one
        // incrementDelay; an exponential value here would mean the other thread's decision leaked
        // in.
        assertEquals(config.baseDelay + config.incrementDelay, strategy.computeDelay(1));
    }

    @Test
    public void aRetryAfterDateAlreadyPassedRetriesWithoutWaiting() throws Exception {
        RetryStrategy strategy = new RetryStrategy(RuntimeEnvironment.getApplication(), new RetryConfig());
        // The HTTP-date form of Retry-After, in GMT with the US locale so day and month names
        // match.
        SimpleDateFormat format = new SimpleDateFormat("EEE, dd MMM yyyy HH:mm:ss z", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        String aMinuteAgo = format.format(new Date(System.currentTimeMillis() - 60_000L));
        strategy.shouldRetry(response(503, "").newBuilder().header("Retry-After", aMinuteAgo).build(), null);
        // A date already past gives a delay of 0 instead of a negative wait.
        assertEquals(0L, strategy.computeDelay(1));
    }
}
