package org.brivirel.honorcard.widgets.ad.activity;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The oaid dialog of a card: shown for a card with privacy policies, the screen just closes for one without. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardOaidDialogActivityTest {
    private CardOaidDialogActivity open(String privacyJson) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CardOaidDialogActivity.class)
                .putExtra("pkg", "com.demo.card").putExtra("pkgName", "Demo").putExtra("privacyJson", privacyJson);
        return Robolectric.buildActivity(CardOaidDialogActivity.class, intent).setup().get();
    }

    @Test
    public void opensWithAndWithoutPolicies() {
        CardOaidDialogActivity withPolicies = open("[{\"privacyPolicyName\":\"Demo privacy\"}]");
        assertTrue(withPolicies.dialog.isShowing());
        assertFalse(withPolicies.isFinishing());

        CardOaidDialogActivity without = open(null);
        assertTrue(without.isFinishing());
    }
}
