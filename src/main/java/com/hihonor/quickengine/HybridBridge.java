package com.hihonor.quickengine;

import org.brivirel.honorcard.bridge.CardPermissionHelper;
import org.brivirel.honorcard.model.CardInfo;

/**
 * Carries a lite card's "hostMessage" data to the host that shows the card. The card API has no
 * message channel to the host, so the message is written to the log with the card it came from.
 */
public final class HybridBridge {
    private static final String TAG = "HybridBridge";

    public static final class Holder {
        public static final HybridBridge INSTANCE = new HybridBridge();
    }

    private HybridBridge() {
    }

    public void send(CardPermissionHelper hybridManager, String data, Object callback) {
        CardInfo cardInfo = hybridManager.getCardInfo();
        String card = cardInfo == null ? "unknown" : String.valueOf(cardInfo.getUri());
        Logger3.i(TAG, "host message of " + card + ": " + data);
    }
}
