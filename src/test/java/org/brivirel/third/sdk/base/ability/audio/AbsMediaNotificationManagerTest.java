package org.brivirel.third.sdk.base.ability.audio;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The media notification's next button: a tap right after a handled one is ignored. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class AbsMediaNotificationManagerTest {
    @Test
    public void aQuickSecondNextIsDebouncedAfterTheFirstAction() throws Exception {
        AbsMediaNotificationManager manager = new AbsMediaNotificationManager() {
            @Override
            public boolean isPlaying() {
                return true;
            }
        };
        assertFalse(manager.isDebounced(AbsMediaNotificationManager.Action.NEXT));
        Thread.sleep(300);
        // two quick taps well after the first action: the first is handled, the second ignored
        assertFalse(manager.isDebounced(AbsMediaNotificationManager.Action.NEXT));
        assertTrue(manager.isDebounced(AbsMediaNotificationManager.Action.NEXT));
    }
}
