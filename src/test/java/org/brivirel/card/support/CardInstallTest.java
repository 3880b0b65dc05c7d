package org.brivirel.card.support;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.widget.TextView;

import org.brivirel.honorcard.runtime.Runtime;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** A card that isn't installed: its install service can't be bound, so CardView shows the failure with error 1700. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardInstallTest {
    @Test
    public void aMissingCardEndsInTheInstallFailure() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        Runtime.getInstance().onCreate(app);
        // no app serves the install service: binding it fails as on a device
        shadowOf(app).declareActionUnbindable("com.hihonor.quickengine.action.card.INSTALL");
        CardView view = new CardView(app);
        view.loadUrl("hap://card/com.missing.card/card", 0, null, "card");
        for (int i = 0; i < 100 && view.cardErrorList.isEmpty(); i++) {
            ShadowLooper.idleMainLooper(500, TimeUnit.MILLISECONDS);
            Thread.sleep(50);
        }
        assertEquals(1, view.cardErrorList.size());
        assertTrue(view.cardErrorList.get(0).getMessage(), view.cardErrorList.get(0).getMessage().contains("code=1700"));
        assertTrue(view.getChildAt(0) instanceof TextView);
    }
}
