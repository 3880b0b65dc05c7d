/*
 * Drives MainActivity under Robolectric. The first case checks the storage permission request made
 * during setup and the initial apps tab. It then checks that tapping the card and test buttons
 * shows each content area and hides the previous one. The second case builds the push service,
 * delivers a data message and reads it from the activity's push info text. After the activity is
 * destroyed, the registry's dispatch of a further message returns false.
 */
package com.hihonor.quickengine.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.hihonor.push.sdk.HonorPushDataMsg;
import com.hihonor.quickengine.PushAgentRegistry;
import com.hihonor.quickengine.R;
import com.hihonor.quickengine.push.engine.HnEnginePushService;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/** The launcher screen: asks for storage, opens on the apps tab, switches tabs on the buttons, shows pushed messages. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MainActivityTest {
    @Test
    public void opensOnTheAppsTabAndSwitchesTabs() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity activity = controller.get();
        // Robolectric records the last permission request, and its first entry must be write
        // external storage.
        assertEquals(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Shadows.shadowOf(activity).getLastRequestedPermission().requestedPermissions[0]);
        assertTrue(activity.findViewById(R.id.btn_app).isSelected());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.contentApp).getVisibility());

        // Switching to cards hides the apps content and selects the card button.
        activity.findViewById(R.id.btn_card).performClick();
        assertEquals(View.GONE, activity.findViewById(R.id.contentApp).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.contentCard).getVisibility());
        assertTrue(activity.findViewById(R.id.btn_card).isSelected());

        // The test tab in turn hides the card content.
        activity.findViewById(R.id.btn_test).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.content_test).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.contentCard).getVisibility());
        controller.destroy();
    }

    @Test
    public void showsAPushedMessageWhileOpen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        HnEnginePushService service = Robolectric.buildService(HnEnginePushService.class).create().get();
        // Both the message id 3 and the JSON data must appear in the shown text, with the data's
        // key and value rendered as text1='hello'.
        service.onMessageReceived(new HonorPushDataMsg(1, 2, 3L, "{\"text1\":\"hello\"}"));
        String shown = ((TextView) controller.get().findViewById(R.id.tv_pushInfo)).getText().toString();
        assertTrue(shown, shown.contains("messageId: 3") && shown.contains("text1='hello'"));

        controller.destroy();
        // Once the activity is destroyed, the registry returns false for the next message.
        assertFalse(PushAgentRegistry.dispatch(new HonorPushDataMsg(1, 2, 4L, "{}")));
    }
}
