/*
 * Talks to RemotePermissionService the way a card does. It sends Messenger messages whose obj
 * bundle names the package and permissions, with replyTo set to a Messenger on the main looper
 * that copies each reply into a queue. A message with what 3 checks permissions and is answered at
 * once. A message with what 4 leads the service to start CardPermissionActivity. The later tests
 * build that screen directly, with the request message in the intent's message extra, and drive
 * the system prompt, the in-app dialog, the guide to the card's settings screen, or a missing
 * package. reply() reads each answer, pumping the main looper while it polls.
 */
package org.brivirel.honorcard.card.permission;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.PermissionGroupInfo;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.Messenger;
import android.widget.TextView;

import com.hihonor.quickengine.CacheFileLocator;
import com.hihonor.quickengine.PermissionDao;
import com.hihonor.quickengine.PermissionProvider;
import com.hihonor.quickengine.PermissionUtil;
import com.hihonor.quickengine.ProcessStart;

import org.brivirel.honorcard.card.permission.activity.CardPermissionActivity;
import org.brivirel.honorcard.card.permission.activity.CardPermissionManageActivity;
import org.brivirel.honorcard.card.permission.service.RemotePermissionService;
import org.brivirel.honorcard.runtime.R;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

/**
 * A card asks RemotePermissionService about its permissions; the permission screen answers the card, a
 * "forbid" in its dialog is stored, and an allow on the card's settings screen that its guide opens answers success.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardPermissionTest {
    /**
     * Holds copies of the replies in arrival order; each reply() call removes one.
     */
    private final LinkedBlockingQueue<Message> replies = new LinkedBlockingQueue<>();
    private final Messenger caller = new Messenger(new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Android recycles a Message once handleMessage returns, so the reply's what and data
            // are copied into a fresh message before it is queued.
            Message copy = Message.obtain(null, msg.what);
            copy.setData(new Bundle(msg.getData()));
            replies.add(copy);
        }
    });

    private Messenger service() {
        // Each call creates and starts a service through Robolectric and wraps the binder from
        // onBind, so the test can send to it like a client.
        RemotePermissionService service = Robolectric.setupService(RemotePermissionService.class);
        return new Messenger(service.onBind(new Intent()));
    }

    private Message request(int what, String pkg, String... permissions) {
        Bundle bundle = new Bundle();
        bundle.putString("permission_pkg", pkg);
        bundle.putStringArray("permission_list", permissions);
        // The bundle goes into obj rather than setData, and replyTo is where the service sends its
        // answer.
        Message msg = Message.obtain(null, what, bundle);
        msg.replyTo = caller;
        return msg;
    }

    private Message reply() throws InterruptedException {
        Message reply = null;
        // Up to 100 rounds of pumping the main looper and waiting 100 ms, about 10 seconds in all,
        // before the assertion fails.
        for (int i = 0; i < 100 && reply == null; i++) {
            ShadowLooper.idleMainLooper();
            reply = replies.poll(100, TimeUnit.MILLISECONDS);
        }
        assertNotNull(reply);
        return reply;
    }

    @Test
    public void checkWithoutTheSystemPermissionAnswersNotGranted() throws Exception {
        service().send(request(3, "com.example.card", Manifest.permission.ACCESS_FINE_LOCATION));
        Message reply = reply();
        // what 2 is the check's reply; the default of true makes a missing key fail instead of
        // passing.
        assertEquals(2, reply.what);
        assertFalse(reply.getData().getBoolean("permissions_granted", true));
    }

    @Test
    public void grantingOnTheSystemPromptAnswersTheCardWithSuccess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A what 4 request with no permissions makes the service open the permission screen rather
        // than answer at once.
        service().send(request(4, "com.example.card"));
        Intent opened = null;
        for (int i = 0; i < 100 && opened == null; i++) {
            Thread.sleep(50);
            opened = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(CardPermissionActivity.class.getName(), opened.getComponent().getClassName());

        CardPermissionActivity screen = Robolectric.buildActivity(CardPermissionActivity.class, opened).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        // The screen first asks the system for the storage permission that its companion reports.
        assertEquals(CardPermissionActivity.Companion.getStoragePermission(), asked.requestedPermissions[0]);
        shadowOf(app).grantPermissions(asked.requestedPermissions);
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[] {PackageManager.PERMISSION_GRANTED});

        Message reply = reply();
        // what 11 with resultCode 0 is the success answer, and it names the card's package under
        // the package extra.
        assertEquals(11, reply.what);
        assertEquals(0, reply.getData().getInt("resultCode", -1));
        assertEquals("com.example.card", reply.getData().getString("org.brivirel.extra.PACKAGE"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void forbiddingInTheDialogStoresTheDenialAndAnswers201() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // the process as Android starts it: the manifest's Application under the process's name
        ProcessStart.start(app, ":card");
        // The system already grants storage here, so the screen shows its own dialog instead of a
        // system prompt.
        String[] storage = {CardPermissionActivity.Companion.getStoragePermission()};
        shadowOf(app).grantPermissions(storage);
        File dir = CacheFileLocator.getPackageDir(app, "com.example.card");
        dir.mkdirs();
        // The manifest's name field supplies the app name in the dialog title, Card in this case.
        Files.write(new File(dir, "manifest.json").toPath(),
                "{\"package\":\"com.example.card\",\"name\":\"Card\"}".getBytes(StandardCharsets.UTF_8));
        // The request message travels in the intent under message, so its replyTo still reaches
        // this test's Messenger.
        Intent intent = new Intent().putExtra("org.brivirel.extra.PACKAGE", "com.example.card")
                .putExtra("message", request(4, "com.example.card"));
        CardPermissionActivity screen = Robolectric.buildActivity(CardPermissionActivity.class, intent).setup().get();
        // The dialog appears only after the main looper runs, so the test pumps it for up to about
        // 5 seconds.
        for (int i = 0; i < 100 && screen.getDialog() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertEquals("Allow Card to use this permission?", ((TextView) screen.getDialog()
                .findViewById(R.id.tv_permission_location_title)).getText().toString());
        screen.getDialog().findViewById(R.id.rb_permission_forbid).performClick();
        screen.getDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertEquals(201, reply().getData().getInt("resultCode", -1));
        // Besides answering 201, the forbid is written to PermissionDao as denied for the card.
        assertEquals(PermissionProvider.MODE_DENIED, PermissionDao.queryPermissionModes(app, "com.example.card", storage)[0]);
    }

    @Test
    public void allowingOnTheCardsSettingsScreenAnswersSuccess() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProcessStart.start(app, ":card");
        String[] storage = {CardPermissionActivity.Companion.getStoragePermission()};
        shadowOf(app).grantPermissions(storage);
        // the system names the storage group; the card's storage was forbidden before
        PermissionGroupInfo group = new PermissionGroupInfo();
        // The group is registered under the name that PermissionUtil gives for the storage
        // permission, so a lookup for storage finds it.
        group.name = PermissionUtil.getPermissionGroup(storage[0]);
        group.nonLocalizedLabel = "Photos";
        shadowOf(app.getPackageManager()).addPermissionGroupInfo(group);
        // With storage stored as denied, the dialog shown is the guide toward the card's settings,
        // and its positive button opens that screen.
        PermissionDao.updatePermissions(app, "com.example.card", storage, PermissionProvider.MODE_DENIED);
        Intent intent = new Intent().putExtra("org.brivirel.extra.PACKAGE", "com.example.card")
                .putExtra("message", request(4, "com.example.card"));
        ActivityController<CardPermissionActivity> screen =
                Robolectric.buildActivity(CardPermissionActivity.class, intent).setup();
        for (int i = 0; i < 100 && screen.get().getDialog() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        // the guide opens the card's settings screen, where storage is allowed
        screen.get().getDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Pausing and stopping matches the screen going behind the settings screen it started, so
        // the later restart and resume run as on a return.
        screen.pause().stop();
        ActivityController<CardPermissionManageActivity> settings = Robolectric.buildActivity(
                CardPermissionManageActivity.class, shadowOf(screen.get()).getNextStartedActivity()).setup();
        settings.get().findViewById(R.id.rb_permission_granted).performClick();
        settings.pause();
        // The stored mode is polled until it reads 0, because the settings screen may write it
        // after pause returns; this waits up to about 5 seconds.
        for (int i = 0; i < 100 && PermissionDao.queryPermissionModes(app, "com.example.card", storage)[0] != 0; i++) {
            Thread.sleep(50);
        }
        // Restarting and resuming the screen brings the answer with resultCode 0, and the screen
        // then finishes.
        screen.restart().resume();
        assertEquals(0, reply().getData().getInt("resultCode", -1));
        assertTrue(screen.get().isFinishing());
    }

    @Test
    public void withoutASystemGroupLabelTheGuideNamesStorageAndCancelAnswers201() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProcessStart.start(app, ":card");
        String[] storage = {CardPermissionActivity.Companion.getStoragePermission()};
        shadowOf(app).grantPermissions(storage);
        // the system names no group for storage; the card's storage was forbidden before
        PermissionDao.updatePermissions(app, "com.example.card", storage, PermissionProvider.MODE_DENIED);
        Intent intent = new Intent().putExtra("org.brivirel.extra.PACKAGE", "com.example.card")
                .putExtra("message", request(4, "com.example.card"));
        CardPermissionActivity screen = Robolectric.buildActivity(CardPermissionActivity.class, intent).setup().get();
        for (int i = 0; i < 100 && screen.getDialog() == null; i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(50);
        }
        assertNotNull(screen.getDialog());
        // With no group info the title falls back to naming storage directly.
        assertEquals("Storage permission is off", screen.getDialog().titleView.getText().toString());
        // Cancelling the guide answers 201, the same code that a forbid gives.
        screen.getDialog().getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        assertEquals(201, reply().getData().getInt("resultCode", -1));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void withoutACardPackageTheScreenAnswers1101AndCloses() throws Exception {
        // With a null package in the request and no package extra in the intent, the screen
        // answers 1101 and finishes.
        Intent intent = new Intent().putExtra("message", request(4, null));
        CardPermissionActivity screen = Robolectric.buildActivity(CardPermissionActivity.class, intent).setup().get();
        assertEquals(1101, reply().getData().getInt("resultCode", -1));
        assertTrue(screen.isFinishing());
    }
}
