/*
 * Sends two setAlarm requests through one runtime activity's script bridge and answers each
 * confirmation dialog: the first is confirmed and must produce a success answer plus an
 * ACTION_SET_ALARM intent with the hour, minutes, message and shifted days; the second is refused
 * and must be answered with the user-denied code. The script redefines execJSBatch so each answer
 * batch is passed to test.probe's record method, and ClipboardFeatureTest.answer reads it back
 * from FeatureBridgeTest.RECORDED. dialog() waits for a dialog newer than the one already showing.
 */
package org.brivirel.features;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.ComponentName;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.provider.AlarmClock;

import org.brivirel.bridge.Response;
import org.brivirel.runtime.RuntimeActivity;
import org.brivirel.bridge.FeatureBridgeTest;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.Arrays;

/** An app's script sets an alarm with system.alarm: the user confirms it and the clock app gets it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AlarmFeatureTest {
    @Test
    public void confirmedAlarmGoesToTheClockAppAndARefusedOneIsDenied() throws Exception {
        // RECORDED is static and shared by the feature tests, so clearing it first keeps a batch
        // left by an earlier test from being read as this test's answer.
        FeatureBridgeTest.RECORDED.clear();
        Application app = RuntimeEnvironment.getApplication();
        ComponentName clock = new ComponentName("com.example.clock", "com.example.clock.SetAlarm");
        // A clock activity with a filter for ACTION_SET_ALARM and CATEGORY_DEFAULT makes an
        // implicit set-alarm intent resolvable; implicit activity starts carry the default
        // category, so the filter needs it.
        shadowOf(app.getPackageManager()).addActivityIfNotPresent(clock);
        IntentFilter filter = new IntentFilter(AlarmClock.ACTION_SET_ALARM);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(app.getPackageManager()).addIntentFilterForActivity(clock, filter);

        Intent intent = new Intent().putExtra(RuntimeActivity.EXTRA_APP, "com.example.demo");
        RuntimeActivity activity = Robolectric.buildActivity(RuntimeActivity.class, intent).setup().get();
        // The probe has to be registered before the script runs, because the script's execJSBatch
        // invokes test.probe.
        activity.rootView.jsThread.getBridgeManager().addExtension(new FeatureBridgeTest.Probe());
        activity.rootView.jsThread.postExecuteScript(
                "function execJSBatch(id, actions) { JsBridge.invoke('test.probe', 'record', JSON.stringify(actions)); }"
                        + "JsBridge.invoke('system.alarm', 'setAlarm',"
                        + " JSON.stringify({hour: 7, minute: 5, message: 'Wake up', days: [1, 5]}), '1', 1);");
        // The dialog shows only after the script thread reaches the feature, so it is awaited
        // rather than read at once.
        AlertDialog confirm = dialog();
        // Hour 7 and minute 5 appear zero-padded as 07:05, followed by the message text.
        assertEquals("07:05 Wake up", shadowOf(confirm).getMessage().toString());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();

        assertEquals(Response.CODE_SUCCESS, ClipboardFeatureTest.answer("1").getInt("code"));
        Intent set = shadowOf(app).getNextStartedActivity();
        assertEquals(AlarmClock.ACTION_SET_ALARM, set.getAction());
        assertEquals(7, set.getIntExtra(AlarmClock.EXTRA_HOUR, -1));
        assertEquals(5, set.getIntExtra(AlarmClock.EXTRA_MINUTES, -1));
        assertEquals("Wake up", set.getStringExtra(AlarmClock.EXTRA_MESSAGE));
        // The script sent days [1, 5] and the intent carries [2, 6], so each day is raised by one
        // before it goes into EXTRA_DAYS.
        assertEquals(new ArrayList<>(Arrays.asList(2, 6)), set.getIntegerArrayListExtra(AlarmClock.EXTRA_DAYS));

        activity.rootView.jsThread.postExecuteScript(
                "JsBridge.invoke('system.alarm', 'setAlarm', JSON.stringify({hour: 22, minute: 0}), '2', 1);");
        // dialog() compares against the latest dialog, so it returns this second confirmation
        // rather than the first one, which was already clicked.
        dialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(Response.CODE_USER_DENIED, ClipboardFeatureTest.answer("2").getInt("code"));
        activity.finish();
    }

    /** The confirmation that the feature puts up from the script's thread. */
    private static AlertDialog dialog() throws InterruptedException {
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();
        // Up to 100 rounds of a 50 ms sleep and a main looper idle, about 5 s, so work posted to
        // the main thread gets to run.
        for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == before; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // Past the limit this returns whatever is latest, which may still be the earlier dialog or
        // null.
        return ShadowAlertDialog.getLatestAlertDialog();
    }
}
