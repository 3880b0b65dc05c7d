package org.brivirel.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.facebook.drawee.backends.pipeline.Fresco;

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
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** An app's script saves a picture of its own storage (an internal:// uri) to the photo album and previews it. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaFeatureTest {
    @Test
    public void theAppsOwnFileIsCopiedIntoTheAlbumAndPreviewedTwice() throws Exception {
        FeatureBridgeTest.RECORDED.clear();
        Application app = RuntimeEnvironment.getApplication();
        ProcessStart.start(app, ":Launcher0"); // the process that runs a quick app; it starts Fresco
        Intent intent = new Intent().putExtra(RuntimeActivity.EXTRA_APP, "com.example.demo");
        RuntimeActivity activity = Robolectric.buildActivity(RuntimeActivity.class, intent).setup().get();
        File picture = new File(activity.rootView.getAppContext().getCacheDir(), "shots/pic.png");
        picture.getParentFile().mkdirs();
        Files.write(picture.toPath(), "picture bytes".getBytes(StandardCharsets.UTF_8));

        ByteArrayOutputStream album = new ByteArrayOutputStream();
        // The test expects the saved picture at id 1 of the external images table, and the
        // answer's uri must equal this value.
        Uri target = Uri.withAppendedPath(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "1");
        // Any output stream opened on this uri is the in-memory album, so the copied bytes can be
        // compared afterwards.
        shadowOf(app.getContentResolver()).registerOutputStreamSupplier(target, () -> album);
        activity.rootView.jsThread.getBridgeManager().addExtension(new FeatureBridgeTest.Probe());
        activity.rootView.jsThread.postExecuteScript(
                "function execJSBatch(id, actions) { JsBridge.invoke('test.probe', 'record', JSON.stringify(actions)); }"
                        + "JsBridge.invoke('system.media', 'saveToPhotosAlbum',"
                        + " JSON.stringify({uri: 'internal://cache/shots/pic.png'}), '1', 1);");
        // Waits up to about 5 s, idling the main looper, for the confirmation dialog to show.
        for (int i = 0; i < 100 && ShadowAlertDialog.getLatestAlertDialog() == null; i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        JSONObject answer = ClipboardFeatureTest.answer("1");
        assertEquals(target.toString(), answer.getJSONObject("content").getString("uri"));
        // The album holds exactly the bytes written to the cache file, so the file was copied as
        // is.
        assertEquals("picture bytes", album.toString("UTF-8"));

        // previewImage is requested only after Fresco reports initialized; this loop sleeps for up
        // to about 5 s without idling the looper.
        for (int i = 0; i < 100 && !Fresco.hasBeenInitialized(); i++) {
            Thread.sleep(50);
        }
        for (String id : new String[] {"2", "3"}) { // the preview shows and answers, a second time too
            activity.rootView.jsThread.postExecuteScript("JsBridge.invoke('system.media', 'previewImage',"
                    + " JSON.stringify({uris: ['internal://cache/shots/pic.png']}), '" + id + "', 1);");
            assertEquals(Response.CODE_SUCCESS, ClipboardFeatureTest.answer(id).getInt("code"));
            // Idling the looper runs the posted show before the dialog's state is checked.
            ShadowLooper.idleMainLooper();
            assertTrue(ShadowDialog.getLatestDialog().isShowing());
        }
        activity.finish();
    }
}
