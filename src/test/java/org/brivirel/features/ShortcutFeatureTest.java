/*
 * Checks that refusing system.shortcut's install with the dialog's checkbox ticked makes the next
 * install be refused without a dialog. The first request is answered only after the test clicks
 * the negative button. The second is answered at once with its own content text, while the latest
 * dialog stays the same object.
 */
package org.brivirel.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.view.View;

import com.hihonor.quickengine.PermissionDialog;
import com.hihonor.quickengine.ProcessStart;

import org.brivirel.bridge.FeatureBridgeTest;
import org.brivirel.bridge.Response;
import org.brivirel.runtime.RuntimeActivity;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The shortcut dialog's "don't ask again" box, once ticked on refusal, keeps the next request from asking. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ShortcutFeatureTest {
    @Test
    public void aTickedBoxRefusesTheNextRequestWithoutAsking() throws Exception {
        FeatureBridgeTest.RECORDED.clear();
        Application app = RuntimeEnvironment.getApplication();
        ProcessStart.start(app, ":Launcher0"); // the process that runs a quick app
        Intent intent = new Intent().putExtra(RuntimeActivity.EXTRA_APP, "com.example.demo");
        RuntimeActivity activity = Robolectric.buildActivity(RuntimeActivity.class, intent).setup().get();
        activity.rootView.jsThread.getBridgeManager().addExtension(new FeatureBridgeTest.Probe());
        activity.rootView.jsThread.postExecuteScript(
                "function execJSBatch(id, actions) { JsBridge.invoke('test.probe', 'record', JSON.stringify(actions)); }"
                        + "JsBridge.invoke('system.shortcut', 'install', '{}', '1', 1);");
        // Waits up to about 5 seconds, pumping the main looper, until the latest dialog is a
        // PermissionDialog; a dialog of any other type keeps the loop going.
        for (int i = 0; i < 100 && !(ShadowDialog.getLatestDialog() instanceof PermissionDialog); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        PermissionDialog dialog = (PermissionDialog) ShadowDialog.getLatestDialog();
        assertEquals(View.VISIBLE, dialog.checkBox.getVisibility());
        dialog.checkBox.performClick();
        dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // The refusal with the box ticked answers CODE_USER_DENIED under id '1'.
        assertEquals(Response.CODE_USER_DENIED, ClipboardFeatureTest.answer("1").getInt("code"));

        activity.rootView.jsThread.postExecuteScript("JsBridge.invoke('system.shortcut', 'install', '{}', '2', 1);");
        // No dialog is clicked for this request, so an answer for id '2' can only come from the
        // earlier ticked refusal.
        JSONObject second = ClipboardFeatureTest.answer("2");
        assertEquals("user denied and forbidden", second.getString("content"));
        // assertSame shows that no new dialog was created, since any new one would become the
        // latest.
        assertSame(dialog, ShadowDialog.getLatestDialog());
        activity.finish();
    }
}
