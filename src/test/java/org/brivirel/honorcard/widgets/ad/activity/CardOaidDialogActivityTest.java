package org.brivirel.honorcard.widgets.ad.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.text.Spanned;
import android.widget.TextView;

import com.hihonor.quickengine.ProtocolClickSpan;
import com.hihonor.quickengine.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** The OAID dialog names the app and links each privacy policy that the card gives; without policies it just closes. */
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
}
