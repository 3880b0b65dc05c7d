/*
 * Calls ConfigCenterProvider through a ContentResolver, using the SINGLE_CONFIG method for a key
 * with no stored value. The answer is the fallBack argument. needUpdate is true on the first call
 * and false on a repeat, and an empty key yields a null bundle.
 */
package com.hihonor.quickengine.configcenter.remote;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentResolver;
import android.net.Uri;
import android.os.Bundle;

import com.hihonor.quickengine.configcenter.ConfigCenter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** Other processes read the config center through its provider. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ConfigCenterProviderTest {
    private static final String AUTHORITY = "com.hihonor.quickengine.remote.config";

    @Test
    public void answersSingleConfigWithFallbackAndMarksTheCallerServed() {
        ConfigCenter.INSTANCE.getPendingKeys().clear(); // other tests in this JVM may have been served already
        Robolectric.buildContentProvider(ConfigCenterProvider.class).create(AUTHORITY);
        ContentResolver resolver = RuntimeEnvironment.getApplication().getContentResolver();
        Uri uri = Uri.parse("content://" + AUTHORITY);
        Bundle args = new Bundle();
        args.putString("fallBack", "off");

        // The key travels in the arg parameter and the fallback in the extras bundle under
        // fallBack.
        Bundle first = resolver.call(uri, "SINGLE_CONFIG", "missing_switch", args);
        assertEquals("off", first.getString("result"));
        assertTrue(first.getBoolean("needUpdate"));
        // The same key asked again is no longer flagged, because the first answer marked the
        // caller as served.
        assertFalse(resolver.call(uri, "SINGLE_CONFIG", "missing_switch", args).getBoolean("needUpdate"));

        // An empty key gives no bundle at all rather than the fallback.
        assertNull(resolver.call(uri, "SINGLE_CONFIG", "", args));
    }
}
