package com.hihonor.quickengine;

import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A host app's process gets the card service from the engine package's code. */
@RunWith(RobolectricTestRunner.class)
public class CardServiceLoaderTest {

    @Test
    public void aHostProcessLoadsTheServiceFromTheEnginePackage() {
        Application engine = RuntimeEnvironment.getApplication();
        // a host app: its own package's code does not hold the engine's card service
        Context host = new ContextWrapper(engine) {
            @Override
            public String getPackageName() {
                return "com.demo.host";
            }

            @Override
            public Context createPackageContext(String packageName, int flags) {
                return HostInfo.PLATFORM_PACKAGE.equals(packageName) ? engine : new ContextWrapper(engine) {
                    @Override
                    public ClassLoader getClassLoader() {
                        return new ClassLoader(null) {
                        };
                    }
                };
            }
        };
        assertNotNull(CardServiceLoader.loadService(host));
    }
}
