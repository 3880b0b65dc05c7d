/*
 * Stores CAMERA as allowed for one package, opens AppPermissionManageActivity for that permission
 * and checks that the granted button is checked. Tapping forbid and then pausing the activity must
 * leave the mode stored as denied, which is polled for about five seconds. A freshly opened page
 * must then show forbid checked. Shared helpers open the page the same way each time and wait
 * until its row container has children.
 */
package com.hihonor.quickengine.permission.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.RadioButton;

import com.hihonor.quickengine.PermissionDao;
import com.hihonor.quickengine.PermissionProvider;
import com.hihonor.quickengine.R;
import com.hihonor.quickengine.permission.view.AppPermissionView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;

/** The manage page of one app permission shows its stored mode, and a changed choice is stored and shown again. */
@RunWith(RobolectricTestRunner.class)
public class AppPermissionManageActivityTest {
    private static final String PKG = "com.example.shop";

    @Test
    public void changedModeIsStoredAndShownAgain() throws Exception {
        Application app = RuntimeEnvironment.getApplication(); // the main process, started as the manifest says
        // The mode is stored before the page opens, so the first row has a value to read.
        PermissionDao.updatePermissions(app, PKG, new String[] {Manifest.permission.CAMERA}, PermissionProvider.MODE_ALLOWED);

        ActivityController<AppPermissionManageActivity> controller = open();
        AppPermissionView row = row(controller);
        assertTrue(((RadioButton) row.findViewById(R.id.rb_permission_granted)).isChecked());
        // The click itself is not awaited. The stored mode is polled only after pause, for up to
        // 100 rounds of 50 ms.
        row.findViewById(R.id.rb_permission_forbid).performClick();
        controller.pause();
        for (int i = 0; i < 100 && PermissionDao.queryPermissionModes(app, PKG,
                new String[] {Manifest.permission.CAMERA})[0] != PermissionProvider.MODE_DENIED; i++) {
            Thread.sleep(50);
        }
        assertEquals(PermissionProvider.MODE_DENIED,
                PermissionDao.queryPermissionModes(app, PKG, new String[] {Manifest.permission.CAMERA})[0]);

        // A new activity reads the mode again, so a checked forbid button proves the choice was
        // stored and not just shown.
        row = row(open());
        assertTrue(((RadioButton) row.findViewById(R.id.rb_permission_forbid)).isChecked());
    }

    /** Opens the page as the app's permission detail page does, and waits until its rows are built. */
    private static ActivityController<AppPermissionManageActivity> open() throws InterruptedException {
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add(Manifest.permission.CAMERA);
        // The intent carries the package, its display name, a one-item permission list and the
        // permission's title.
        Intent intent = new Intent().putExtra("package", PKG).putExtra("name", "Shop")
                .putStringArrayListExtra("permission", permissions).putExtra("permissionName", "Camera");
        ActivityController<AppPermissionManageActivity> controller =
                Robolectric.buildActivity(AppPermissionManageActivity.class, intent).setup();
        // Idles the main looper until at least one row exists, for at most about five seconds. It
        // returns even if no row appeared, leaving the caller to fail.
        for (int i = 0; i < 100 && rows(controller).getChildCount() == 0; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        return controller;
    }

    private static ViewGroup rows(ActivityController<AppPermissionManageActivity> controller) {
        return controller.get().findViewById(R.id.ll_app_permission_manage);
    }

    private static AppPermissionView row(ActivityController<AppPermissionManageActivity> controller) {
        // The first child is cast directly, so a view of any other type there throws
        // ClassCastException.
        return (AppPermissionView) rows(controller).getChildAt(0);
    }
}
