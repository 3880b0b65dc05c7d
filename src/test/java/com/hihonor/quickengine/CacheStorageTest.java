/*
 * Registers a package listener on CacheStorage that puts one line per install or uninstall into a
 * blocking queue, and waits up to 10 s for each event. A first install creates the upgrade-info
 * row. The test then sets that row's new-version flag, status and check time, and installs a newer
 * version with a source URL. It checks that the upgrade record holds the new version and URL while
 * the row's three fields keep their values. Finally a package folder with a manifest is written
 * and rolled back, and this must reach the listener as an uninstall.
 */
package com.hihonor.quickengine;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.database.Cursor;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * CacheStorage tells its package listeners of an install (through PackageInstalledTask, which keeps
 * the upgrade record and leaves the package's check state as it was) and of a rollback's uninstall.
 */
@RunWith(RobolectricTestRunner.class)
public class CacheStorageTest {
    private static final String PKG = "com.demo.app";
    /**
     * Capacity 8 leaves room for the three events this test expects; add throws if the queue is
     * ever full.
     */
    private final BlockingQueue<String> events = new ArrayBlockingQueue<>(8);

    @Test
    public void tellsListenersOfInstallAndUninstallAndKeepsTheUpgradeRecord() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        CacheStorage storage = CacheStorage.getInstance(app);
        PackageListener listener = new PackageListener() {
            @Override
            public void onPackageAdded(String pkg, RpkAppInfo appInfo) {
                // Carries the version name so the first install can be told apart from the update.
                events.add("installed " + pkg + " " + appInfo.versionName);
            }

            @Override
            public void onPackageRemoved(String pkg) {
                events.add("uninstalled " + pkg);
            }

            @Override
            public void onPackageUpdated(String pkg, RpkAppInfo appInfo) {
            }

            @Override
            public void onSubpackageAdded(String pkg, DistributionFile subpackage, int versionCode) {
            }
        };
        storage.addPackageListener(listener);
        try {
            RpkUpgradeInfoDao dao = DatabaseHolder.getDatabase(app).getRpkUpgradeInfoDao();
            // The first install, at version 1.0, which should lead to a row in the upgrade-info
            // table.
            storage.dispatchPackageInstalled(PKG, true, RpkAppInfo.parse(new JSONObject().put("package", PKG).put("versionName", "1.0")));
            assertEquals("installed " + PKG + " 1.0", events.poll(10, TimeUnit.SECONDS));
            // The row appears later, so this polls every 50 ms for up to about 5 s, because the
            // next step updates that row.
            for (int i = 0; i < 100 && onWorker(() -> dao.findByPackageName(PKG)) == null; i++) {
                Thread.sleep(50);
            }
            // Sets the flag, status "13000" and check time 1234 so the second install can be seen
            // to keep them; the sum only bundles the three calls into one worker task.
            onWorker(() -> dao.markNewVersionByPackage(PKG) + dao.updateStatusByPackage(PKG, "13000")
                    + dao.updateCheckVersionTime(1234L, PKG));

            // Taken before the update, so the record's timestamp can be checked to be no earlier.
            long before = System.currentTimeMillis();
            RpkAppInfo update = RpkAppInfo.parse(new JSONObject().put("package", PKG).put("versionName", "1.1"));
            update.sourceUrl = "http://127.0.0.1/demo.rpk";
            storage.dispatchPackageInstalled(PKG, true, update);
            assertEquals("installed " + PKG + " 1.1", events.poll(10, TimeUnit.SECONDS));
            String record = null;
            // Polls the RpkUpgradeRecord table until it shows version 1.1, because that write also
            // lands later.
            for (int i = 0; i < 100 && (record == null || !record.contains(" 1.1 ")); i++) {
                Thread.sleep(50);
                record = onWorker(() -> {
                    try (Cursor c = DatabaseHolder.getDatabase(app).query(
                            "SELECT timestamp, versionName, sourceUrl FROM RpkUpgradeRecord WHERE packageName = ?", new Object[] {PKG})) {
                        // Encodes the row as "timestamp-not-before-start version url" so one
                        // string comparison checks all three.
                        return c.moveToFirst() ? (c.getLong(0) >= before) + " " + c.getString(1) + " " + c.getString(2) : null;
                    }
                });
            }
            assertEquals("true 1.1 http://127.0.0.1/demo.rpk", record);
            RpkUpgradeInfo state = onWorker(() -> dao.findByPackageName(PKG));
            // hasNewVersion 1, status 13000 and check time 1234 are the values set before the
            // update, still unchanged.
            assertEquals("1 13000 1234", state.hasNewVersion + " " + state.status + " " + state.checkVersionTime);

            // A package folder holding a manifest that names the package gives the rollback
            // something to uninstall.
            File dir = CacheFileLocator.getPackageDir(app, "com.demo.rollback");
            dir.mkdirs();
            Files.write(new File(dir, "manifest.json").toPath(), "{\"package\":\"com.demo.rollback\"}".getBytes());
            RollBackInterceptorImpl.uninstall(app, "com.demo.rollback");
            // The rollback's uninstall must reach the same listener as the installs did.
            assertEquals("uninstalled com.demo.rollback", events.poll(10, TimeUnit.SECONDS));
        } finally {
            // Removed in finally so the listener does not outlive the test.
            storage.removePackageListener(listener);
        }
    }

    /** Room refuses the main thread. */
    private static <T> T onWorker(Callable<T> work) throws Exception {
        // Runs the work on a new single thread and blocks for its result; a failure comes back
        // wrapped in ExecutionException.
        return Executors.newSingleThreadExecutor().submit(work).get();
    }
}
