package com.hihonor.quickengine;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.io.File;
import java.nio.file.Files;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

/** CacheStorage tells its package listeners of an install and an update (through PackageInstalledTask) and of a rollback's removal. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CacheStorageTest {
    private final BlockingQueue<String> events = new ArrayBlockingQueue<>(8);

    @Test
    public void tellsListenersOfInstallUpdateAndRollback() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        CacheStorage storage = CacheStorage.getInstance(context);
        PackageListener listener = new PackageListener() {
            @Override
            public void onPackageAdded(String pkg, AppInfo2 appInfo) {
                events.add("added " + pkg + " " + appInfo.versionName);
            }

            @Override
            public void onPackageUpdated(String pkg, AppInfo2 appInfo) {
                events.add("updated " + pkg + " " + appInfo.versionName);
            }

            @Override
            public void onPackageRemoved(String pkg) {
                events.add("removed " + pkg);
            }

            @Override
            public void onSubpackageAdded(String pkg, DistributionFile subpackage, int versionCode) {
            }
        };
        storage.addPackageListener(listener);
        try {
            AppInfo2 info = AppInfo2.parse(new JSONObject().put("package", "com.demo.app").put("versionName", "1.0"));
            storage.dispatchPackageInstalled("com.demo.app", true, info);
            assertEquals("added com.demo.app 1.0", events.poll(10, TimeUnit.SECONDS));
            storage.dispatchPackageInstalled("com.demo.app", false, info);
            assertEquals("updated com.demo.app 1.0", events.poll(10, TimeUnit.SECONDS));

            File dir = CacheFileLocator.getPackageDir(context, "com.demo.rollback");
            dir.mkdirs();
            Files.write(new File(dir, "manifest.json").toPath(), "{\"package\":\"com.demo.rollback\"}".getBytes());
            RollBackInterceptorImpl.uninstall(context, "com.demo.rollback");
            assertEquals("removed com.demo.rollback", events.poll(10, TimeUnit.SECONDS));
        } finally {
            storage.removePackageListener(listener);
        }
    }
}
