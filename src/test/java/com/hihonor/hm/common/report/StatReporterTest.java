package com.hihonor.hm.common.report;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import com.hihonor.hm.common.report.db.entity.StatInfo;
import com.hihonor.quickengine.NetworkKitStatReporter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLog;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/** The network kit's daily counters: a day's rows merge under the event and go out the next day. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StatReporterTest {
    private static final String EVENT = "885601010012";

    @Test
    public void dayIsMergedUnderItsEventAndSentTheNextDay() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        NetworkKitStatReporter reporter = NetworkKitStatReporter.getInstance(app);
        StatInfo yesterday = StatInfo.newCount(reporter.getServiceTag(), EVENT, "stat-test-yesterday");
        yesterday.date = new Date(System.currentTimeMillis() - 86_400_000L);
        ArrayList<StatInfo> old = new ArrayList<>();
        old.add(yesterday);
        onWorker(() -> {
            reporter.statDao.insertStats(old);
            return null;
        });

        String today = new SimpleDateFormat("yyyy-MM-dd", Locale.ENGLISH).format(new Date());
        for (long expected = 1; expected <= 2; expected++) {
            StatReporter.StatBatch batch = reporter.new StatBatch(EVENT, reporter.getServiceTag());
            batch.count(null, "stat-test-today");
            batch.flush();
            long value = 0;
            for (int i = 0; i < 100 && value != expected; i++) {
                Thread.sleep(50);
                value = todayRows(reporter, today).stream().mapToLong(row -> row.statValue).sum();
            }
            assertEquals(expected, value);
            assertEquals(1, todayRows(reporter, today).size());
        }
        boolean sent = false;
        for (int i = 0; i < 100 && !sent; i++) {
            Thread.sleep(50);
            sent = ShadowLog.getLogsForTag("HiAnalytics").stream().anyMatch(log -> log.msg.contains(EVENT)
                    && log.msg.contains("stat-test-yesterday") && !log.msg.contains("stat-test-today"));
        }
        assertTrue(sent);
    }

    /** Room refuses the main thread; the reporter itself works on its executor. */
    private static <T> T onWorker(Callable<T> work) throws Exception {
        return Executors.newSingleThreadExecutor().submit(work).get();
    }

    private static List<StatInfo> todayRows(NetworkKitStatReporter reporter, String today) throws Exception {
        List<StatInfo> rows = onWorker(() -> reporter.statDao.getStatsByDateAndEvent(today, EVENT));
        rows.removeIf(s -> !"stat-test-today".equals(s.statObj));
        return rows;
    }
}
