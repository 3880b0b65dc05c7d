package org.brivirel.honorcard.features;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.NotificationManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;

import com.hihonor.quickengine.ProcessStart;

import org.brivirel.card.support.CardHost;
import org.brivirel.card.support.CardView;
import org.brivirel.honorcard.card.permission.activity.CardNotificationPermissionActivity;
import org.brivirel.honorcard.card.permission.service.CardNotificationService;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.time.Duration;

/** A card's system.notification.show asks the platform whether notifications are on before it posts. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class NotificationTest {
    private CardView view;

    /**
     * The card shows a notification; the permission screen that it opens, if any, is answered with
     * the button: the positive one leads to the system's settings, where notifications are switched on.
     */
    private void show(String title, Integer button) throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        assertTrue(CardHost.waitFor(view, "show('" + title + "')"));
        if (button == null) {
            return;
        }
        Intent screen = null;
        for (int i = 0; i < 100 && screen == null; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(50); // the card's call reaches the platform's service off the main thread
            screen = shadowOf(app).getNextStartedActivity();
        }
        assertEquals(CardNotificationPermissionActivity.class.getName(), screen.getComponent().getClassName());
        assertEquals("com.demo.notify", screen.getStringExtra("org.brivirel.extra.PACKAGE"));
        CardNotificationPermissionActivity activity =
                Robolectric.buildActivity(CardNotificationPermissionActivity.class, screen).setup().get();
        activity.permissionDialog.getButton(button).performClick();
        if (button == DialogInterface.BUTTON_POSITIVE) {
            Intent settings = shadowOf(app).getNextStartedActivity();
            shadowOf(app.getSystemService(NotificationManager.class)).setNotificationsEnabled(true);
            shadowOf(activity).receiveResult(settings, Activity.RESULT_OK, null);
        }
    }

    @Test
    public void showAsksWhetherNotificationsAreOnBeforeItPosts() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ProcessStart.start(app, ":card");
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        view = CardHost.show("com.demo.notify", "var answers = [];", "function show(title) {"
                + " invokeFeature('system.notification', 'show', {contentTitle: title}, function (r) { answers.push(r.code); });"
                + " return true; }");

        // the system binds the platform's notification service
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(new Intent(app.getPackageName()
                        + ".action.card.POST_NOTIFICATIONS").setPackage(app.getPackageName()).addCategory(Intent.CATEGORY_DEFAULT),
                new ComponentName(app, CardNotificationService.class),
                Robolectric.setupService(CardNotificationService.class).onBind(new Intent()));

        // on: posted at once
        show("on", null);
        assertTrue(CardHost.waitFor(view, "answers.join() === '0'"));
        assertEquals("on", shadowOf(shadowOf(manager).getAllNotifications().get(0)).getContentTitle());
        // off: the permission screen opens; switched on in the settings it leads to, the notification is posted
        shadowOf(manager).setNotificationsEnabled(false);
        show("allowed", DialogInterface.BUTTON_POSITIVE);
        assertTrue(CardHost.waitFor(view, "answers.join() === '0,0'"));
        assertEquals("allowed", shadowOf(shadowOf(manager).getAllNotifications().get(1)).getContentTitle());
        // off and refused on the screen: an error; within 24 hours of the refusal, an error without the screen
        shadowOf(manager).setNotificationsEnabled(false);
        show("refused", DialogInterface.BUTTON_NEGATIVE);
        show("later", null);
        assertTrue(CardHost.waitFor(view, "answers.join() === '0,0,201,201'"));
        assertNull(shadowOf(app).getNextStartedActivity());
        assertEquals(2, shadowOf(manager).getAllNotifications().size());
    }
}
