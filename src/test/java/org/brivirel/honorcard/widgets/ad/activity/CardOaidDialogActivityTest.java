/*
 * Opens CardOaidDialogActivity from intents that carry the package, its display name and a JSON
 * array of privacy policies. It checks the dialog's text and links, and checks that the activity
 * finishes when there are no policies. The last two tests start from an OaidDiv in the ':card'
 * process, whose HostBridge is a proxy that records the event name of each sendMessage call. After
 * one policy is stored for the package, a tap starts the dialog, and cancelling that dialog sends
 * one event to the card. With nothing stored, the tap sends a failure event and starts nothing.
 */
package org.brivirel.honorcard.widgets.ad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.widget.TextView;

import com.hihonor.quickengine.ComponentClickListener;
import com.hihonor.quickengine.HostBridge;
import com.hihonor.quickengine.ProcessStart;
import com.hihonor.quickengine.ProtocolClickSpan;
import com.hihonor.quickengine.R;
import com.hihonor.quickengine.RpkInfoRepository;
import com.hihonor.quickengine.common.db.PrivacyPolicyInfo;
import com.hihonor.quickengine.common.db.RpkInfo;

import org.brivirel.honorcard.runtime.HapEngine;
import org.brivirel.honorcard.widgets.ad.OaidDiv;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.List;

/**
 * The OAID dialog names the app and links each privacy policy that the card gives; without policies it just closes;
 * cancelling it tells the card; a tap on the oaid-div of a card without policies answers the card's failure at once.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardOaidDialogActivityTest {
    private CardOaidDialogActivity open(String privacyJson) {
        // The extras 'pkg', 'pkgName' and 'privacyJson' are what the activity is opened with. A
        // null privacyJson is put as a null extra.
        Intent intent = new Intent().putExtra("pkg", "com.example.shop").putExtra("pkgName", "Shop")
                .putExtra("privacyJson", privacyJson);
        return Robolectric.buildActivity(CardOaidDialogActivity.class, intent).setup().get();
    }

    @Test
    public void linksEachPolicyName() {
        CardOaidDialogActivity page = open("[{\"privacyPolicyName\":\"Privacy\",\"privacyPolicyUrl\":\"https://localhost/p\"},"
                + "{\"privacyPolicyName\":\"Terms\",\"privacyPolicyUrl\":\"https://localhost/t\"}]");
        Spanned text = (Spanned) ((TextView) page.dialog.findViewById(R.id.tv_oaid_dialog_desc)).getText();
        String shown = text.toString();
        // The description is the content string formatted with the app name and the policy names
        // joined by ", ", so two policies give "Privacy, Terms".
        assertEquals(page.getString(R.string.oaid_permission_dialog_content, "Shop", "Privacy, Terms"), shown);
        // There is one ProtocolClickSpan per policy, in policy order, and each covers only its own
        // name inside the formatted text.
        ProtocolClickSpan[] links = text.getSpans(0, text.length(), ProtocolClickSpan.class);
        assertEquals(2, links.length);
        assertEquals("Privacy", shown.substring(text.getSpanStart(links[0]), text.getSpanEnd(links[0])));
        assertEquals("Terms", shown.substring(text.getSpanStart(links[1]), text.getSpanEnd(links[1])));
    }

    @Test
    public void closesWithoutPolicies() {
        // A null extra and an empty array both make the activity finish during setup.
        assertTrue(open(null).isFinishing());
        assertTrue(open("[]").isFinishing());
    }

    /** An oaid-div of com.example.shop in the :card process, whose bridge keeps the events that the card is sent. */
    private OaidDiv div(List<String> events) {
        ProcessStart.start(RuntimeEnvironment.getApplication(), ":card");
        // The proxy handler records the third argument of each sendMessage call as the event name,
        // and every call on the proxy returns null.
        HostBridge bridge = (HostBridge) Proxy.newProxyInstance(HostBridge.class.getClassLoader(),
                new Class<?>[] {HostBridge.class}, (proxy, method, args) -> {
                    if (method.getName().equals("sendMessage")) {
                        events.add((String) args[2]);
                    }
                    return null;
                });
        // The div belongs to com.example.shop, the package whose stored policies decide what a tap
        // does.
        return new OaidDiv(HapEngine.getInstance("com.example.shop"), RuntimeEnvironment.getApplication(),
                null, 7, bridge, null);
    }

    @Test
    public void cancellingTellsTheCardOaidCancel() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> events = new ArrayList<>();
        OaidDiv div = div(events);
        PrivacyPolicyInfo policy = new PrivacyPolicyInfo();
        policy.setPrivacyPolicyName("Privacy");
        policy.setPrivacyPolicyUrl("https://localhost/p");
        RpkInfo card = new RpkInfo();
        card.packageName = "com.example.shop";
        // One stored policy is enough for the tap to start the dialog instead of answering a
        // failure.
        card.cardPrivacyPolicyList = List.of(policy);
        // Room refuses writes on the main thread, as the program's own writers run off it.
        Thread writer = new Thread(() -> RpkInfoRepository.getInstance().saveRpkInfo(app, card));
        writer.start();
        writer.join();
        // a tap on the card's oaid-div (its view's listener; the view needs Yoga's native library) listens for the outcome
        new ComponentClickListener(div, 9).onClick(null);
        Intent opened = null;
        // The started intent appears asynchronously after the click, so the test polls up to 100
        // times at 50 ms, about five seconds in all.
        for (int i = 0; i < 100 && opened == null; i++) {
            Thread.sleep(50);
            opened = shadowOf(app).getNextStartedActivity();
        }
        // The intent that the click started is set up as a real activity, so its dialog's negative
        // button can be pressed.
        CardOaidDialogActivity page = Robolectric.buildActivity(CardOaidDialogActivity.class, opened).setup().get();
        page.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        // Idling the main looper lets the cancel reach the div, and the recorded events must then
        // be exactly the single 'onoaidcancel'.
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("onoaidcancel"), events);
        assertTrue(page.isFinishing());
    }

    @Test
    public void withoutPoliciesATapAnswersTheCardAndNothingListens() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        List<String> events = new ArrayList<>();
        OaidDiv div = div(events);
        new ComponentClickListener(div, 9).onClick(null);
        // Each pass also idles the main looper, so work posted to it can send the event. The loop
        // stops as soon as any event is recorded.
        for (int i = 0; i < 100 && events.isEmpty(); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(List.of("onoaidfail"), events);
        // With no policies, the div keeps no receiver, none is registered for the click action,
        // and no activity is started, so nothing waits for a dialog outcome.
        assertNull(div.receiver);
        assertTrue(shadowOf(app).getReceiversForIntent(new Intent("org.brivirel.action.CARD_OAID_CLICK")).isEmpty());
        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
