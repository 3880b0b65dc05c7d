package org.brivirel.honorcard.widgets.ad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.text.Spanned;
import android.widget.TextView;

import com.hihonor.quickengine.ComponentClickListener;
import com.hihonor.quickengine.HostBridge;
import com.hihonor.quickengine.ProtocolClickSpan;
import com.hihonor.quickengine.R;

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
 * cancelling it tells the card.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class CardOaidDialogActivityTest {
    private CardOaidDialogActivity open(String privacyJson) {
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
        assertEquals(page.getString(R.string.oaid_permission_dialog_content, "Shop", "Privacy, Terms"), shown);
        ProtocolClickSpan[] links = text.getSpans(0, text.length(), ProtocolClickSpan.class);
        assertEquals(2, links.length);
        assertEquals("Privacy", shown.substring(text.getSpanStart(links[0]), text.getSpanEnd(links[0])));
        assertEquals("Terms", shown.substring(text.getSpanStart(links[1]), text.getSpanEnd(links[1])));
    }

    @Test
    public void closesWithoutPolicies() {
        assertTrue(open(null).isFinishing());
    }

    @Test
    public void cancellingTellsTheCardOaidCancel() {
        List<String> events = new ArrayList<>();
        HostBridge bridge = (HostBridge) Proxy.newProxyInstance(HostBridge.class.getClassLoader(),
                new Class<?>[] {HostBridge.class}, (proxy, method, args) -> {
                    if (method.getName().equals("sendMessage")) {
                        events.add((String) args[2]);
                    }
                    return null;
                });
        OaidDiv div = new OaidDiv(HapEngine.getInstance("com.example.shop"), RuntimeEnvironment.getApplication(),
                null, 7, bridge, null);
        // a tap on the card's oaid-div (its view's listener; the view needs Yoga's native library) listens for the outcome
        new ComponentClickListener(div, 9).onClick(null);
        CardOaidDialogActivity page = open("[{\"privacyPolicyName\":\"Privacy\",\"privacyPolicyUrl\":\"https://localhost/p\"}]");
        page.dialog.getButton(DialogInterface.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(List.of("onoaidcancel"), events);
        assertTrue(page.isFinishing());
    }
}
