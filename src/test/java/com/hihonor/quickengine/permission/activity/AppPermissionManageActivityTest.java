package com.hihonor.quickengine.permission.activity;

import static org.junit.Assert.assertEquals;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import com.hihonor.quickengine.PermissionProvider;
import com.hihonor.quickengine.R;

import org.brivirel.runtime.ProviderManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;

import static org.robolectric.Shadows.shadowOf;

/** The main process's permission screen shows an app's stored choice and stores a new one. */
@RunWith(RobolectricTestRunner.class)
public class AppPermissionManageActivityTest {
    private static final String PKG = "com.example.demo";
    private static final String[] CAMERA = {Manifest.permission.CAMERA};

    @Test
    public void forbidChosenOnTheScreenIsStoredAndReadBack() throws Exception {
        PermissionProvider provider = ProviderManager.getDefault().getProvider("permission");
        provider.grantPermissions(PKG, CAMERA);
        assertEquals(0, provider.queryPermissions(PKG, CAMERA)[0]);

        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(CAMERA[0]);
        Intent intent = new Intent().putExtra("package", PKG).putStringArrayListExtra("permission", permissions);
        ActivityController<AppPermissionManageActivity> controller =
                Robolectric.buildActivity(AppPermissionManageActivity.class, intent).setup();
        ViewGroup rows = controller.get().findViewById(R.id.ll_app_permission_manage);
        for (int i = 0; i < 100 && rows.getChildCount() == 0; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(50);
        }
        assertEquals(1, rows.getChildCount());
        rows.getChildAt(0).findViewById(R.id.rb_permission_forbid).performClick();
        controller.pause();
        for (int i = 0; i < 100 && provider.queryPermissions(PKG, CAMERA)[0] != 2; i++) {
            Thread.sleep(50);
        }
        assertEquals(2, provider.queryPermissions(PKG, CAMERA)[0]);
    }
}
