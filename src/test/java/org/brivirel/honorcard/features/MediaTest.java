package org.brivirel.honorcard.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;

import com.hihonor.quickengine.PermissionProvider;
import com.hihonor.quickengine.ProcessStart;

import org.brivirel.card.support.CardHost;
import org.brivirel.card.support.CardView;
import org.brivirel.honorcard.card.permission.service.RemotePermissionService;
import org.brivirel.honorcard.features.media.MediaActivity;
import org.brivirel.honorcard.runtime.ProviderManager;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** A card's system.media.checkPermission asks the permission service for the storage permission of the running SDK level. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MediaTest {
    private static final String PKG = "com.demo.photos";

    @Test
    public void storageCheckIsNotGrantedBeforeAGrantAndAfterAForbid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the card process starts as Android starts it: the manifest's Application under its name
        ProcessStart.start(app, ":card");
        // the platform holds the storage permission (SDK 35: READ_MEDIA_IMAGES); the system binds the permission service
        shadowOf(app).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES);
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app, RemotePermissionService.class),
                new ComponentName(app, RemotePermissionService.class),
                Robolectric.setupService(RemotePermissionService.class).onBind(new Intent()));
        CardView view = CardHost.show(PKG, "var app = {};", "var codes = [];"
                + "function check() { invokeFeature('system.media', 'checkPermission', null, function (r) { codes.push(r.code); }); }"
                + "check();");

        assertTrue(CardHost.waitFor(view, "codes.join() === '201'"));
        PermissionProvider store = (PermissionProvider) ProviderManager.getDefault().getProvider("permission");
        store.grantPermissions(PKG, Manifest.permission.READ_MEDIA_IMAGES);
        assertTrue(CardHost.waitFor(view, "check() || true")); // the card checks again
        assertTrue(CardHost.waitFor(view, "codes.join() === '201,0'"));
        store.denyPermissions(PKG, new String[] {Manifest.permission.READ_MEDIA_IMAGES}, true);
        assertTrue(CardHost.waitFor(view, "check() || true")); // and again
        assertTrue(CardHost.waitFor(view, "codes.join() === '201,0,201'"));
    }

    /** The picker's answer reaches the card's media request, also when multiple selection is allowed. */
    @Test
    public void onePickedImageWithMultipleAllowedIsAnswered() {
        Application app = RuntimeEnvironment.getApplication();
        List<Bundle> replies = new ArrayList<>();
        Message request = Message.obtain(null, 131);
        request.replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                replies.add(msg.getData());
            }
        });
        Intent intent = new Intent(app, MediaActivity.class).putExtra("message", request)
                .putExtra("card_media_allowmultiple", true);
        MediaActivity activity = Robolectric.buildActivity(MediaActivity.class, intent).setup().get();
        // the picker answers one image as data, without clip data
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK,
                new Intent().setData(Uri.parse("content://media/external/images/media/7")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, replies.size());
        assertEquals(Activity.RESULT_OK, replies.get(0).getInt("resultCode"));
        assertTrue(activity.isFinishing());
    }

    /** A picker answer the activity cannot read still answers the card, as a failure, and closes the activity. */
    @Test
    public void unreadablePickerAnswerRepliesFailureAndFinishes() {
        Application app = RuntimeEnvironment.getApplication();
        List<Bundle> replies = new ArrayList<>();
        Message request = Message.obtain(null, 131);
        request.replyTo = new Messenger(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                replies.add(msg.peekData());
            }
        });
        Intent intent = new Intent(app, MediaActivity.class).putExtra("message", request);
        MediaActivity activity = Robolectric.buildActivity(MediaActivity.class, intent).setup().get();
        // the picker answers OK without a result intent
        shadowOf(activity).receiveResult(shadowOf(activity).getNextStartedActivity(), Activity.RESULT_OK, null);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, replies.size());
        assertNull(replies.get(0)); // no data: the card's callback reports a failure
        assertTrue(activity.isFinishing());
    }
}
