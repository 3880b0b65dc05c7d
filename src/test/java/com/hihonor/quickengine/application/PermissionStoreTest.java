package com.hihonor.quickengine.application;

import static org.junit.Assert.assertArrayEquals;

import android.Manifest;

import com.hihonor.quickengine.PermissionProvider;

import org.brivirel.runtime.ProviderManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The main process's permission screens store an app's choice through the provider they look up. */
@RunWith(RobolectricTestRunner.class)
public class PermissionStoreTest {
    @Test
    public void choiceStoredThroughTheScreensProviderIsReadBack() {
        String[] camera = {Manifest.permission.CAMERA};
        // the name AppPermissionManageActivity and AppPermissionView look up
        PermissionProvider provider = ProviderManager.getDefault().getProvider("permission");
        provider.grantPermissions("com.example.demo", camera);
        assertArrayEquals(new int[] {PermissionProvider.MODE_ALLOWED}, provider.queryPermissions("com.example.demo", camera));
        provider.denyPermissions("com.example.demo", camera, false);
        assertArrayEquals(new int[] {PermissionProvider.MODE_DENIED}, provider.queryPermissions("com.example.demo", camera));
    }
}
