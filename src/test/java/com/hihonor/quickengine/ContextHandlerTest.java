package com.hihonor.quickengine;

import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.net.Uri;

import com.hihonor.quickengine.configcenter.remote.ProcessConfigCache;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A jump from one quick app to another that waits behind the ask-before-jump dialog. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class ContextHandlerTest {
    @Test
    public void aResumedAskBeforeJumpStillAsks() {
        ProcessStart.start(RuntimeEnvironment.getApplication(), ":Launcher0"); // the source app's process
        // the config lets the target be opened without its own dialog, but the call asks first (jumpMode 1)
        ProcessConfigCache.getInstance().cacheValue("jumpQuickAppList", "{\"exemptionTargetAppList\":[\"com.example.target\"]}");
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        ContextHandler handler = ContextHandler.SingletonHolder.instance;
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("hap://app/com.example.target/index"));
        handler.showQuickDialog(activity, "com.example.source", "com.example.target", intent, "", "", false, 1);
        assertTrue(handler.getDialog().isShowing());

        handler.resumePendingJump(activity);
        ShadowLooper.idleMainLooper();
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertTrue(handler.getDialog().isShowing());
    }
}
