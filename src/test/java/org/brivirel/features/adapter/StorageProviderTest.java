/*
 * Seeds the preferences that StorageProvider serves and registers the provider under the authority
 * that FeatureSwitch names. It then reads them back through the provider: FeatureInvokeReporter
 * loads the monitored feature list, and a ContentResolver call fetches the device id. commit()
 * writes synchronously, so both values exist before the provider is queried.
 */
package org.brivirel.features.adapter;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.net.Uri;
import android.os.Bundle;
import android.preference.PreferenceManager;

import com.hihonor.quickengine.FeatureInvokeReporter;
import com.hihonor.quickengine.FeatureSwitch;
import com.hihonor.quickengine.ResourceUriBuilder;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Arrays;

/** The app side reads the monitored features and the device id through the platform's StorageProvider. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class StorageProviderTest {
    @Test
    public void callAnswersThePreferenceValuesThatTheAppReads() {
        Application app = RuntimeEnvironment.getApplication();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("monitorFeatureList", "[\"system.fetch\",\"\",\"system.network\"]").commit();
        app.getSharedPreferences("Pki-service", 0).edit().putString("pki-uuid", "device-7").commit();
        Uri uri = ResourceUriBuilder.buildAuthorityUri(FeatureSwitch.Holder.instance.authority);
        Robolectric.setupContentProvider(StorageProvider.class, uri.getAuthority());

        // The empty entry in the stored JSON array is dropped, leaving two features in order.
        assertEquals(Arrays.asList("system.fetch", "system.network"), new FeatureInvokeReporter(app).monitorFeatures);
        Bundle udid = app.getContentResolver().call(uri, "getSharedPreferenceInfo", "pki-uuid", null);
        assertEquals("device-7", udid.getString("bundle_udid_key"));
    }
}
