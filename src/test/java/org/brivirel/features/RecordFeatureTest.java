/*
 * Drives system.record end to end inside a quick-app RuntimeActivity. A Robolectric AudioRecord
 * source stands in for the microphone. The script's execJSBatch passes every batch of answers to
 * the probe extension, and ClipboardFeatureTest.answer picks an answer out by its callback id. The
 * test grants RECORD_AUDIO and confirms the app's own dialog. It then treats a new file in the app
 * context's cache directory as the sign that a recording is running. Three recordings follow one
 * after another, and the number of files in that directory marks the progress of each.
 */
package org.brivirel.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.hihonor.quickengine.HapApplicationContext;
import com.hihonor.quickengine.ProcessStart;

import org.brivirel.bridge.FeatureBridgeTest;
import org.brivirel.runtime.RuntimeActivity;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowAudioRecord;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.time.Duration;

/** An app's script records with system.record: the recording is a file of the app's own storage. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RecordFeatureTest {
    @Test
    public void theRecordingIsAnsweredAsAnInternalUriOfTheApp() throws Exception {
        // RECORDED is static and shared by every test, so answers left by an earlier test would
        // otherwise be read as this test's.
        FeatureBridgeTest.RECORDED.clear();
        Application app = RuntimeEnvironment.getApplication();
        ProcessStart.start(app, ":Launcher0"); // the process that runs a quick app
        shadowOf(app).grantPermissions(Manifest.permission.RECORD_AUDIO);
        // Each read sleeps 10 ms and writes one byte of value 7, so a recording grows slowly but
        // is never empty; an interrupt yields 0 bytes instead of an exception.
        ShadowAudioRecord.setSource(new ShadowAudioRecord.AudioRecordSource() {
            @Override
            public int readInByteArray(byte[] audioData, int offsetInBytes, int sizeInBytes, boolean isBlocking) {
                try {
                    Thread.sleep(10);
                } catch (InterruptedException e) {
                    return 0;
                }
                audioData[offsetInBytes] = 7;
                return 1;
            }
        });
        Intent intent = new Intent().putExtra(RuntimeActivity.EXTRA_APP, "com.example.demo");
        RuntimeActivity activity = Robolectric.buildActivity(RuntimeActivity.class, intent).setup().get();
        activity.rootView.jsThread.getBridgeManager().addExtension(new FeatureBridgeTest.Probe());
        activity.rootView.jsThread.postExecuteScript(
                "function execJSBatch(id, actions) { JsBridge.invoke('test.probe', 'record', JSON.stringify(actions)); }"
                        + "JsBridge.invoke('system.record', 'start', '{}', '1', 1);");
        // Polls up to 100 times at 50 ms, about 5 seconds, pumping the main looper so the dialog
        // posted there can appear.
        for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        HapApplicationContext appContext = activity.rootView.getAppContext();
        File dir = appContext.getCacheDir();
        // dir.list() returns null while the directory does not exist yet, and an empty list means
        // no recording file has been opened; both keep the loop waiting.
        for (int i = 0; i < 100 && (dir.list() == null || dir.list().length == 0); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        activity.rootView.jsThread.postExecuteScript("JsBridge.invoke('system.record', 'stop', '{}');");
        // Stop's result arrives under callback id '1', the id that was passed to start.
        String uri = ClipboardFeatureTest.answer("1").getJSONObject("content").getString("uri");
        assertTrue(uri, uri.startsWith("internal://cache/record_"));
        // Resolving the internal URI must land in the same cache directory, and the file is
        // non-empty because every read wrote a byte.
        File file = appContext.getUnderlyingFile(uri);
        assertEquals(dir, file.getParentFile());
        assertTrue(file.length() > 0);

        // a recording stopped before its duration is up leaves nothing that cuts the next one short
        activity.rootView.jsThread.postExecuteScript(
                "JsBridge.invoke('system.record', 'start', '{\"duration\": 60000}', '2', 1);");
        // The first recording's file stays in the directory, so a second running recording shows
        // as a count of 2.
        for (int i = 0; i < 100 && dir.list().length < 2; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        activity.rootView.jsThread.postExecuteScript("JsBridge.invoke('system.record', 'stop', '{}');");
        ClipboardFeatureTest.answer("2");
        activity.rootView.jsThread.postExecuteScript("JsBridge.invoke('system.record', 'start', '{}', '3', 1);");
        for (int i = 0; i < 100 && dir.list().length < 3; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // Advancing the main looper a full minute would fire any 60000 ms timer left over from
        // recording 2; assertNoMoreAnswers then shows that recording 3 was not ended by it.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1));
        FeatureBridgeTest.assertNoMoreAnswers();
        activity.rootView.jsThread.postExecuteScript("JsBridge.invoke('system.record', 'stop', '{}');");
        // Recording 3 still ends normally on stop, with a uri in its content.
        assertTrue(ClipboardFeatureTest.answer("3").getJSONObject("content").has("uri"));
        // The source is static Robolectric state, and clearing it keeps later tests from reading
        // this fake microphone.
        ShadowAudioRecord.clearSource();
        activity.finish();
    }
}
