/*
 * Sends real HTTP calls through the network kit's client to a local server, then checks what the
 * stat reporter stored and sent. A row dated one day back is inserted first through the reporter's
 * DAO on a worker thread. Six calls follow: two in sequence and four at once. The reporter's
 * executor is then drained and today's rows for the event are read back. The test expects one
 * merged row per dimension with a count of six, and the older row reported exactly once under the
 * analytics log tag.
 */
package com.hihonor.hm.common.report;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.hihonor.hm.common.report.db.entity.StatInfo;
import com.hihonor.quickengine.ExecutorHolder;
import com.hihonor.quickengine.NetworkKitStatReporter;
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

import java.net.InetSocketAddress;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * The network kit's daily counters: calls of one day, some at once, merge into one row per
 * dimension under the event, and a finished day goes out once.
 */
@RunWith(RobolectricTestRunner.class)
public class StatReporterTest {
    /**
     * Used both to read today's rows from the DAO and to find the older row in the report log.
     */
    private static final String EVENT = "885601010011"; // a call that succeeded

    @Test
    public void callsOfADayMergeAndAFinishedDayIsSentOnce() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NetworkKitStatReporter reporter = NetworkKitStatReporter.getInstance(app);
        // The unique statObj tag lets the report log be searched for this row alone; moving its
        // date back 24 hours makes it belong to a finished day.
        StatInfo yesterday = StatInfo.newCount(reporter.getServiceTag(), EVENT, "stat-test-yesterday");
        yesterday.date = new Date(System.currentTimeMillis() - 86_400_000L);
        ArrayList<StatInfo> old = new ArrayList<>();
        old.add(yesterday);
        // Inserted before any call, so a past day is already waiting when the reporter's work
        // runs.
        onWorker(() -> {
            reporter.statDao.insertStats(old);
            return null;
        });

        // Port 0 lets the system choose a free port, which is read back when the URL is built; the
        // handler answers 200 with no body (length -1).
        HttpServer server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/stat", exchange -> {
            exchange.sendResponseHeaders(200, -1);
            exchange.close();
        });
        // A pool lets the server answer the four concurrent calls in parallel instead of one after
        // another.
        server.setExecutor(Executors.newFixedThreadPool(4));
        server.start();
        String url = "http://127.0.0.1:" + server.getAddress().getPort() + "/stat";
        ConnectivityManager connectivity = app.getSystemService(ConnectivityManager.class);
        NetworkCapabilities internet = ShadowNetworkCapabilities.newInstance();
        shadowOf(internet).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(connectivity).setNetworkCapabilities(connectivity.getActiveNetwork(), internet); // the device is online
        // Taking the call factory from the kit's Retrofit makes the calls pass through the same
        // client whose calls the reporter counts.
        Call.Factory client = PkiTokenManager.getInstance4(app).getRetrofit().callFactory();
        Callable<Integer> call = () -> {
            try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
                return response.code();
            }
        };
        ExecutorService atOnce = Executors.newFixedThreadPool(4);
        try {
            // Two calls in sequence plus four at once give the six that each merged row must
            // count.
            assertEquals(200, (int) call.call());
            assertEquals(200, (int) call.call());
            List<Future<Integer>> calls = new ArrayList<>();
            for (int i = 0; i < 4; i++) {
                calls.add(atOnce.submit(call));
            }
            for (Future<Integer> done : calls) {
                assertEquals(200, (int) done.get());
            }
        } finally {
            // Stopped in finally so a failed assertion does not leave the port bound.
            server.stop(0);
        }
        String day = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
        ExecutorHolder.instance.getExecutorService().submit(() -> null).get(); // the reporter's work of the calls is done
        List<StatInfo> today = onWorker(() -> reporter.statDao.getStatsByDateAndEvent(day, EVENT));
        Map<String, Long> rows = new HashMap<>();
        // Keys join dimension and statObj, so a row with a null dimension and statObj "count" keys
        // as "null count".
        today.forEach(row -> rows.put(row.dimension + " " + row.statObj, row.statValue));
        assertEquals(17, today.size()); // one row for each dimension of a call
        // 6 = 2 sequential + 4 concurrent calls; an update lost among the concurrent calls would
        // show a smaller number.
        assertEquals(Long.valueOf(6), rows.get("null count"));
        assertEquals(Long.valueOf(6), rows.get("Url " + url));
        // Exactly one log line names both the event and the old row's tag, so the finished day
        // went out once and not once per call.
        assertEquals(1, ShadowLog.getLogsForTag("HiAnalytics").stream()
                .filter(log -> log.msg.contains(EVENT) && log.msg.contains("stat-test-yesterday")).count());
    }

    /** Room refuses the main thread. */
    private static <T> T onWorker(Callable<T> work) throws Exception {
        // Runs the work on a new single thread and blocks for its result; a failure comes back
        // wrapped in ExecutionException.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }
}
