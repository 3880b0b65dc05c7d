/*
 * Drives the manage activity for one package. The first test grants camera through PermissionDao
 * and writes a 1000-byte file under the app's web view directory before opening the page, then
 * polls until the adapter has its item list and checks the rows by type and content. It then lays
 * out the recycler view so view holders exist and clicks the evoke row to open its dialog. The
 * second test calls evokeSettingsClick directly and taps the option's text label rather than its
 * radio button, expecting the button checked and the dialog closed.
 */
package org.brivirel.runtime.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.hihonor.quickengine.CustomDialog;
import com.hihonor.quickengine.PermissionDao;
import com.hihonor.quickengine.PermissionGroupItem;
import com.hihonor.quickengine.PermissionProvider;

import org.brivirel.runtime.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;

/** The manage page of an app lists its header (with the size of the app's data), a row for each permission it has a mode for, and the evoke rows; the evoke row opens its dialog, where a tap on an option's label picks it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class QuickManagerActivityTest {
    @Test
    public void listsTheAppsPermissionBetweenHeaderAndEvokeRows() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        PermissionDao.updatePermissions(app, "com.example.shop",
                new String[] {Manifest.permission.CAMERA}, PermissionProvider.MODE_ALLOWED);
        // data a web view of the app keeps
        Files.write(new File(app.getDir("webview_com.example.shop", 0), "Cookies").toPath(), new byte[1000]);

        Intent intent = new Intent().putExtra("package", "com.example.shop");
        QuickManagerActivity page = Robolectric.buildActivity(QuickManagerActivity.class, intent).setup().get();
        // The items are null until loaded, so this waits up to 100 rounds of 50 ms while idling
        // the main looper.
        for (int i = 0; i < 100 && page.getPermissionAdapter().getItems() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        ArrayList<PermissionGroupItem> items = page.getPermissionAdapter().getItems();
        assertNotNull(items);
        // Header (type 3) at index 0, the camera row (type 2) at 1 and the evoke row (type 5) at
        // 3; index 2 is not checked here.
        assertEquals(4, items.size());
        assertEquals(3, items.get(0).getType());
        assertEquals("1000 B", items.get(0).getDataSize());
        PermissionGroupItem row = items.get(1);
        assertEquals(2, row.getType());
        assertEquals(Manifest.permission.CAMERA, row.getPermissionType().get(0).name);
        assertEquals(PermissionProvider.MODE_ALLOWED, row.getPermissionType().get(0).mode);
        assertEquals(5, items.get(3).getType());

        // the evoke row shows its title and opens its dialog
        RecyclerView list = page.findViewById(R.id.permission_recyclerview);
        // Without a measure and layout the RecyclerView binds no view holders and
        // findViewHolderForAdapterPosition returns null; 2000 px is tall enough to bind position
        // 3.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);
        View evoke = list.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.include_hwlistpattern);
        TextView title = evoke.findViewById(com.hihonor.uikit.phone.hwlistpattern.R.id.hwlistpattern_title);
        assertEquals("When other apps open this app", title.getText().toString());
        // performClick answers true only when a click listener is set, so this also checks that
        // the row is wired.
        assertTrue(evoke.performClick());
        assertTrue(page.getPermissionAdapter().getDialog().isShowing());
    }

    @Test
    public void tappingAnOptionsLabelPicksThatOption() {
        Intent intent = new Intent().putExtra("package", "com.example.shop");
        QuickManagerActivity page = Robolectric.buildActivity(QuickManagerActivity.class, intent).setup().get();
        // Opens the dialog without laying out the list, so no view holder is needed.
        page.evokeSettingsClick();
        CustomDialog dialog = page.getPermissionAdapter().getDialog();
        RadioButton noJump = dialog.findViewById(R.id.rb_no_jump);
        // The label is clicked, not the radio button, so this checks that the label selects its
        // option and dismisses the dialog.
        dialog.findViewById(R.id.tv_no_jump).performClick();
        assertTrue(noJump.isChecked());
        assertFalse(dialog.isShowing());
    }
}
